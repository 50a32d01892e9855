/*
 * Read-only holder for an original order number and a payment jump URL; no setter or constructor
 * assigns either field.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.meituan.robust.ChangeQuickRedirect;

public class BargainOrderBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String orig_order_no;
    private String pay_jump_url;

    public String getOrig_order_no() {
        return orig_order_no;
    }

    public String getPay_jump_url() {
        return pay_jump_url;
    }
}
