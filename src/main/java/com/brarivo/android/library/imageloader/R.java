package com.brarivo.android.library.imageloader;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int anl_common_picture_item = 2131492968;
        public static final int anl_common_picture_viewer = 2131492969;

        private layout() {
        }
    }

    public static final class id {
        public static final int image = 2131296619;
        public static final int indicator = 2131296635;
        public static final int loading = 2131296769;
        public static final int pager = 2131296895;

        private id() {
        }
    }

    public static final class string {
        public static final int anl_viewpager_indicator = 2131755045;
        public static final int app_name = 2131755047;

        private string() {
        }
    }
}
