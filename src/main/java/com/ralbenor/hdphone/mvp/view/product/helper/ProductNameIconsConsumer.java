/*
 * Receives, on the main thread, the drawables that setProductNameIcons collected in address order,
 * and hands them with the stored context, TextView and name to
 * ProductDetailLogicHelper.setTextWithImages. All four package fields must be set before it is
 * subscribed.
 */
package com.ralbenor.hdphone.mvp.view.product.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ProductNameIconsConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;

    Context context;

    ProductDetailLogicHelper helper;

    TextView view;

    String text;

    public void showDrawables(List<Drawable> drawables) throws Exception {
        Object[] objArr = new Object[]{drawables};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = new Class[]{List.class};
        if (PatchProxy.proxy(objArr, this, redirect, false, 17920, clsArr, Void.TYPE).isSupported) {
            return;
        }
        helper.setTextWithImages(context, view, text, drawables);
    }

    @Override
    public void accept(Object value) throws Exception {
        Object[] objArr = new Object[]{value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = new Class[]{Object.class};
        if (PatchProxy.proxy(objArr, this, redirect, false, 17921, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // The unchecked cast relies on the toList() upstream; an exception thrown here goes to the
        // error handler given in setProductNameIcons, which logs it.
        this.showDrawables((List) value);
    }
}
