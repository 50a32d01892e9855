/*
 * Base class for list-row holders: subclasses override one of the two no-op bindHolder overloads
 * and use the helpers to resize an image or attach a throttled click handler.
 */
package com.ralbenor.devicecheck.mvp.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public abstract class BaseHolder<T> {
    public void bindHolder(Context context, T t) {
    }

    public <B extends BaseViewHolder> void bindHolder(Context context, B baseViewHolder, T t) {
    }

    protected void setImageViewWidthAndHeight(ImageView imageView, int width, int height) {
        // The view must already have layout params, for example from inflation; otherwise this
        // returns null and the next line throws.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);
    }

    protected void setOnClick(View view, Consumer consumer) {
        // throttleFirst passes the first click and drops the rest for 500 ms, so clicks at 0, 200
        // and 600 ms deliver only the ones at 0 and 600.
        RxView.clicks(view).throttleFirst(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }
}
