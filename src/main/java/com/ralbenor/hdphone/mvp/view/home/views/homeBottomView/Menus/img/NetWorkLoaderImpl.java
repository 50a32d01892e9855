/*
 * Loader whose methods have empty bodies: load returns null and intercept does nothing.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.img;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.img.loader.LoaderRequest;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.img.strategy.MenuLoaderInterceptor;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.InputStream;

public class NetWorkLoaderImpl implements IHomeMenuSrcLoader, MenuLoaderInterceptor<LottieAnimationView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    @Override
    public InputStream load(@NonNull LoaderRequest<?> request) {
        // No source is opened, so callers get null just as for a failed load.
        return null;
    }

    @Override
    public void intercept(@NonNull LoaderRequest<LottieAnimationView> request, @NonNull MenuLoaderChain<LottieAnimationView> chain) {

    }
}
