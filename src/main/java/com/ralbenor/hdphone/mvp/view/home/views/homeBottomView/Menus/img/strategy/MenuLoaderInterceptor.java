/*
 * One step of the loader chain: intercept handles the request and calls proceed on the given chain
 * only to let the next step run, so returning without it ends the chain.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.img.strategy;

import android.view.View;

import androidx.annotation.NonNull;

import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.img.loader.LoaderRequest;

public interface MenuLoaderInterceptor<T extends View> {
    void intercept(@NonNull LoaderRequest<T> request, @NonNull MenuLoaderInterceptor.MenuLoaderChain<T> chain);

    interface MenuLoaderChain<T extends View> {
        void proceed(@NonNull LoaderRequest<T> request);
    }
}
