/*
 * Manages skeleton placeholder images for web pages: it fetches a remote config that maps URL
 * substrings to groups, downloads each group's route images into per-id folders, and serves a
 * bitmap for a page URL that is scaled to the screen width and cropped in height. fetchResources
 * sets mLoading, and onLoadResult stores the config, writes the on/off switch to preferences and
 * downloads on a worker thread before clearing mLoading on the UI thread. getSkeleton returns null
 * while loading, then matches the URL against group keys and the group's regex against its routes.
 * It decodes the first file in the id folder off the UI thread and caches the bitmap by id and
 * height. clearMemoryAndFileCache drops the config, the bitmap cache and the downloaded files.
 */
package com.ralsavex.module.zzwebresource.ability.skeleton;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.ralsavex.module.zzwebresource.ZZWebResource;
import com.ralsavex.module.zzwebresource.catcher.Catcher;
import com.ralsavex.module.zzwebresource.common.interfaces.OnResultCallback;
import com.ralsavex.module.zzwebresource.common.log.Logger;
import com.ralsavex.module.zzwebresource.common.network.NetworkRequest;
import com.ralsavex.module.zzwebresource.common.network.NetworkResponse;
import com.ralsavex.module.zzwebresource.common.network.OnResponseCallback;
import com.ralsavex.module.zzwebresource.common.network.response.SkeletonConfigResp;
import com.ralsavex.module.zzwebresource.common.utils.AppUtils;
import com.ralsavex.module.zzwebresource.common.utils.DownloadUtils;
import com.ralsavex.module.zzwebresource.common.utils.FileUtils;
import com.ralsavex.module.zzwebresource.common.utils.MapUtils;
import com.ralsavex.module.zzwebresource.common.utils.SharePreferencesWrapper;
import com.ralsavex.module.zzwebresource.common.utils.ThreadSwitcher;
import com.ralsavex.module.zzwebresource.config.GlobalConfig;
import com.ralsavex.module.zzwebresource.entity.SkeletonGroup;
import com.ralsavex.module.zzwebresource.entity.SkeletonModel;

import java.io.File;
import java.io.FileInputStream;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Skeleton 统一管理
 *
 */
public class SkeletonManager {
    private final static String TAG = "SkeletonManager";

    /**
     * Decoded bitmaps keyed by "id|height". The cache is created lazily in getSkeleton, so before
     * the first config lookup it is null and clearCache skips it. LruCache's default sizeOf counts
     * each entry as 1, so CACHE_SIZE limits it to 16 bitmaps, whatever their byte size.
     */
    private LruCache<String, Bitmap> sDirsCaches;

    /**
     * True from the start of fetchResources until onLoadResult finishes. While set, it blocks new
     * fetches, getSkeleton and clearMemoryAndFileCache.
     */
    private boolean mLoading = false;

    /**
     * Last non-empty config. It is set to null by an empty or failed response and by
     * clearMemoryAndFileCache.
     */
    private SkeletonConfigResp mSkeletonGroupMap;

    private static final int CACHE_SIZE = 16;

    /**
     * Updated only in onSuccess, whatever the respCode is. A network error leaves it unchanged, so
     * the next fetchResources is not throttled.
     */
    private long mLastUpdateConfigTime = 0;

    /**
     * 清除缓存
     */
    public void clearCache() {
        if (!ZZWebResource.isInitialized()) {
            return;
        }

        if (sDirsCaches != null) {
            try {
                sDirsCaches.evictAll();
            } catch (Throwable t) {
                Catcher.exceptionCatcher().onCatchException("offline->", t);
            }
        }
    }

    /**
     * 用于擦除骨架屏状态
     *
     * @return true if success, otherwise false
     */
    public boolean clearMemoryAndFileCache() {
        // A fetch may still be writing into the resource folder on the worker thread, so this
        // refuses and returns false; the caller can try again later.
        if (mLoading) {
            return false;
        }
        // 清除内存缓存
        mSkeletonGroupMap = null;
        clearCache();

        // 清除文件缓存
        File resourceDir = new File(GlobalConfig.DIR.SKELETON_RESOURCE);
        // mLastUpdateConfigTime is not reset here, so a fetch within two minutes of the last
        // success is still skipped and the images are not downloaded again until the interval
        // passes.
        FileUtils.deleteContents(resourceDir);

        return true;
    }

