#!/bin/sh
# aapt.sh TARGET: unpacks the AARs that Maven copied to TARGET/aar and runs aapt (v1) over the app's res and
# theirs, writing R.java (app and each AAR package) to TARGET/r and the resources to TARGET/resources.ap_.
# Support-library AARs are there for Glide's classes only: their res clashes with androidx.core's.
set -e
T=$1; S=""; P=""
for a in "$T"/aar/*.aar; do
  d=${a%.aar}; rm -rf "$d"; unzip -q -d "$d" "$a"
  case "$d" in */com.android.support.*|*/android.arch.*) continue;; esac
  [ -d "$d/res" ] && S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
mkdir -p "$T/r"
aapt package -f -m --auto-add-overlay -J "$T/r" -M src/main/AndroidManifest.xml -S src/main/res $S \
  --extra-packages "${P#:}" -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
