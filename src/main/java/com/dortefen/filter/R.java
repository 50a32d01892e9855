package com.dortefen.filter;

public final class R {
  private R() {}

  public static final class attr {
    public static final int layoutManager = 0x7f040325;
    public static final int reverseLayout = 0x7f040504;
    public static final int spanCount = 0x7f040580;
    public static final int stackFromEnd = 0x7f0405ce;

    private attr() {}
  }

  public static final class dimen {
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0704a9;

    private dimen() {}
  }

  public static final class id {
    public static final int item_touch_helper_previous_elevation = 0x7f0a0590;

    private id() {}
  }

  public static final class raw {
    public static final int d1001_gradient = 0x7f100002;
    public static final int d1003_danya = 0x7f100003;
    public static final int d1004_m_ziran_curves = 0x7f100004;
    public static final int d1005_1012_portraitbeauty = 0x7f100005;
    public static final int d1007_susan = 0x7f100006;
    public static final int d1008_shishang = 0x7f100007;
    public static final int d1009_abaofilter = 0x7f100008;
    public static final int d1010_warmfilter = 0x7f100009;
    public static final int d1011_yangguangwuyu = 0x7f10000a;
    public static final int d1014_huanxiang = 0x7f10000b;
    public static final int d1015_gudian = 0x7f10000c;
    public static final int fastshutter2 = 0x7f10000f;
    public static final int filterinfos = 0x7f100010;
    public static final int flash = 0x7f100011;
    public static final int focus_failed = 0x7f100012;
    public static final int focus_success = 0x7f100013;
    public static final int focusing = 0x7f100014;
    public static final int groupinfos = 0x7f10001e;
    public static final int m_fb_curves1_2 = 0x7f100021;
    public static final int m_fb_curves1_3 = 0x7f100022;
    public static final int m_fb_curves6_1 = 0x7f100023;
    public static final int m_fb_curves6_2 = 0x7f100024;
    public static final int m_fb_curves6_3 = 0x7f100025;
    public static final int m_fb_curves_0 = 0x7f100026;
    public static final int m_fb_curves_6 = 0x7f100027;
    public static final int m_fb_curves_b = 0x7f100028;
    public static final int m_fb_face_curves_a = 0x7f100029;
    public static final int people = 0x7f10002d;
    public static final int sdkconfig = 0x7f10002f;

    private raw() {}
  }

  public static final class string {
    public static final int app_name = 0x7f110043;

    private string() {}
  }

  public static final class styleable {
    public static final int[] RecyclerView = { 0x010100c4, 0x010100eb, 0x010100f1, 0x7f040226, 0x7f040227, 0x7f040228, 0x7f040229, 0x7f04022a, 0x7f040325, 0x7f040504, 0x7f040580, 0x7f0405ce };
    public static final int RecyclerView_android_clipToPadding = 1;
    public static final int RecyclerView_android_descendantFocusability = 2;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_fastScrollEnabled = 3;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static final int RecyclerView_layoutManager = 8;
    public static final int RecyclerView_reverseLayout = 9;
    public static final int RecyclerView_spanCount = 10;
    public static final int RecyclerView_stackFromEnd = 11;

    private styleable() {}
  }
}
