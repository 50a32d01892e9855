/*
 * A plain bean pairing a product_id string with a boolean addCollect flag, read and written only
 * through its accessors, plus a toString that prints both.
 */
package com.ralbenor.hdphone.mvp.entity.product.params;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CollectStatusParamsBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String product_id;
    private boolean addCollect;

    public String getProduct_id() {
        return product_id;
    }

    public boolean isAddCollect() {
        return addCollect;
    }

    public void setAddCollect(boolean addCollect) {
        this.addCollect = addCollect;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    @Override
    public String toString() {
        // A supporting patch supplies the string. Otherwise the result looks like
        // CollectStatusParamsBean{product_id='12', addCollect=true}, and an unset id prints as
        // null inside the quotes.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6419, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "CollectStatusParamsBean{" +
                "product_id='" + product_id + '\'' +
                ", addCollect=" + addCollect +
                '}';
    }
}
