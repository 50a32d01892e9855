/*
 * Holds no data of its own, only the static Robust hook.
 */
package com.ralbenor.hdphone.touching.params;

import com.meituan.robust.ChangeQuickRedirect;

public class NewPeopleCouponQuery {
    public static ChangeQuickRedirect changeQuickRedirect;

}
