package com.ralbenor.platformsdk.logic.core.browser.bean;

import android.text.TextUtils;

/**
 * The lease product a page asks to open (the lease bridge's goToDetail).
 */
public class JsLeaseCommodityInfo {
    private String product_id;

    /** Whether the page named a product. */
    public boolean check() {
        return !TextUtils.isEmpty(product_id);
    }
}
