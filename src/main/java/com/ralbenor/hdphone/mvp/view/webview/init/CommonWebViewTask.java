/*
 * Sets up the shared WebView module on the main thread when the app may initialize and is in full
 * mode. It builds a WebViewConfig and registers it with WebViewInitialize, then enables web
 * resource preloading and registers a factory so prerendered views are ZlJCommonWebView instances.
 * It then initializes request prefetching and triggers a whitelist route update. All steps run in
 * order inside one try, so an exception at any step stops the remaining ones and is only printed.
 */
package com.ralbenor.hdphone.mvp.view.webview.init;

import android.app.Application;
import android.content.Context;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.ralbenor.hdphone.mvp.view.webview.view.ZlJCommonWebView;
import com.ralbenor.platformsdk.library.zljLaunch.BaseTask;
import com.ralbenor.platformsdk.library.zljLaunch.InitThread;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.framework.browsemode.BrowseModeEntrance;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.SystemUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.webview.common.init.WebViewConfig;
import com.ralsavex.module.webview.common.init.WebViewInitialize;
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListManager;
import com.ralsavex.module.webview.container.widget.IViewCreateFactory;
import com.ralsavex.module.webview.prefetch.WebPrefetch;
import com.ralsavex.module.webview.prerender.WebPrerender;
import com.ralsavex.module.zzwebresource.ZZWebResource;
import com.ralsavex.module.zzwebresource.config.GlobalConfig;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CommonWebViewTask extends BaseTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void execute() {
        // A supported patch skips the whole setup.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14695, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // step1 初始化webview config
            WebViewConfig build = new WebViewConfig.Builder()
                    .application((Application) context)
                    .versionCode(AppConfigUtils.getVersionCode(context))
                    .versionName(AppConfigUtils.getVersionName(context))
                    .debug(false)
                    .baseUrl("https://app.shop.example")
                    .t("78")
                    .enableBuildInOfflinePackage(false)
                    .identifier(GlobalConfig.AppId.WELBELIX)
                    .userAgentExtra(getUserAgent())
                    .allowOpenUnsafeUrl(false)
                    .loadsImagesAutomatically(true)
                    .offlineResourceAppId(GlobalConfig.AppId.WELBELIX)
                    .webViewDelegateSet(new ZLJWebViewDelegateSet())
                    .abilityForWebSortRule(null)
                    .whiteListConfig(WhiteListConfigHelper.getWhiteListConfig())
                    .build();
            // Registers the built config before the resource, prerender and prefetch steps run.
            WebViewInitialize.INSTANCE.init(build);

            // step2 预加载资源化开启
            ZZWebResource.resources()
                    .enable(true);

            // step3 预加载WebView初始化
            WebPrerender.init(((Application) context), new IViewCreateFactory() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public WebView create(@NonNull Context context) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 14698, new Class[]{Context.class}, WebView.class);
                    if (proxy.isSupported) {
                        return (WebView) proxy.result;
                    }
                    // Builds each prerendered view as a ZlJCommonWebView with the context the
                    // prerender module supplies.
                    return new ZlJCommonWebView(context);
                }
            });
            // 预请求初始化
            WebPrefetch.init((Application) context);
            // 更新白名单路由规则 数据
            WhiteListManager.Companion.getInstance().executeUpdate();
        } catch (Exception e) {
            // A failure here leaves later steps unrun, and the task does not retry.
            e.printStackTrace();
        }
    }

    @NotNull
    private List<String> getUserAgent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14696, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List<String>) proxy.result;
        }
        // Holds exactly one user-agent entry.
        List<String> list = new ArrayList<>(1);
        String userAgent = String.format("Android/%1$s demoapp-v2/%2$s",
                SystemUtil.getSystemVersion(), AppConfigUtils.getVersionName(BaseApplication.getInstance())) ;
        Logger2.debug("CommonWebViewTask","demo userAgent="+userAgent);
        // Wraps the string in markers. With system version S and version name V, the entry is
        // "demo{Android/S demoapp-v2/V}demo". The version name is read from BaseApplication's
        // instance, not the task context.
        list.add("demo{"+userAgent+"}demo");
        return list;
    }

    @Override
    public boolean shouldRun() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14697, new Class[0], Boolean.TYPE);
        // Uses the same gate as the shot task: canInit must hold and browse mode must be full.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : canInit() && BrowseModeEntrance.getInstance().isFullMode();
    }

    @Override
    public InitThread getInitThread() {
        // Runs the setup on the main thread.
        return InitThread.MAIN_THREAD;
    }
}
