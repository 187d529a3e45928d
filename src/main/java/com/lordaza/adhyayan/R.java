package com.lordaza.adhyayan;

public final class R {

    public static final class color {
        public static int ic_background = 2130837508;
        public static int splash_bg = 2130837511;

        private color() {}
    }

    public static final class drawable {
        public static int ic_launcher_foreground = 2130968582;

        private drawable() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131230720;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131296257;

        private string() {}
    }

    public static final class style {
        public static int Theme_LordaZa = 2131361802;

        private style() {}
    }

    private R() {}
}
