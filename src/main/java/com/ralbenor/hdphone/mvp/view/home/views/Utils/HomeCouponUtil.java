/*
 * Holds one process-wide coupon switch, false until some caller sets it.
 */
package com.ralbenor.hdphone.mvp.view.home.views.Utils;

public class HomeCouponUtil {

    public static boolean couponEnabled = false;

}
