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

}
