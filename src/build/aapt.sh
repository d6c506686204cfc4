#!/bin/sh
# aapt.sh TARGET: R and resources.ap_ from the app's res and its AARs' (less the support library's).
set -e
T=$1; S=""; P=""
for a in "$T"/aar/*.aar; do
  d=${a%.aar}; rm -rf "$d"; unzip -q -d "$d" "$a"
  case "$d" in */com.android.support.*|*/android.arch.*) continue;; esac
  [ -d "$d/res" ] && S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
mkdir -p "$T/r"
aapt package -f -m --auto-add-overlay -J "$T/r" -M src/main/AndroidManifest.xml -S src/main/res $S \
  --extra-packages "${P#:}" -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