    /**
     * 设置开关
     *
     * @param enable 是否开启
     */
    public void enable(boolean enable) {
        if (!ZZWebResource.isInitialized()) {
            return;
        }
        // onLoadResult overwrites this switch: true when a config arrives and false when it is
        // empty or failed. A manual value lasts only until the next fetch result.
        SharePreferencesWrapper.get().setBoolean(GlobalConfig.KEY.SWITCH_SKELETON, enable);
    }

    /**
     * 请求配置列表
     * <p>
     * 该接口存粹是更新远程配置
     */
    @UiThread
    public void fetchResources() {
        if (!ZZWebResource.isInitialized()) {
            return;
        }

        if (mLoading) {
            return;
        }

        // 正处于两次更新间隔里，不更新
        if ((System.currentTimeMillis() - mLastUpdateConfigTime) < 120000L) {
            debugLog("距离上次更新小于最小时间间隔，不更新");
            return;
        }

        // Set before the request so that repeated calls and getSkeleton see the loading state at
        // once.
        mLoading = true;

        DisplayMetrics dm = AppUtils.getDisplayMetrics();

        // The screen size in pixels is sent with the config request.
        NetworkRequest.loadSkeletonConfig(dm.widthPixels, dm.heightPixels, new OnResponseCallback<NetworkResponse<SkeletonConfigResp>>() {
            @Override
            public void onError(Exception e) {
                onLoadResult(null);
            }

            @Override
            public void onSuccess(@NonNull NetworkResponse<SkeletonConfigResp> response) {
                mLastUpdateConfigTime = System.currentTimeMillis();
                // A nonzero respCode is treated like an error: onLoadResult gets null, clears the
                // config and turns the switch off.
                onLoadResult(response.getRespCode() == 0 ? response.getRespData() : null);
            }
        });

    }

    /**
     * 获取最后更新配置的时间
     *
     * @return 时间戳
     */
    public long getLastUpdateConfigTime() {
        return mLastUpdateConfigTime;
    }

