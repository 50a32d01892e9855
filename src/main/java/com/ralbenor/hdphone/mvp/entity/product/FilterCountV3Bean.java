/*
 * Holds a count kept as a string, with a getter and a setter, and a has-product flag that is only
 * read.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.meituan.robust.ChangeQuickRedirect;

public class FilterCountV3Bean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String count;
    private boolean isHasProduct;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean isHasProduct() {
        return isHasProduct;
    }
}
