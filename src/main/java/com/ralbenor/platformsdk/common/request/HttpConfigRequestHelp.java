/*
 * Fetches remote configuration objects by key over HTTP and writes their values into static
 * app-wide settings, caches and intercept pools. requestCommonConfig asks the host named
 * "ralsavex" for key "commonConfig". If that request reports an error, it retries once against the
 * host named "zhuanzhuanv2". Either success path applies the flag settings, then the HTTP DNS
 * decision, then a conditional Retrofit rebuild, in that order. The remaining public methods each
 * run one independent request (debug jump data, H5 URL intercept data, screenshot reporting
 * config), and callers may run them in any order.
 */
package com.ralbenor.platformsdk.common.request;

import android.text.TextUtils;

import com.sylatec.debuglibrary.config.GlobalConfigManager;
import com.sylatec.debuglibrary.enity.JumpConfigData;
import com.ralbenor.platformsdk.bean.ApolloCommonConfigBean;
import com.ralbenor.platformsdk.bean.AppScreenShotBean;
import com.ralbenor.platformsdk.bean.intercept.ApiLegoTrackPool;
import com.ralbenor.platformsdk.bean.intercept.H5UrlInterceptPool;
import com.ralbenor.platformsdk.common.AppCommonCacheConfig;
import com.ralbenor.platformsdk.common.AppCommonConfig;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.http.RetrofitMgr;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.ZljHttpRequest;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.callback.HttpCallback;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.RootUtil;

import java.util.HashMap;
import java.util.List;

public class HttpConfigRequestHelp {


    /**
     * Thin wrapper used by both common-config success handlers; the client rebuild happens only
     * when AppCommonConfig.needRebuildRetrofit() returns true.
     */
    private static void resetRetrofit() {
        resetRetrofitIfEnabled();
    }

    /**
     * Called from the primary request's onError so the same key is fetched again from the second
     * host; the second request has no onError override, so a failure there ends the chain without
     * looping.
     */
    private static void requestCommonConfigFallback() {
        requestCommonConfigV2();
    }


