/*
 * Base for holders that bind a bean of type T into a view. It has no-op bind hooks for subclasses
 * to override and helpers for throttled clicks and short toasts.
 */
package com.ralbenor.module_lease.mvp.view.holder;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public abstract class BaseHolder<T> {
    public void bindHolder(Context context, T bean) {}
    public <B extends BaseViewHolder> void bindHolder(Context context, B baseViewHolder, T bean) {}
    /**
     * Only the first click in any 500 ms window reaches the consumer, which runs on the Android
     * main thread.
     */
    protected void setOnClick(View v, Consumer<Object> consumer) {
        RxView.clicks(v).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }
    /**
     * Shows the text through a Toast2Utils built on the module's toast2 layout.
     */
    protected void showToastShortMessage(Context context,String text) {
        new Toast2Utils(context, R.layout.toast2_layout,text).show();
    }
}
