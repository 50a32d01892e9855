/*
 * Holds a single coupon code as a string, alongside a Robust redirect field that no method reads.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import com.meituan.robust.ChangeQuickRedirect;

public class CouponBean {
    private String bonus_code;
    public static ChangeQuickRedirect changeQuickRedirect;
    public String getBonus_code() {
        return bonus_code;
    }

    public void setBonus_code(String bonus_code) {
        this.bonus_code = bonus_code;
    }
}
