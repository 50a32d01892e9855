/*
 * Keeps web-view fragments pre-rendering in a host activity's container so detail pages can reuse
 * one that has already loaded. init records the activity and container, then on the first idle of
 * the looper registers a page-status callback and adds a fragment to the creating stack. Once
 * onPageLoadRequested has set pendingFinish, a finished page makes removeFragment detach the
 * newest creating fragment, report its load time and push it to the cached stack, and then another
 * creation starts. obtainWebViewFragment pops a cached fragment and starts a replacement. No
 * creation happens until requestPreloadConfig's response sets preRenderEnabled.
 */
package com.ralbenor.hdphone.mvp.view.webview.pool;

import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.ralbenor.hdphone.mvp.view.webview.ZljWebViewFragment;
import com.ralbenor.hdphone.mvp.view.webview.entity.PreloadConfigBean;
import com.ralbenor.hdphone.mvp.view.webview.entity.ProductInfoV2Bean;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.ZljHttpRequest;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.callback.HttpCallback;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralsavex.zljlego.track.LegoManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Single shared instance whose mutable state is not synchronized.
 */
public class PreloadWebViewFragment {

    public static PreloadWebViewFragment getInstance() {
        return Holder.instance;
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialization makes that happen once.
     */
    private static class Holder {
        private static final PreloadWebViewFragment instance = new PreloadWebViewFragment();
    }

    /**
     * Fragments whose pre-render completed and were reset; obtainWebViewFragment pops them last-in
     * first-out, and creation stops while three or more are here.
     */
    private final Stack<ZljWebViewFragment> cachedFragments = new Stack<>();
    /**
     * Fragments added to the container but not yet handed off; at most three, and the next tag
     * index comes from its size.
     */
    private final Stack<ZljWebViewFragment> creatingFragments = new Stack<>();
    private FragmentActivity activity;
    private @IdRes
    int containerId;
    // 1: 初始, 2: 开始加载, 3: 加载完成
    private int webStatus = 1;
    /**
     * Set by onPageLoadRequested; a finished page triggers the hand-off only while this is true.
     */
    private boolean pendingFinish;
    /**
     * Gates createWebViewFragment, so nothing is pre-rendered until the config response enables
     * it.
     */
    private boolean preRenderEnabled = false;
    /**
     * Stays null until init's idle handler registers it, so onPageStarted and onPageFinished do
     * nothing before then.
     */
    private IWebStatusCall webStatusCall;
    /**
     * Holds at most four entries: a put into a map that already has four clears it first, leaving
     * one entry.
     */
    private Map<String, ProductInfoV2Bean> productInfoCache = new HashMap<>();
    /**
     * Overwritten by every creation, so the measured cost runs from the latest creation, not the
     * one that finished.
     */
    private long startTime;
    private long endTime;

    private PreloadWebViewFragment() {
    }

    private void registerWebStatusCall() {
        setWebStatusCall(new IWebStatusCall() {
            @Override
            public void onPageStarted() {
                Logger2.debug("PreloadWebViewFragment", "webView status registerWebStatusCall onPageStarted ");
                webStatus = 2;
            }

            @Override
            public void onPageFinished() {
                Logger2.debug("PreloadWebViewFragment", "webView status registerWebStatusCall onPageFinished ");
                webStatus = 3;
                if (pendingFinish) {
                    Logger2.debug("PreloadWebViewFragment", "webView status registerWebStatusCall onPageFinished  time: " +System.currentTimeMillis());
                    // Removing first drops the creating count, so the creation that follows is not
                    // blocked by the limit of three.
                    PreloadWebViewFragment.this.removeFragment();
                    PreloadWebViewFragment.this.createWebViewFragment();
                }
            }
        });
    }

    private void removeFragment() {
        Logger2.info("PreloadWebViewFragment", "removeFragment start");
        // activity is null after onActivityDestroy; returning here leaves both stacks and the
        // flags untouched.
        if (activity == null) {
            return;
        }
        if (creatingFragments.empty()) {
            Logger2.info("PreloadWebViewFragment", "removeFragment create webView is empty");
            return;
        }
        // Pops the most recently created fragment, whichever page actually reported finished.
        ZljWebViewFragment zljWebViewFragment = creatingFragments.pop();
        if (zljWebViewFragment == null) {
            Logger2.info("PreloadWebViewFragment", "removeFragment fragment is empty");
            return;
        }
        endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        String overTime = "0";
        // For example, 16000 ms gives overTime "1", while exactly 15000 ms stays "0".
        if (costTime > 15*1000){
            overTime = "1";
        }
        Logger2.debug("PreloadWebViewFragment", "h5 time:" +(costTime));
        LegoManager.getInstance().createTracker().setPageType("ZLJLOGPAGE").setActionType("log_info").addParam("log_type", "prerender").addParam("costTime", String.valueOf(costTime)).addParam("overTime", overTime).track();
        // Order: the fragment is notified and reset, detached from the manager, then cached for
        // obtainWebViewFragment.
        zljWebViewFragment.onPreRenderComplete();
        zljWebViewFragment.resetForReuse();
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state.
        activity.getSupportFragmentManager().beginTransaction().remove(zljWebViewFragment).commitAllowingStateLoss();
        cachedFragments.push(zljWebViewFragment);
        // Both flags reset so that the next page's finish waits for a new load request.
        pendingFinish = false;
        webStatus = 1;
        Logger2.info("PreloadWebViewFragment", "removeFragment end");
    }

    private void createWebViewFragment() {
        // Preconditions: pre-render enabled by config, init called since the last destroy, and
        // room in both stacks.
        if (!preRenderEnabled) {
            Logger2.info("PreloadWebViewFragment", "createWebViewFragment can not create");
            return;
        }
        if (activity == null || containerId == 0) {
            Logger2.info("PreloadWebViewFragment", "createWebViewFragment activity is null");
            return;
        }
        if (cachedFragments.size() >= 3) {
            Logger2.info("PreloadWebViewFragment", "createWebViewFragment cache size above three");
            return;
        }

        if (creatingFragments.size() >= 3) {
            Logger2.info("PreloadWebViewFragment", "createWebViewFragment create size above three");
            return;
        }
        startTime = System.currentTimeMillis();
        Logger2.info("PreloadWebViewFragment", "createWebViewFragment start");
        // The flags are reset only when nothing is in progress, so a pending finish for an earlier
        // fragment survives.
        if (creatingFragments.empty()) {
            pendingFinish = false;
            webStatus = 1;
        }
        // With two creating fragments the new tag is "ZljWebViewFragmentTag2"; tags can repeat
        // after pops.
        String tag = "ZljWebViewFragmentTag" + creatingFragments.size();
        ZljWebViewFragment zljWebViewFragment = new ZljWebViewFragment();
        Bundle bundle = new Bundle();
        // The fixed detail URL carries isPreRender=1 so the page can tell it is loading as a
        // pre-render.
        bundle.putString("extra_url", "https://m.shop.example/mall_detail/?isPreRender=1&needHideHead=3&needNewWebview=1");
        zljWebViewFragment.setArguments(bundle);
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(containerId, zljWebViewFragment, tag)
                .commitAllowingStateLoss();
        // The commit runs asynchronously, so the fragment is tracked here before the manager
        // attaches it.
        creatingFragments.push(zljWebViewFragment);
        Logger2.info("PreloadWebViewFragment", "createWebViewFragment end");
    }

    private void clearStacks() {
        creatingFragments.clear();
        cachedFragments.clear();
    }

    /**
     * After this, every creation and removal returns early until init is called again; the stacked
     * fragments are dropped without any transaction.
     */
    public void onActivityDestroy() {
        Logger2.info("PreloadWebViewFragment", "destroyActivity");
        activity = null;
        containerId = 0;
        clearStacks();
    }

    /**
     * Returns the live map, so callers see and alter the same entries.
     */
    public Map<String, ProductInfoV2Bean> getProductInfoCache() {
        return productInfoCache;
    }

    /**
     * Returns null when nothing is cached; the caller then has to load its own page, because the
     * creation started here needs time to finish.
     */
    @Nullable
    public ZljWebViewFragment obtainWebViewFragment() {
        Logger2.info("PreloadWebViewFragment", "getZljWebViewFragment start");
        if (cachedFragments.empty()) {
            Logger2.info("PreloadWebViewFragment", "getZljWebViewFragment is empty");
            // A full creating stack means none of them finished, so its fragments are removed and
            // it is dropped to let a new pre-render start.
            if (creatingFragments.size() >= 3){
                // With no activity, the full stack is only cleared, without a removal transaction.
                if (activity != null) {
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    for (ZljWebViewFragment fragment : creatingFragments) {
                        transaction.remove(fragment);
                    }
                    transaction.commitAllowingStateLoss();
                }
                creatingFragments.clear();
            }
            createWebViewFragment();
            return null;
        }
        Logger2.info("PreloadWebViewFragment", "getZljWebViewFragment mCachedWebViewFragmentStack size：" + cachedFragments.size());
        ZljWebViewFragment zljWebViewFragment = cachedFragments.pop();
        // Starts a replacement for the popped fragment, subject to the same limits.
        createWebViewFragment();
        Logger2.info("PreloadWebViewFragment", "getZljWebViewFragment end");
        return zljWebViewFragment;
    }

    /**
     * Clears both stacks so fragments belonging to an earlier activity are not reused.
     */
    public void init(FragmentActivity activity, @IdRes int containerId) {
        this.containerId = containerId;
        this.activity = activity;
        clearStacks();
        // Returning false removes the handler, so registration and the first creation run once,
        // after the queued work.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                PreloadWebViewFragment.this.registerWebStatusCall();
                PreloadWebViewFragment.this.createWebViewFragment();
                return false;
            }
        });
    }

    public void putProductInfo(String key, ProductInfoV2Bean productInfo) {
        // A null key or value is ignored, leaving the cache unchanged.
        if (key == null || productInfo == null) {
            return;
        }
        if (productInfoCache.size() > 3) {
            productInfoCache.clear();
        }
        productInfoCache.put(key, productInfo);
    }

    public void setWebStatusCall(IWebStatusCall webStatusCall) {
        this.webStatusCall = webStatusCall;
    }

    public void requestPreloadConfig() {
        ParamsMap params = new ParamsMap();
        params.putOpt("key", "H5PreRender");
        ZljHttpRequest.newBuilder().urlName("ralsavex").url("zzopen/zljlab/getConfigObjectByKey").params(params).build().request(new HttpCallback<PreloadConfigBean>() {

            @Override
            public void onSuccess(PreloadConfigBean zljBaseResponse) {
                if (zljBaseResponse != null) {
                    Logger2.info("PreloadWebViewFragment", "requestPreloadConfig : " + zljBaseResponse.toString());
                    // TextUtils.equals handles null; any value other than "1" or "1.0" disables
                    // pre-rendering, and a failed request keeps the previous value.
                    preRenderEnabled = TextUtils.equals(zljBaseResponse.getIsOpenPreRender(), "1") || TextUtils.equals(zljBaseResponse.getIsOpenPreRender(), "1.0");
                }
            }

        });
    }

    /**
     * Forwards to the registered callback, which moves webStatus to 3 and may trigger the
     * hand-off.
     */
    public void onPageFinished() {
        if (webStatusCall != null) {
            webStatusCall.onPageFinished();
        }
    }

    /**
     * Forwards to the registered callback, which moves webStatus to 2.
     */
    public void onPageStarted() {
        if (webStatusCall != null) {
            webStatusCall.onPageStarted();
        }
    }

    public void onPageLoadRequested(String url) {
        if (url != null) {
            url.startsWith("http");
        }
        // pendingFinish is set for any url, including null.
        pendingFinish = true;
    }
}
