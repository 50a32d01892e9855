/*
 * Fetches a launch-screen description over OkHttp, downloads one of two image sets, and passes the
 * drawables to a single registered listener. requestLaunchScreen parses the reply.
 * handleSplashImage then picks either the use-case path, which yields one full-screen splash
 * image, or the logo-plus-banner path; both paths end in notifyImagesReady or notifyLoadFailed.
 * The singleton holds the drawables, the parsed bean and the dataReady flag, so the listener can
 * be set before or after the download finishes. Each listener is dropped once notified, so it
 * hears at most one outcome.
 */
package com.ralbenor.hdphone.mvp.model.main;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.ralbenor.hdphone.mvp.entity.home.SplashImageBean;
import com.ralbenor.hdphone.mvp.presenter.home.useCase.SplashAdDataCase;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.framework.userCase.IUseCaseResultListener;
import com.ralbenor.platformsdk.logic.core.http.RetrofitMgr;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.logic.core.image.listener.ImageSize;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

/**
 * 闪屏图片下载
 */
public class SplashDownloadManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String tag = getClass().getSimpleName();
    /**
     * Created eagerly, so every caller shares one download state.
     */
    private static SplashDownloadManager instance = new SplashDownloadManager();
    /**
     * A result counts as complete when splashDrawable is set, or when both logoDrawable and
     * adDrawable are set. notifyImagesReady checks this under the lock.
     */
    private Drawable splashDrawable;
    private Drawable logoDrawable;
    private Drawable adDrawable;
    private SplashImageBean splashImage;
    /**
     * Starts true and is cleared by every failure. It tells setOnDownLoadListener whether to try
     * delivering images or to report failure at once. After each parsed response it is recomputed
     * from the drawables.
     */
    private volatile boolean dataReady = true;
    /**
     * Only one listener is held, and setting a new one replaces the previous one.
     */
    private OnDownLoadCompleteListener downloadListener;

    public interface OnDownLoadCompleteListener {
        void onLoadSuccess(Drawable splash, Drawable logo, Drawable ad, SplashImageBean adData);

        void onLoadFailed();
    }

    public static SplashDownloadManager getInstance() {
        return instance;
    }

    /**
     * enqueue returns at once, so this catch only sees errors raised while building or queueing
     * the request. It reports them as a failure.
     */
    public void fetchSplashImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7006, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            requestLaunchScreen();
        } catch (Exception e) {
            e.printStackTrace();
            notifyLoadFailed();
        }
    }

    /**
     * Stores the listener, then answers right away if it can. While dataReady is true it tries
     * success, which stays silent and keeps the listener if no complete image set exists yet. Once
     * dataReady is false it reports failure and drops the listener.
     */
    public void setOnDownLoadListener(OnDownLoadCompleteListener downloadListener) {
        if (PatchProxy.proxy(new Object[]{downloadListener}, this, changeQuickRedirect, false, 7008, new Class[]{OnDownLoadCompleteListener.class}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.downloadListener = downloadListener;
        }
        if (dataReady) {
            notifyImagesReady();
        } else {
            notifyLoadFailed();
        }
    }

    /**
     * The OkHttp callbacks run on OkHttp's background thread. handleSplashImage and the image
     * loads it starts therefore run on that thread, not on the caller's.
     */
    private void requestLaunchScreen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7007, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final String url = RetrofitMgr.BaseUrlConfig.openBaseUrl + "/zzopen/zljads/launchScreen";
        Logger2.log(tag, "url=> " + url);
        Request request = new Request.Builder()
                .header("urlname", "ralsavex")
                .url(url)
                .build();
        RetrofitMgr.getInstance().getOkHttpClientV2().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NotNull IOException e) {
                if (PatchProxy.proxy(new Object[]{call, e}, this, changeQuickRedirect, false, 7017, new Class[]{Call.class, IOException.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(tag, "onFailure " + e);
                notifyLoadFailed();
                dataReady = false;
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 7018, new Class[]{Call.class, Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(tag, "@NonNull " + response);
                ResponseBody body = response.body();
                // A null body notifies nobody and leaves dataReady unchanged.
                if (body != null) {
                    // The TypeToken keeps the generic argument, so the parser rebuilds
                    // NewBaseResponse with SplashImageBean as its data type.
                    Type type = new TypeToken<NewBaseResponse<SplashImageBean>>() {
                    }.getType();
                    NewBaseResponse<SplashImageBean> baseResponse = null;
                    try {
                        baseResponse = (NewBaseResponse<SplashImageBean>) JsonUtils.fromJson(body.string(), type);
                    } catch (Exception e) {
                        Logger2.log(tag, "read body failed " + e);
                    }
                    // An unreadable or unparsable body is reported as a failure.
                    if (baseResponse == null) {
                        notifyLoadFailed();
                        return;
                    }
                    SplashImageBean data = baseResponse.data;
                    handleSplashImage(data);

                    // Runs after handleSplashImage returns. Because && binds tighter than ||, this
                    // matches the completeness test in notifyImagesReady. For example, no splash
                    // with logo and ad both set gives true, while only a logo gives false.
                    dataReady = splashDrawable != null || logoDrawable != null && adDrawable != null;
                }
            }
        });
    }

    /**
     * Both image groups missing is a failure. A missing logo or banner entry sends the request
     * down the use-case path. Otherwise the logo-plus-banner path is used, even when imgList and
     * androidImgList are also present.
     */
    private void handleSplashImage(SplashImageBean splashImage) {
        if (PatchProxy.proxy(new Object[]{splashImage}, this, changeQuickRedirect, false, 7009, new Class[]{SplashImageBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (splashImage == null) {
            notifyLoadFailed();
            return;
        }
        Logger2.log(tag, "setSplashImage thread:" + Thread.currentThread());
        this.splashImage = splashImage;
        boolean h5ImageListInvalid = splashImage.getImgList() == null || splashImage.getAndroidImgList() == null;
        boolean adImageInvalid = splashImage.getLogoImage() == null || splashImage.getBannerImage() == null;
        if (h5ImageListInvalid && adImageInvalid) {
            notifyLoadFailed();
            return;
        }
        if (adImageInvalid) {
            loadSplashAdData();
        } else {
            downloadAdImages();
        }
    }

    /**
     * Every caller in this class holds the lock on this object.
     */
    private void clearListener() {
        this.downloadListener = null;
    }

    /**
     * Takes and clears the listener under the lock, then calls it outside the lock, so the
     * callback runs without holding this object. With no listener or an incomplete image set it
     * returns early and keeps the listener for a later call.
     */
    private void notifyImagesReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7012, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OnDownLoadCompleteListener listener;
        synchronized (this) {
            listener = downloadListener;
            if (listener == null || !(splashDrawable != null || logoDrawable != null && adDrawable != null)) {
                return;
            }
            clearListener();
        }
        listener.onLoadSuccess(splashDrawable, logoDrawable, adDrawable, splashImage);
    }

    /**
     * Clears dataReady and takes the listener under the lock, so a later setOnDownLoadListener
     * gets onLoadFailed straight away.
     */
    private void notifyLoadFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7013, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OnDownLoadCompleteListener listener;
        synchronized (this) {
            dataReady = false;
            listener = downloadListener;
            clearListener();
        }
        if (listener != null) {
            listener.onLoadFailed();
        }
    }

    /**
     * Hands the parsed bean to SplashAdDataCase. A success value is cast to SplashAdResponse and
     * loaded as one screen-sized splash image. onResult is always treated as a failure.
     */
    private void loadSplashAdData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7011, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (splashImage == null) {
            return;
        }
        SplashAdDataCase splashAdDataCase = new SplashAdDataCase();
        splashAdDataCase.setRequest(splashImage)
                .setListener(new IUseCaseResultListener() {

                    @Override
                    public void onSuccess(@NonNull Object value) {
                        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 7022, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        handleSuccess((SplashAdDataCase.SplashAdResponse) value);
                    }

                    @Override
                    public void onResult(@Nullable Object splashAdResponse) {
                        if (PatchProxy.proxy(new Object[]{splashAdResponse}, this, changeQuickRedirect, false, 7021, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        handleResult((SplashAdDataCase.SplashAdResponse) splashAdResponse);
                    }

                    public void handleResult(@Nullable SplashAdDataCase.SplashAdResponse splashAdResponse) {
                        if (PatchProxy.proxy(new Object[]{splashAdResponse}, this, changeQuickRedirect, false, 7020, new Class[]{SplashAdDataCase.SplashAdResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Reports failure whatever value onResult carries.
                        notifyLoadFailed();
                    }

                    public void handleSuccess(@NonNull SplashAdDataCase.SplashAdResponse response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 7019, new Class[]{SplashAdDataCase.SplashAdResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        long start = System.currentTimeMillis();
                        // With no imgUrl2 there is nothing to load, so it fails at once instead of
                        // leaving the listener waiting.
                        if (TextUtils.isEmpty(response.getImgUrl2())) {
                            notifyLoadFailed();
                            return;
                        }
                        // The image is requested at full screen width and height because it fills
                        // the whole launch screen on its own.
                        splashDrawable = ZljImageLoader.createImageFrom(BaseApplication.getInstance())
                                .fromUrl(response.getImgUrl2())
                                .size(new ImageSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()))
                                .get();
                        long end = System.currentTimeMillis();
                        Logger2.log(tag, "downSplashDrawable spend: " + (end - start));

                        // The success check in notifyImagesReady passes on splashDrawable alone,
                        // so the logo and ad stay unused on this path.
                        if (splashDrawable != null) {
                            notifyImagesReady();
                        } else {
                            notifyLoadFailed();
                        }
                    }
                })
                .run();
    }

    private void downloadAdImages() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7010, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (splashImage == null) {
            return;
        }
        long start = System.currentTimeMillis();
        SplashImageBean.BannerImageBean bannerImageBean = splashImage.getBannerImage();
        SplashImageBean.LogoImageBean logoImageBean = splashImage.getLogoImage();

        String bannerUrl = bannerImageBean.getPicUrl();
        String logoUrl = logoImageBean.getPicUrl();
        // Both URLs are required. An empty one fails before any image is requested.
        if (TextUtils.isEmpty(bannerUrl) || TextUtils.isEmpty(logoUrl)) {
            notifyLoadFailed();
            return;
        }
        // The logo's width-to-height ratio, falling back to 2.34.
        float logoProportion = StringUtils.toFloatOrDefault(logoImageBean.getProportion(), 2.34f);
        int width = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        // For example, a 1080x2340 screen with ratio 2.34 gives a logo height of 1080 / 2.34 =
        // 461.5, truncated to 461. The banner then gets 1080x1879.
        int height = (int) (width / logoProportion);

        // The logo takes the top part of the screen, the banner fills the rest
        logoDrawable = ZljImageLoader.createImageFrom(BaseApplication.getInstance())
                .fromUrl(logoUrl)
                .size(new ImageSize(width, height))
                .get();
        adDrawable = ZljImageLoader.createImageFrom(BaseApplication.getInstance())
                .fromUrl(bannerUrl)
                .size(new ImageSize(width, screenHeight - height))
                .get();

        long end = System.currentTimeMillis();
        Logger2.log(tag, "downAdDrawable spend: " + (end - start));
        Logger2.log(tag, "downAdDrawable mLogoDrawable: " + logoDrawable + " mAdDrawable:" + adDrawable);
        // Success needs both images. One missing drawable fails the whole set.
        if (logoDrawable != null && adDrawable != null) {
            notifyImagesReady();
        } else {
            notifyLoadFailed();
        }
    }


}
