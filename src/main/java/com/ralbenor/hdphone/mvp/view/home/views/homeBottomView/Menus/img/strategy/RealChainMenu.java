/*
 * Walks a list of interceptors by index, giving each one a new chain that points at the next
 * position, so every interceptor decides whether the rest run.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.img.strategy;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.img.loader.LoaderRequest;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class RealChainMenu implements MenuLoaderInterceptor.MenuLoaderChain<LottieAnimationView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String tag = this.getClass().getSimpleName();

    /**
     * The initial empty list is replaced by the constructor argument, which is shared rather than
     * copied.
     */
    private List<MenuLoaderInterceptor<LottieAnimationView>> interceptors = new ArrayList<>();

    private int index;

    public RealChainMenu(List<MenuLoaderInterceptor<LottieAnimationView>> interceptors, int index) {
        this.interceptors = interceptors;
        this.index = index;
    }

    @Override
    public void proceed(@NonNull LoaderRequest<LottieAnimationView> request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 12705, new Class[]{LoaderRequest.class}, Void.TYPE).isSupported)
            return;
        //遍历 loader 直到全部拦截为止
        if(index < interceptors.size()) {
            MenuLoaderInterceptor<LottieAnimationView> animationViewBaseLoader = interceptors.get(index);
            animationViewBaseLoader.intercept(request, new RealChainMenu(interceptors, index + 1));
        }
        // This logs after the interceptor returns, so nested calls log innermost first: 2, then 1,
        // then 0 when every loader passes the request on.
        Logger2.log(tag, "processd index=> " + index);
    }
}
