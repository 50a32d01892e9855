/*
 * Serves WebView resource requests from local offline-package directories instead of the network.
 * Both public entry points funnel into shouldInterceptRequestInternal. It checks three guards
 * (initialised, enabled, not mid-update), looks up candidate directories for the URL, and builds a
 * response from the first directory holding a matching file. A null return at any step lets the
 * WebView load the resource normally.
 */
package com.ralsavex.module.zzwebresource.ability.resource.interceptor;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.ralsavex.module.zzwebresource.ZZWebResource;
import com.ralsavex.module.zzwebresource.ability.resource.util.OfflineResourceUtils;
import com.ralsavex.module.zzwebresource.catcher.Catcher;
import com.ralsavex.module.zzwebresource.common.log.Logger;
import com.ralsavex.module.zzwebresource.common.monitor.WebResMonitor;
import com.ralsavex.module.zzwebresource.common.utils.FileUtils;
import com.ralsavex.module.zzwebresource.common.utils.ListUtils;

import java.io.File;
import java.util.List;

/**
 * Description : 资源拦截处理
 */
public class ResourceInterceptorImpl implements IResourceInterceptor {
    private static final String TAG = "ResourceInterceptor";

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Request objects only expose getUrl from API 21, so older devices get null and load from
        // the network.
        if (Build.VERSION.SDK_INT >= 21) {
            return shouldInterceptRequest(view, request.getUrl().toString());
        }
        return null;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Any Throwable from the lookup is reported and turned into null, so a failure here falls
        // back to a normal network load instead of breaking the page.
        try {
            return shouldInterceptRequestInternal(view, url);
        } catch (Throwable throwable) {
            Catcher.exceptionCatcher().onCatchException("shouldInterceptRequest", throwable);
        }
        return null;
    }

    /**
     * Returns true only when the URL has a non-empty zzIgnoringLocalCacheTs parameter:
     * ?zzIgnoringLocalCacheTs=17 gives true, while a missing or empty value gives false. The true
     * case also deletes every passed directory with its contents, resets the last config update
     * time and starts a new fetch, so the directories must be resolved before this runs.
     */
    private boolean shouldIgnoreLocalCache(String url, List<String> localResourceDirs) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String ignoreStr = uri.getQueryParameter("zzIgnoringLocalCacheTs");
        if (TextUtils.isEmpty(ignoreStr)) {
            return false;
        } else {
            Logger.d("[%s] -> shouldInterceptRequest zzIgnoringLocalCacheTs=%s 不使用离线包资源", TAG, ignoreStr);
            for (String dir : localResourceDirs) {
                FileUtils.deleteContentsAndDir(new File(dir));
            }
            ZZWebResource.resources().resetLastUpdateConfigTime();
            ZZWebResource.fetchResources();
        }
        return true;
    }

    private WebResourceResponse shouldInterceptRequestInternal(WebView view, String url) {
        if (!ZZWebResource.isInitialized()) {
            return null;
        }
        if (!ZZWebResource.resources().isEnable()) {
            // 功能未开启，不进行拦截
            return null;
        }
        if (ZZWebResource.resources().isLoading()) {
            // -> 更新过程中，本地资源同步更新，无法保证资源的安全性，在这期间使用cdn资源
            Logger.d("[%s] -> shouldInterceptRequestResultFail 正在更新资源，为避免资源冲突，暂时不可用", TAG);
            return null;
        }
        // Runs only after all three guards pass, so every request seen while enabled and idle
        // gives resources a chance to be fetched.
        ZZWebResource.lazyFetchResources();
        long startMil = System.currentTimeMillis();
        Logger.d("[%s] -> shouldInterceptRequest url:%s", TAG, url);
        List<String> resourceDirs = OfflineResourceUtils.getResourceDirs(url);
        Logger.d("[%s] -> shouldInterceptRequest resourceDirs:%s cost:%d", TAG, resourceDirs, System.currentTimeMillis() - startMil);
        if (ListUtils.isEmpty(resourceDirs)) {
            Logger.d("[%s] -> shouldInterceptRequestResultFail 没找到资源目录", TAG);
            return null;
        }
        if (shouldIgnoreLocalCache(url, resourceDirs)) {
            return null;
        }
        // Directories are tried in list order and the first containing the file decides the
        // result; if building a response from it yields null, null is returned without trying
        // later directories.
        for (String dir : resourceDirs) {
            File resource = OfflineResourceUtils.getResource(dir, url);
            if (resource != null) {
                Logger.d("[%s] -> shouldInterceptRequestResultSuccess file:%s cost:%d", TAG, resource, System.currentTimeMillis() - startMil);
                WebResourceResponse webResourceResponse = OfflineResourceUtils.getWebResourceResponse(resource, url);
                if (webResourceResponse != null) {
                    // 只有真正命中时才统计
                    WebResMonitor.onHitOfflineRes$com_ralsavex_module_zzwebresource_core(view, url, dir, System.currentTimeMillis() - startMil);
                }
                return webResourceResponse;
            }
        }
        Logger.d("[%s] -> shouldInterceptRequestResultFail 匹配失败 cost:%d", TAG, System.currentTimeMillis() - startMil);
        return null;
    }
}
