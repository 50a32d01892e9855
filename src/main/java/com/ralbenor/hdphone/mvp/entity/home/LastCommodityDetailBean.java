/*
 * Wraps a single LastCommodityBean tip, and getTip returns null until the field is filled
 * reflectively.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.meituan.robust.ChangeQuickRedirect;

public class LastCommodityDetailBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LastCommodityBean tip;

    public LastCommodityBean getTip() {
        return tip;
    }
}
