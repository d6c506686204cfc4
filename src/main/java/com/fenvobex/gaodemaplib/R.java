package com.fenvobex.gaodemaplib;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int btn_blue_normal = 2131034165;
        public static final int main_orange = 2131034268;

        private color() {
        }
    }

    public static final class mipmap {
        public static final int amap_car = 2131558401;
        public static final int car_work = 2131558414;
        public static final int map_end = 2131558490;
        public static final int map_start = 2131558493;
        public static final int map_work = 2131558494;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689512;

        private string() {
        }
    }
}