    /**
     * 根据url和截图要求长度获取骨架屏图片
     *
     * @param url             页面url
     * @param skeletonHeight  截图高度，小于等于0表示按照手机屏幕高度截取
     * @param resultCallback  结果回调
     */
    public void getSkeleton(@Nullable String url, int skeletonHeight, @NonNull OnResultCallback<Bitmap> resultCallback) {
        if (!ZZWebResource.isInitialized()) {
            resultCallback.onResult(null);
            debugLog("骨架屏：没初始化");
            return;
        }
        // The default is false, so skeletons stay off until a fetch returns a config or
        // enable(true) is called.
        if (!SharePreferencesWrapper.get().getBoolean(GlobalConfig.KEY.SWITCH_SKELETON, false)) {
            resultCallback.onResult(null);
            debugLog("骨架屏：开关关闭");
            return;
        }
        if (isLoading()) {
            resultCallback.onResult(null);
            debugLog("骨架屏：正在更新资源，为避免资源冲突，暂时不可用");
            return;
        }
        // 请求网络更新资源
        ZZWebResource.lazyFetchResources();

        if (TextUtils.isEmpty(url)) {
            resultCallback.onResult(null);
            debugLog("骨架屏：url为空");
            return;
        }

        if (MapUtils.isEmpty(mSkeletonGroupMap)) {
            debugLog("骨架屏：配置信息为空");
            resultCallback.onResult(null);
        } else {
            debugLog("骨架屏：开始匹配");
            // The map's iteration order decides which group wins when several keys occur in the
            // url. A matching key whose regex finds nothing moves on to the next group. A matching
            // key whose group is null, has no regex or has no routes ends the lookup with null.
            for (Map.Entry<String, SkeletonGroup> skeletonGroupEntry : mSkeletonGroupMap.entrySet()) {
                if (skeletonGroupEntry == null) {
                    continue;
                }

                if (sDirsCaches == null) {
                    sDirsCaches = new LruCache<>(CACHE_SIZE);
                }

                final String key = skeletonGroupEntry.getKey();

                if (!TextUtils.isEmpty(key) && url.contains(key)) {// 根据url判断是否符合
                    debugLog("骨架屏：匹配到对应配置");
                    final SkeletonGroup group = skeletonGroupEntry.getValue();
                    if (group == null) {
                        resultCallback.onResult(null);
                        return;
                    }
                    final String rege = group.getRege();
                    if (TextUtils.isEmpty(rege)) {
                        resultCallback.onResult(null);
                        debugLog("骨架屏：正则为空");
                        return;
                    }
                    if (MapUtils.isEmpty(group.getRoutes())) {
                        resultCallback.onResult(null);
                        debugLog("骨架屏：待匹配内容为空");
                        return;
                    }
                    // 开始进行正则校验
                    final Pattern pattern = Pattern.compile(rege);

                    final Matcher matcher = pattern.matcher(url);

                    debugLog("骨架屏：rege" + rege);
                    // Only the first match is used, and it must be a routes key exactly. For
                    // example, the regex "id=\d+" on "...?id=7" yields "id=7".
                    if (matcher.find()) {// 找到匹配的内容，这里目前预期只有一个
                        final String regeFoundString = matcher.group();
                        if (TextUtils.isEmpty(regeFoundString)) {
                            debugLog("骨架屏：正则匹配内容为空");
                            resultCallback.onResult(null);
                            return;
                        }
                        // 查找对应id是否存在
                        if (!group.getRoutes().containsKey(regeFoundString)) {
                            resultCallback.onResult(null);
                            debugLog("骨架屏：未包含正则内容");
                            return;
                        }
                        // 存在对应的配置，获取资源文件
                        final SkeletonModel skeletonModel = group.getRoutes().get(regeFoundString);
                        if (skeletonModel == null) {
                            resultCallback.onResult(null);
                            debugLog("骨架屏：对应配置内容为空");
                            return;
                        }

                        if (TextUtils.isEmpty(skeletonModel.getId())) {
                            resultCallback.onResult(null);
                            debugLog("骨架屏：目标id为空");
                            return;
                        }

                        // Cached under the skeleton id and requested height, so URLs that resolve
                        // to the same skeleton share one bitmap and another route never gets it.
                        final String cacheKey = skeletonModel.getId() + "|" + skeletonHeight;
                        Bitmap bitmap = sDirsCaches.get(cacheKey);
                        if (bitmap != null) {
                            debugLog("骨架屏：成功获取缓存骨架屏");
                            resultCallback.onResult(bitmap);
                            return;
                        }

                        // This folder is created and filled by the per-model download step under
                        // the same id.
                        final File resourceFolder = new File(GlobalConfig.DIR.SKELETON_RESOURCE, skeletonModel.getId());
                        if (!resourceFolder.exists()) {
                            resultCallback.onResult(null);
                            debugLog("骨架屏：目标id为空");
                            return;
                        }
                        final File[] childrenFile = resourceFolder.listFiles();
                        if (childrenFile == null || childrenFile.length == 0) {
                            debugLog("骨架屏：目标资源不存在");
                            resultCallback.onResult(null);
                        } else {
                            // Only the first listed file is read. The download step empties the
                            // folder before it writes a new image, so one file is expected here.
                            final File targetFile = childrenFile[0];
                            if (!targetFile.isFile()) {
                                debugLog("骨架屏：目标资源不存在");
                                resultCallback.onResult(null);
                                return;
                            }
                            // On this path the result arrives asynchronously on the UI thread.
                            // Every other path in this method calls back synchronously on the
                            // caller's thread.
                            handleSkeletonFile(targetFile, skeletonHeight, cacheKey, resultCallback);
                        }
                        return;
                    } else {
                        debugLog("骨架屏：正则未匹配到内容");
                    }
                }
            }
            // Reached when no key occurs in the url, or when each matching group's regex found
            // nothing.
            resultCallback.onResult(null);
            debugLog("骨架屏：未找到对应骨架屏");
        }
    }

