/*
 * Base for list item holders whose bindHolder overloads are empty by default, so a subclass
 * overrides the one it needs. It also gives helpers for throttled clicks and a short toast.
 */
package com.ralbenor.hdphone.holder;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Holder基类
 */
@Deprecated
public abstract class BaseHolder<T> {

    public void bindHolder(Context context, T t) {
    }

    public <B extends BaseViewHolder> void bindHolder(Context context, B holder, T t) {

    }


    public void setOnClick(View view, Consumer<? super Object> onNext) {
        if (view == null) {
            return;
        }
        // throttleFirst lets the first click through and drops any further clicks for 500 ms, so a
        // double tap runs onNext once; observeOn delivers it on the main thread.
        Observable<Object> obb = RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS);
        if (null != obb) {
            obb.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onNext);
        }
    }

    /**
     * Builds the toast from the toast2_layout resource holding the message, then shows it.
     */
    public void showToastShortMessage(Context context, String message) {
        Toast2Utils toast = new Toast2Utils(context, R.layout.toast2_layout, message);
        toast.show();
    }
}