    /**
     * Maps each string switch to a boolean by comparing it with "1". TextUtils.equals returns
     * false for null, so a field that is absent from the response turns its flag off rather than
     * keeping the previous value. For example, isCheckRoot "1" enables root checking, while "0",
     * "true" or null all disable it.
     */
    private static void applyCommonConfigFlags(ApolloCommonConfigBean apolloCommonConfigBean) {
        if (apolloCommonConfigBean == null) {
            return;
        }
        String apolloOpenApp = apolloCommonConfigBean.getCanOpenCookie();
        String canOverrideUrlLoading = apolloCommonConfigBean.getCanOverrideUrlLoading();
        String needSeePrivate = apolloCommonConfigBean.getNeedSeePrivate();
        String routerParseOpen = apolloCommonConfigBean.getRouterParseOpen();
        String isForbiddenDecodeUrl = apolloCommonConfigBean.getIsForbiddenDecodeUrl();
        String isOpenUseZzUrlParse = apolloCommonConfigBean.getIsOpenUseZzUrlParse();
        String isCheckRoot = apolloCommonConfigBean.getIsCheckRoot();
        String closeRedirectCheck = apolloCommonConfigBean.getCloseRedirectCheck();
        String isCheckStuck = apolloCommonConfigBean.getIsCheckStuck();
        String isPingCheck = apolloCommonConfigBean.getIsPingCheck();
        String isPrintStack = apolloCommonConfigBean.isPrintStack();
        String isFinancialGuideShow = apolloCommonConfigBean.getIsFinancialGuideShow();
        String isShowRootOrVirtualDialog = apolloCommonConfigBean.getIsShowRootOrVirtualDialog();
        String isShowScreenCaptureDialog = apolloCommonConfigBean.getIsShowScreenCaptureDialog();

        String isUseAndrSystemPicker = apolloCommonConfigBean.getAndrSystemPickerEnable();
        String isUseAndrPickerContact = apolloCommonConfigBean.getAndrPickerContact();
        String isUseAndrPickerStorage = apolloCommonConfigBean.getAndrPickerStorage();
        ApolloCommonConfigBean.RequestTime requestTime = apolloCommonConfigBean.getRequestTime();

        //获取云控当前是否显示理财引导层
        AppCommonConfig.setFinancialGuideShow(TextUtils.equals(isFinancialGuideShow, "1"));
        AppCommonConfig.setCanOpenCookie(TextUtils.equals(apolloOpenApp, "1"));
        // 是否允许拦截webView  url加载
        AppCommonConfig.setCanOverrideUrlLoading(TextUtils.equals(canOverrideUrlLoading, "1"));
        AppCommonConfig.setNeedSeePrivate(TextUtils.equals(needSeePrivate, "1"));
        AppCommonConfig.setRouterParseOpen(TextUtils.equals(routerParseOpen, "1"));
        //设置h5 地址是否解密
        AppCommonConfig.setForbiddenDecodeUrl(TextUtils.equals(isForbiddenDecodeUrl, "1"));
        //是否打开使用ZzUrlParse
        AppCommonConfig.setOpenUseZzUrlParse(TextUtils.equals(isOpenUseZzUrlParse, "1"));
        //是否打开开启提交手机截屏横幅
        AppCommonConfig.setShowScreenCaptureDialog(TextUtils.equals(isShowScreenCaptureDialog, "1"));
        AppCommonConfig.setAndrSystemPickerEnable(TextUtils.equals(isUseAndrSystemPicker, "1"));
        AppCommonConfig.setAndrPickerContact(TextUtils.equals(isUseAndrPickerContact, "1"));
        AppCommonConfig.setAndrPickerStorage(TextUtils.equals(isUseAndrPickerStorage, "1"));
        //是否打开ROOT安全检测
        AppCommonConfig.setCheckRoot(TextUtils.equals(isCheckRoot, "1"));
        //是否显示ROOT或者模拟器安全检测弹窗
        AppCommonConfig.setShowRootOrVirtualDialog(TextUtils.equals(isShowRootOrVirtualDialog, "1"));
        // The whole bean is cached before the root check runs, so the cache is already updated
        // even when reportRootCheck fires.
        AppCommonCacheConfig.getInstance().setCommonConfig(apolloCommonConfigBean);
        // isCheckRoot() reads back the value set just above, so the root check depends on this
        // response alone. On a rooted device a report is sent every time a common config is
        // applied, once per successful primary or fallback response.
        if (AppCommonConfig.isCheckRoot()) {
            boolean rooted = RootUtil.isRooted();
            if (rooted) {
                reportRootCheck();
            }
        }
        //关闭三方页面跳转检测
        AppCommonConfig.setCloseRedirectCheck(TextUtils.equals(closeRedirectCheck, "1"));

        //启动时及网络请求耗时统计
        if (!BeanUtils.isEmpty(requestTime)) {
            // Unlike the string switches, the timing settings are written only when requestTime is
            // non-empty. An empty or missing block leaves the previously stored open flag, URL
            // list and version unchanged.
            AppCommonConfig.setRequestTimeOpen(requestTime.isOpen());
            AppCommonConfig.setRequestTimeUrlList(requestTime.getUrlList());
            AppCommonConfig.setRequestTimeVersion(requestTime.getVersion());
        }

        // 卡顿检测
        AppCommonConfig.setCheckStuck(TextUtils.equals(isCheckStuck, "1"));
        // Set at the end like the other switches; a missing field turns stack printing off.
        AppCommonConfig.setPrintStack(TextUtils.equals(isPrintStack, "1"));
        AppCommonConfig.setPingCheckEnabled(TextUtils.equals(isPingCheck, "1"));
    }

    /**
     * HTTP DNS is enabled only when all three conditions hold: httpDNS equals "1", the parsed app
     * version code is at least the parsed server limit code, and the debug host manager reports
     * debug enabled. If any one of them fails, canUseHttpDns is written as false, which overwrites
     * any earlier true.
     */
    private static void applyHttpDnsConfig(ApolloCommonConfigBean apolloCommonConfigBean) {
        if (apolloCommonConfigBean == null) {
            return;
        }
        String httpDNS = apolloCommonConfigBean.getHttpDNS();
        String dnsLimitVersion = apolloCommonConfigBean.getDNSLimitVersion();
        String clientVersion = AppConfigUtils.getVersionName(BaseApplication.getInstance());
        int serviceVersionCode = AppConfigUtils.parseVersionCode(dnsLimitVersion);
        int currClientVersionCode = AppConfigUtils.parseVersionCode(clientVersion);
        boolean canUseHttpDns1 = TextUtils.equals(httpDNS, "1") && currClientVersionCode >= serviceVersionCode;
        boolean canDebugDns = DebugHostManage.getInstance().getDebugEnabled();
        // The log prints both the final value and the result before the debug gate, so a case
        // where the server allows HTTP DNS but the debug flag blocks it can be seen as "false
        // canUse:true".
        boolean canUseHttpDns = canUseHttpDns1 && canDebugDns;
        AppCommonConfig.setCanUseHttpDns(canUseHttpDns);
        Logger2.d("HttpConfigRequestHelp", "notifyCommonConfig canUseHttpDns-->" + canUseHttpDns + " canUse:" + canUseHttpDns1);
    }