    /**
     * 单线程特性
     * <p> 重叠请求直接丢弃
     *
     * @return true if is loading, otherwise false
     */
    public boolean isLoading() {
        return mLoading;
    }

    /**
     * An empty or null config clears mLoading at once. A non-empty one turns the switch on and
     * stores the config before the downloads, but getSkeleton still refuses until the worker has
     * finished every download and mLoading is cleared on the UI thread.
     */
    private void onLoadResult(@Nullable SkeletonConfigResp skeletonGroupMap) {
        if (MapUtils.isEmpty(skeletonGroupMap)) {
            mLoading = false;
            mSkeletonGroupMap = null;
            SharePreferencesWrapper.get().setBoolean(GlobalConfig.KEY.SWITCH_SKELETON, false);
            return;
        }

        SharePreferencesWrapper.get().setBoolean(GlobalConfig.KEY.SWITCH_SKELETON, true);

        this.mSkeletonGroupMap = skeletonGroupMap;

        // 这里所有的下载和管理都不会影响主线程
        ThreadSwitcher.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // All images are downloaded one after another within this single worker task.
                handleSkeletonGroupMapOnWorkThread(skeletonGroupMap);
                ThreadSwitcher.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoading = false;
                    }
                });
            }
        });
    }

    @WorkerThread
    private void handleSkeletonGroupMapOnWorkThread(@NonNull SkeletonConfigResp skeletonGroupMap) {
        for (Map.Entry<String, SkeletonGroup> skeletonGroupEntry : skeletonGroupMap.entrySet()) {
            // Entries are skipped when they lack a key, a group, routes, or the model fields
            // needed for the folder name, file name and download URL.
            if (skeletonGroupEntry == null || TextUtils.isEmpty(skeletonGroupEntry.getKey())) {
                continue;
            }
            SkeletonGroup group = skeletonGroupEntry.getValue();

            if (group == null || MapUtils.isEmpty(group.getRoutes())) {
                continue;
            }

            for (final Map.Entry<String, SkeletonModel> skeletonModelEntry : group.getRoutes().entrySet()) {
                if (skeletonModelEntry == null || skeletonModelEntry.getKey() == null) {
                    continue;
                }
                final SkeletonModel skeletonModel = skeletonModelEntry.getValue();
                if (skeletonModel == null || TextUtils.isEmpty(skeletonModel.getDownloadUrl())
                    || TextUtils.isEmpty(skeletonModel.getImgName())
                    || TextUtils.isEmpty(skeletonModel.getId())) {
                    continue;
                }

                // 更新骨架屏资源
                handleSkeletonGroupMapOnWorkThread(skeletonModel);
            }
        }
    }

    /**
     * 在工作线程处理skeleton配置
     * <p> 1. 删除旧的skeleton资源
     * <p> 2. 下载新的skeleton资源
     *
     * @param skeletonModel 骨架屏内容
     */
    @WorkerThread
    private void handleSkeletonGroupMapOnWorkThread(SkeletonModel skeletonModel) {
        final File resourceDir = new File(GlobalConfig.DIR.SKELETON_RESOURCE);

        if (!resourceDir.exists()) {
            debugLog("骨架屏：创建总目录");
            if (!resourceDir.mkdirs()) {
                debugLog("骨架屏：创建总目录失败");
                return;
            }
        }

        final File idFolder = new File(resourceDir, skeletonModel.getId());
        if (!idFolder.exists()) {
            debugLog("骨架屏：创建id目录");
            if (!idFolder.mkdirs()) {
                debugLog("骨架屏：创建id目录失败");
                return;
            }
        }

        final File[] files = idFolder.listFiles();

        // Only the first listed file is compared with the configured name.
        @Nullable File firstFile = files == null || files.length <= 0 ? null : files[0];

        // 判断是否需要更新
        if (firstFile != null && firstFile.isFile()) {
            // The image name acts as a version. If the config says "v2.png" and the folder holds
            // "v2.png", nothing is done. If it holds "v1.png", the folder is emptied, the bitmap
            // cache is cleared and "v2.png" is downloaded.
            if (TextUtils.equals(skeletonModel.getImgName(), firstFile.getName())) {
                debugLog("骨架屏：id:" + skeletonModel.getId() + "不需要更新");
                return;
            }
            // 需要更新
            debugLog("骨架屏：id:" + skeletonModel.getId() + "需要更新，删除旧的骨架图");
            FileUtils.deleteContents(idFolder);
            // Evicts every cached bitmap, not only this id's, so an outdated bitmap for this id
            // cannot be served from memory.
            clearCache();
        }
        if (DownloadUtils.downloadFile(skeletonModel.getDownloadUrl(), idFolder.getAbsolutePath(), skeletonModel.getImgName())) {
            debugLog("骨架屏：id:" + skeletonModel.getId() + "下载成功");
        } else {
            debugLog("骨架屏：id:" + skeletonModel.getId() + "下载失败");
            // After a failed download the folder is emptied, so getSkeleton finds no file and
            // returns null instead of reading a partial download.
            FileUtils.deleteContents(idFolder);
        }
    }

    /**
     * 获取图像并进行截断
     *
     * @param resourceFile   资源文件
     * @param outHeight      输出高度
     * @param key            缓存key
     * @param resultCallback 输出回调
     */
    private void handleSkeletonFile(final File resourceFile, final int outHeight, final String key, final OnResultCallback<Bitmap> resultCallback) {
        ThreadSwitcher.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                FileInputStream fileInputStream = null;
                Bitmap bitmap = null;
                try {
                    fileInputStream = new FileInputStream(resourceFile.getAbsolutePath());
                    // If decoding returns null, getWidth throws; the catch below handles it and
                    // the callback receives null.
                    Bitmap tempBitmap = NBSBitmapFactoryInstrumentation.decodeStream(fileInputStream);
                    int bitmapWidth = tempBitmap.getWidth();

                    int bitmapHeight = tempBitmap.getHeight();

                    float targetWidth = AppUtils.getDisplayMetrics().widthPixels;

                    float targetHeight = outHeight <= 0 ? AppUtils.getDisplayMetrics().heightPixels : outHeight;

                    // Scales the image to the screen width. For example, with a 540x2000 image on
                    // a 1080x1920 screen and outHeight 0: scale is 2.0 and the scaled height is
                    // 4000, which is more than 1920, so 1920/2 = 960 source rows are kept and the
                    // output is 1080x1920. With outHeight 5000, 4000 is not more than 5000, so all
                    // 2000 rows are kept and the output is 1080x4000.
                    float scale = targetWidth / bitmapWidth;

                    int scaleBitmapHeight = (int) (bitmapHeight * scale);

                    Matrix matrix = new Matrix();

                    matrix.postScale(scale, scale);//缩放原来的bitmap

                    // The crop is done in source pixels from row 0, so the top of the image is
                    // kept. The matrix then scales the cropped region.
                    bitmap = Bitmap.createBitmap(tempBitmap, 0, 0, bitmapWidth, scaleBitmapHeight > targetHeight ? (int) (targetHeight / scale) : bitmapHeight, matrix, true);
                    debugLog("骨架屏：命中" + key);

                } catch (Exception e) {
                    e.printStackTrace();
                    debugLog("骨架屏：bitmap转换异常");
                } finally {
                    FileUtils.closeQuietly(fileInputStream);
                }

                if (bitmap != null) {
                    // Only successful decodes are cached, under the skeleton id and requested
                    // height. A later lookup that resolves to the same id and height returns this
                    // bitmap without decoding the file again.
                    sDirsCaches.put(key, bitmap);
                }

                final Bitmap finalBitmap = bitmap;

                // The callback always runs on the UI thread, with null if decoding failed.
                ThreadSwitcher.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resultCallback.onResult(finalBitmap);
                    }
                });

            }
        });
    }

    private void debugLog(String log) {
        // Each message is prefixed with the tag so skeleton logs can be filtered.
        Logger.d("[%s] %s", TAG, log);
    }
}
