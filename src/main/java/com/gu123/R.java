package com.gu123;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int Dialog_Fullscreen = 0x7f1100e8;
        public static final int OnePxActivityStyle = 0x7f110116;

        private style() {
        }
    }

    public static final class color {
        public static final int gsOppoGray = 0x7f06009c;
        public static final int gsOppoTransparanet = 0x7f06009d;

        private color() {
        }

    }

}
