/*
 * Holds only the Robust patch field and has no methods.
 */
package com.ralbenor.hdphone.mvp.presenter.product;

import com.meituan.robust.ChangeQuickRedirect;

public class ProductBargainDataUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
}
