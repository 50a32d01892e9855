package com.ralsavex.uilib.dialog.utils;

import com.ralsavex.uilib.dialog.R;

/**
 * 弹窗动画
 *
 */
public class DialogAnimationUtils {

    /**
     * R fields of a library module are not compile-time constants. These values therefore cannot
     * serve as switch case labels.
     */
    public static final int slideInRightAnim = R.anim.slide_in_from_right;
    public static final int slideInBottomAnim = R.anim.slide_in_from_bottom;
    public static final int slideInTopAnim = R.anim.slide_in_from_top;
    public static final int scaleSmallToBigAnim = R.anim.scale_from_small_to_big;
    public static final int scaleBigToSmallAnim = R.anim.scale_from_big_to_small;
    public static final int alphaInCallPhoneAnim = R.anim.popwindow_layout_alpha_in_call_phone;
    public static final int alphaInAnim = R.anim.popwindow_layout_alpha_in;
    public static final int slideInBottomCallPhoneAnim = R.anim.slide_in_from_bottom_call_phone;
    public static final int slideOutRightAnim = R.anim.slide_out_to_right;
    public static final int slideOutBottomAnim = R.anim.slide_out_to_bottom;
    public static final int slideOutTopAnim = R.anim.slide_out_to_top;
    public static final int alphaOutAnim = R.anim.popwindow_layout_alpha_out;

    /**
     * The animations of a dialog by where it stands: the bottom and top ones slide in from their
     * edge, the right one from the side, the middle one grows in and shrinks out, over a background
     * that fades. A container has the middle ones until it is given others.
     */
    public static final int BOTTOM_ENTER_ANIM = slideInBottomAnim;
    public static final int BOTTOM_EXIT_ANIM = slideOutBottomAnim;
    public static final int TOP_ENTER_ANIM = slideInTopAnim;
    public static final int TOP_EXIT_ANIM = slideOutTopAnim;
    public static final int RIGHT_ENTER_ANIM = slideInRightAnim;
    public static final int RIGHT_EXIT_ANIM = slideOutRightAnim;
    public static final int MIDDLE_ENTER_ANIM = scaleSmallToBigAnim;
    public static final int MIDDLE_EXIT_ANIM = scaleBigToSmallAnim;
    public static final int BACKGROUND_ENTER_ANIM = alphaInAnim;
    public static final int BACKGROUND_EXIT_ANIM = alphaOutAnim;
    public static final int DEFAULT_SON_ENTER_ANIM = MIDDLE_ENTER_ANIM;
    public static final int DEFAULT_BACKGROUND_ENTER_ANIM = BACKGROUND_ENTER_ANIM;
    public static final int DEFAULT_SON_EXIT_ANIM = MIDDLE_EXIT_ANIM;
    public static final int DEFAULT_BACKGROUND_EXIT_ANIM = BACKGROUND_EXIT_ANIM;

}
