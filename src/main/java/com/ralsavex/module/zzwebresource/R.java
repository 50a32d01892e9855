package com.ralsavex.module.zzwebresource;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int skeleton_anim_hide = 2130772098;
        public static final int skeleton_anim_show = 2130772099;

        private anim() {
        }
    }

    public static final class drawable {
        public static final int transparent = 2131232884;

        private drawable() {
        }
    }
}
