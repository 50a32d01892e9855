/*
 * Last-resort loader that reads the animation bundled in the app's assets and applies it to the
 * request's view unless an earlier loader already did. load opens the asset stream and intercept
 * applies it. When the request carries an MD5, intercept hashes a second stream of the same asset
 * and passes the request down the chain only if the hashes differ.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.img.strategy;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.img.IHomeMenuSrcLoader;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.img.loader.LoaderRequest;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MD5Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;

public class MenuAssetsMenuLoaderImpl implements IHomeMenuSrcLoader, MenuLoaderInterceptor<LottieAnimationView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String tag = this.getClass().getSimpleName();

    @Override
    @Nullable
    public InputStream load(LoaderRequest<?> request) {
        // When PatchProxy reports the call as handled, its result replaces the body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 12701, new Class[]{LoaderRequest.class}, InputStream.class);
        if (result.isSupported)
            return (InputStream) result.result;

        try {
            // For example, the file name home.json resolves to anim/home.json inside the assets.
            String path = "anim/" + request.getFileName();
            //本地 assets 目录 路径
            InputStream inputStream = BaseApplication.getInstance().getAssets().open(path);
            Logger2.log(tag, "inputStream " + inputStream + path);
            return inputStream;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException, such as when the asset is missing.
        return null;
    }

    @Override
    public void intercept(@NonNull LoaderRequest<LottieAnimationView> request, @NonNull MenuLoaderChain<LottieAnimationView> chain) {
        if (PatchProxy.proxy(new Object[]{request, chain}, this, changeQuickRedirect, false, 12702, new Class[]{LoaderRequest.class, MenuLoaderChain.class}, Void.TYPE).isSupported)
            return;
        InputStream load = load(request);

        String md5 = request.getMd5();

        // Skipped when the cache loader has already applied a cached file, so the bundled version
        // does not overwrite it.
        if (request.isPending()) {
            try {
                request.getView().setAnimation(load, request.getFileName());
            }catch(Exception e){
                ExceptionMonitorTrack.report("ZLJ_KeyDataNull", null, "lottie动画加载异常 1 e = " + e.getMessage());
            }
            Logger2.log("lht", "加载 assets 资源");
        }
        if (!TextUtils.isEmpty(md5)) {
            // A fresh stream is opened because the first one was handed to the view.
            String fileMd5 = MD5Utils.getStreamMd5(load(request));

            if (!TextUtils.equals(md5, fileMd5)) {
                chain.proceed(request);
            }
        }
    }
}
