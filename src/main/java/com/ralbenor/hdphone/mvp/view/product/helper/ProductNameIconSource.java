/*
 * Emits the icon drawable at imageUrl, fetched with ImageLoaderV4.downDrawableBlockFromCache on
 * whatever thread subscribes (an io thread in setProductNameIcons); context and imageUrl must be
 * set first. When the fetch throws, it completes without a value, so that icon is left out of the
 * collected list rather than failing it.
 */
package com.ralbenor.hdphone.mvp.view.product.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ProductNameIconSource implements ObservableOnSubscribe<Drawable> {
    public static ChangeQuickRedirect changeQuickRedirect;

    Context context;

    String imageUrl;

    @Override
    public void subscribe(ObservableEmitter<Drawable> e) throws Exception {
        Object[] objArr = new Object[]{e};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = new Class[]{ObservableEmitter.class};
        if (PatchProxy.proxy(objArr, this, redirect, false, 17922, clsArr, Void.TYPE).isSupported) {
            return;
        }
        if (e != null) {
            try {
                Drawable src = ImageLoaderV4.getInstance().downDrawableBlockFromCache(context, imageUrl);
                // A null drawable is turned by the RxJava emitter into an error, which ends every
                // icon load for that name.
                e.onNext(src);
            } catch (Exception exception) {
                e.onComplete();
            }
        }
    }
}