    /**
     * Stores the business-specific parts of the config into two singleton pools: the H5 URL
     * intercept data first, then the API tracking data. A null bean is logged and neither pool is
     * touched.
     */
    private static void saveInterceptConfig(ApolloCommonConfigBean apolloCommonConfigBean) {
        if (null == apolloCommonConfigBean) {
            Logger2.e("HttpConfigRequestHelp", "the apolloCommonConfigBean == null,so you can't intercept url now!");
            return;
        }
        //保存云控中具体业务的数据
        H5UrlInterceptPool.getInstance().saveUrlInterceptData(apolloCommonConfigBean);

        ApiLegoTrackPool.getInstance().saveData(apolloCommonConfigBean);
    }

    /**
     * Rebuilding replaces the HTTP clients held by RetrofitMgr. It runs after the new flags and
     * HTTP DNS choice have been written, so the rebuilt clients are created after those settings
     * change.
     */
    private static void resetRetrofitIfEnabled() {
        if (AppCommonConfig.needRebuildRetrofit())
            RetrofitMgr.getInstance().rebuildClients();
    }


    /**
     * Turns the finance screenshot feature on if any entry in the realtime report list has
     * pagetype "screenshot". A null bean logs an error, while a null list returns silently.
     */
    private static void applyScreenShotConfig(AppScreenShotBean screenShotBean) {
        if (null == screenShotBean) {
            Logger2.e("HttpConfigRequestHelp", "the screenShotBean == null,so you can't intercept url now!");
            return;
        }
        List<HashMap<String, String>> screen_shot = screenShotBean.getRealtime_lego_report();
        if (screen_shot == null) {
            return;
        }
        for (HashMap<String, String> pagetype :
                screen_shot) {
            // The constant goes first so that an entry with no "pagetype" key compares as false
            // instead of throwing. The loop only ever sets the flag to true and stops at the first
            // match; nothing here sets it back to false.
            if ("screenshot".equals(pagetype.get("pagetype"))) {
                AppCommonConfig.setIsFinanceShotOpen(true);
                Logger2.d("HttpConfigRequestHelp", "setIsFinanceShotOpen true");
                break;
            }
        }
    }

    /**
     * 请求公共配置信息
     */

    public static void requestCommonConfig() {
        // Each key-based request sends a single "key" parameter to the same config path; the host
        // name and the key select which configuration comes back.
        ParamsMap paramsMap = new ParamsMap().putOpt("key", "commonConfig");
        ZljHttpRequest.getBuilder()
                .urlName("ralsavex")
                .url("zzopen/zljlab/getConfigObjectByKey")
                .params(paramsMap)
                .build()
                .request(new HttpCallback<ApolloCommonConfigBean>() {
                    // Only the primary request has an error handler, and it triggers the fallback
                    // on any error code. A successful response whose bean is null does not trigger
                    // the fallback.
                    @Override
                    public void onError(String errCode, String errMsg) {
                        requestCommonConfigFallback();
                    }

                    @Override
                    public void onSuccess(ApolloCommonConfigBean commonConfigBean) {
                        handleCommonConfig(commonConfigBean);
                    }

                    // When the bean is null, nothing is applied and no retry happens. Otherwise
                    // the steps run in a fixed order so that resetRetrofit comes after both
                    // setters.
                    public void handleCommonConfig(ApolloCommonConfigBean apolloCommonConfigBean) {
                        if (apolloCommonConfigBean != null) {
                            Logger2.d("HttpConfigRequestHelp", "requestCommonConfig-->" + apolloCommonConfigBean.toString());
                            applyCommonConfigFlags(apolloCommonConfigBean);
                            applyHttpDnsConfig(apolloCommonConfigBean);
                            // Runs after applyHttpDnsConfig, so any client rebuild happens after
                            // the HTTP DNS setting for this response has been written.
                            resetRetrofit();
                        }
                    }
                });
    }


