/*
 * Loads a menu animation from a cache directory on disk. When the file is found, it applies it to
 * the request's view, sets the frame from the selected state and stops the assets loader from
 * reapplying. load resolves the path and opens the file, and intercept consumes it. The request
 * goes to the next loader when the file is missing or, with an MD5 present, when the file's hash
 * differs.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.img.strategy;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbenor.hdphone.mvp.model.home.MainBottomMenusManager;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.img.IHomeMenuSrcLoader;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.img.loader.LoaderRequest;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.util.FileUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MD5Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class MenuDirCacheLoaderImpl implements IHomeMenuSrcLoader, MenuLoaderInterceptor<LottieAnimationView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String tag = this.getClass().getSimpleName();

    @Nullable
    @Override
    public InputStream load(@NonNull LoaderRequest<?> request) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 12703, new Class[]{LoaderRequest.class}, InputStream.class);
        if (result.isSupported)
            return (InputStream) result.result;

        // Uses the hdPhoneTabJson directory when FileUtils returns one; otherwise the name is
        // appended to MainBottomMenusManager.animDir without adding a separator.
        File directory = FileUtils.getDirectory("hdPhoneTabJson");
        String path = null;

        if (directory != null) {
            path = directory.getPath() + "/" + request.getFileName();
        } else {
            path = MainBottomMenusManager.animDir + request.getFileName();
        }
        Logger2.log(tag, "path " + path);

        //目标文件
        File file = new File(path);

        // A missing file yields null, which intercept treats as a cache miss.
        if (!file.exists()) {
            return null;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(path);
            Logger2.log(tag, "fileInputStream " + fileInputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Still null if opening the file failed after the exists check passed.
        return fileInputStream;
    }

    @Override
    public void intercept(@NonNull LoaderRequest<LottieAnimationView> request, @NonNull MenuLoaderChain<LottieAnimationView> chain) {
        if (PatchProxy.proxy(new Object[]{request, chain}, this, changeQuickRedirect, false, 12704, new Class[]{LoaderRequest.class, MenuLoaderChain.class}, Void.TYPE).isSupported)
            return;
        InputStream inputStream = load(request);

        if (inputStream != null) {
            LottieAnimationView ImageView = request.getView();
            // Read before the new animation is set, and used only in the log line.
            float progress = ImageView.getProgress();

            try{
                ImageView.setAnimation(inputStream, null);
            }catch(Exception e){
                ExceptionMonitorTrack.report("ZLJ_KeyDataNull", null, "lottie动画加载异常 2 e = " + e.getMessage());
            }

            Logger2.log(tag, "加载缓存里面的" + " progress " + progress + "isSelected " + request.isSelected());

            // Set after setAnimation so it applies to the new composition: a selected tab shows
            // the last frame (1) and an unselected one shows the first frame (0).
            if (request.isSelected()) {
                ImageView.setProgress(1);
            } else {
                ImageView.setProgress(0);
            }
            //驳回这次对assets 资源的加载操作
            request.setPending(false);

            // The file is reopened because the view consumed the first stream. A mismatch also
            // lets the assets loader run, but since pending is now false, that loader only
            // re-checks its own hash.
            if (!TextUtils.isEmpty(request.getMd5())) {
                String fileMd5 = MD5Utils.getStreamMd5(load(request));
                if (!TextUtils.equals(request.getMd5(), fileMd5)) {
                    chain.proceed(request);
                }
            }
        } else {
            //缓存文件读取失败 交给下一个 loader 加载资源
            chain.proceed(request);
        }
    }
}
