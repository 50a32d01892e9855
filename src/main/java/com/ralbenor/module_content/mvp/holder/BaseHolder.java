/*
 * Base for card binders: subclasses override one of the two no-op bindHolder overloads and can use
 * the helpers for throttled click handling and a custom-layout toast.
 */
package com.ralbenor.module_content.mvp.holder;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.jakewharton.rxbinding2.view.RxView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public abstract class BaseHolder<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void bindHolder(Context mContext, T t) {
    }

    public <B extends BaseViewHolder> void bindHolder(Context mContext, B baseViewHolder, T t) {
    }

    public void setOnClick(View view, Consumer consumer) {
        if (PatchProxy.proxy(new Object[]{view, consumer}, this, changeQuickRedirect, false, 24216, new Class[]{View.class, Consumer.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null)
            return;
        // throttleFirst passes the first click and drops any others within the next 500 ms. For
        // example, taps at 0, 200 and 600 ms deliver only the ones at 0 and 600. Results are
        // observed on the main thread, and a null view is ignored.
        Observable<Object> observable = RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS);
        if (observable != null)
            observable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(consumer);
    }

    public void showToastShortMessage(Context context, String message) {
        if (PatchProxy.proxy(new Object[]{context, message}, this, changeQuickRedirect, false, 24217, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Toast2Utils toastUtils = new Toast2Utils(context, R.layout.toast2_layout, message);
        toastUtils.show();
    }

}