    /**
     * 请求公共配置失败时，改用备用域名重新请求
     */
    private static void requestCommonConfigV2() {
        // Same key and path as the primary request; only the host name differs. A successful
        // response is applied in exactly the same way as a primary success.
        ParamsMap paramsMap = new ParamsMap().putOpt("key", "commonConfig");
        ZljHttpRequest.getBuilder().urlName("zhuanzhuanv2")
                .url("zzopen/zljlab/getConfigObjectByKey")
                .params(paramsMap)
                .build()
                .request(new HttpCallback<ApolloCommonConfigBean>() {
                    @Override
                    public void onSuccess(ApolloCommonConfigBean commonConfigBean) {
                        handleCommonConfigV2(commonConfigBean);
                    }

                    public void handleCommonConfigV2(ApolloCommonConfigBean apolloCommonConfigBean) {
                        if (apolloCommonConfigBean != null) {
                            Logger2.d("HttpConfigRequestHelp", "requestCommonConfigV2-->" + apolloCommonConfigBean.toString());
                            applyCommonConfigFlags(apolloCommonConfigBean);
                            applyHttpDnsConfig(apolloCommonConfigBean);
                            resetRetrofit();
                        }
                    }
                });
    }


    /**
     * Fetches the "debugEgg" config as JumpConfigData and hands it to the debug library's
     * GlobalConfigManager. Errors are not handled here, and a null body leaves the stored data
     * unchanged.
     */
    public static void requestEggConfig() {
        ParamsMap paramsMap = new ParamsMap().putOpt("key", "debugEgg");
        ZljHttpRequest.getBuilder()
                .urlName("ralsavex")
                .url("zzopen/zljlab/getConfigObjectByKey")
                .params(paramsMap)
                .build()
                .request(new HttpCallback<JumpConfigData>() {
                    @Override
                    public void onSuccess(JumpConfigData commonConfigBean) {
                        handleEggConfig(commonConfigBean);
                    }

                    public void handleEggConfig(JumpConfigData jumpConfigData) {
                        if (jumpConfigData != null) {
                            Logger2.d("HttpConfigRequestHelp", "requestEggConfig-->" + jumpConfigData);
                            GlobalConfigManager.getInstance().setJumpConfigData(jumpConfigData);
                        }
                    }
                });
    }

    /**
     * 请求H5的网页链接
     */
    public static void requestH5UrlCommonConfig() {
        // The "webviewMerge" response is parsed into the same bean type as the common config, but
        // only the intercept data is used. Flags, HTTP DNS and Retrofit are left untouched.
        ParamsMap paramsMap = new ParamsMap().putOpt("key", "webviewMerge");
        ZljHttpRequest.getBuilder().urlName("ralsavex")
                .url("zzopen/zljlab/getConfigObjectByKey")
                .params(paramsMap)
                .build()
                .request(new HttpCallback<ApolloCommonConfigBean>() {
                    @Override
                    public void onSuccess(ApolloCommonConfigBean apolloCommonConfigBean) {
                        handleH5UrlConfig(apolloCommonConfigBean);
                    }

                    public void handleH5UrlConfig(ApolloCommonConfigBean apolloCommonConfigBean) {
                        if (apolloCommonConfigBean != null) {
                            Logger2.d("HttpConfigRequestHelp", "requestH5UrlCommonConfig-->" + apolloCommonConfigBean.toString());
                            saveInterceptConfig(apolloCommonConfigBean);
                        }
                    }
                });
    }

    public static void requestScreenShotConfig() {
        Logger2.d("HttpConfigRequestHelp", "screenshot-fina--> start");
        // This endpoint takes a "keys" parameter rather than the "key" used by the other requests.
        ParamsMap paramsMap = new ParamsMap().putOpt("keys", "zzapp_common_config");
        // This uses a full URL and no host key, so the request is not routed through the
        // "ralsavex" host mapping.
        ZljHttpRequest.getBuilder().url("https://feconf.example/feconf/app")
                .params(paramsMap)
                .build()
                .request(new HttpCallback<AppScreenShotBean>() {
                    @Override
                    public void onSuccess(AppScreenShotBean screenShotBean) {
                        // Both null and non-null results are logged, so an empty response can be
                        // told apart from a request that never returned.
                        handleScreenShotConfig(screenShotBean);
                    }

                    public void handleScreenShotConfig(AppScreenShotBean screenShotBean) {
                        if (screenShotBean != null) {
                            Logger2.d("HttpConfigRequestHelp", "requestScreenShot-->" + screenShotBean);
                            applyScreenShotConfig(screenShotBean);
                        } else {
                            Logger2.d("HttpConfigRequestHelp", "requestScreenShot = null ");
                        }
                    }
                });
    }

    /**
     * Sends a single exception-monitor event with is_root set to "1". Callers reach this only when
     * root checking is enabled and RootUtil reports the device as rooted.
     */
    private static void reportRootCheck() {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putParamsWithNotNull("is_root", "1");
        ExceptionMonitorTrack.report("ZLJ_RootCheck", null, "root检测", "上报手机root数据", paramsMap);
    }
}
