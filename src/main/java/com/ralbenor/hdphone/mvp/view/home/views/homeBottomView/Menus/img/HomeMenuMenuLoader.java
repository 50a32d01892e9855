/*
 * Loads a bottom-menu Lottie animation into the request's view by running a fixed chain of
 * loaders: the on-disk cache directory first, then the bundled assets. Each loader either applies
 * the animation itself or passes the request on, so the caller sees the result on the view rather
 * than in the return value.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.img;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.img.loader.LoaderRequest;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.img.strategy.MenuAssetsMenuLoaderImpl;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.img.strategy.MenuDirCacheLoaderImpl;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.img.strategy.MenuLoaderInterceptor;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.img.strategy.RealChainMenu;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class HomeMenuMenuLoader implements IHomeMenuSrcLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Order matters here: the cache loader runs first and, when it succeeds, clears the request's
     * pending flag so the assets loader leaves the view alone.
     */
    private final List<MenuLoaderInterceptor<LottieAnimationView>> loaders = Arrays.asList(new MenuDirCacheLoaderImpl(), new MenuAssetsMenuLoaderImpl());

    @Override
    public InputStream load(@NonNull LoaderRequest<?> request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 12699, new Class[]{LoaderRequest.class}, InputStream.class);
        if (result.isSupported)
            return (InputStream) result.result;

        MenuLoaderInterceptor.MenuLoaderChain<LottieAnimationView> chain = new RealChainMenu(loaders, 0);
        // The cast is unchecked, so the request's view must be a LottieAnimationView or the
        // loaders fail when they read it.
        chain.proceed((LoaderRequest<LottieAnimationView>) request);
        // Always null on this path, so callers must read the outcome from the view.
        return null;
    }


}
