/*
 * Builds the WebView container's WhiteListConfig from host lists held by ConfigInfoHelper, plus a
 * fixed list of host suffixes for the open-host-path list. Each call builds a new config with new
 * list instances rather than caching one. Both static methods can be replaced by a hot patch
 * through changeQuickRedirect.
 */
package com.ralbenor.hdphone.mvp.view.webview.init;

import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WhiteListConfigHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 从 ConfigInfoHelper 获取 WhiteListConfig
     */
    public static WhiteListConfig getWhiteListConfig() {
        // When a hot patch is installed, its config is returned and nothing below is built.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19070, new Class[0], WhiteListConfig.class);
        if (result.isSupported)
            return (WhiteListConfig) result.result;
        // Each ConfigInfoHelper list is copied into a new ArrayList, so the built config does not
        // share those collections and later changes to them do not reach it.
        return new WhiteListConfig.Builder()
                .setDefaultOpenHostWhiteList(new ArrayList<String>(ConfigInfoHelper.INSTANCE.getH5Blacklist()))
                .setDefaultApiHostWhiteList(new ArrayList<String>(ConfigInfoHelper.INSTANCE.getH5Blacklist()))
                .setDefaultCookieHostWhiteList(new ArrayList<String>(ConfigInfoHelper.INSTANCE.getH5Whitelist()))
                .setDefaultCookieHostBanList(new ArrayList<String>(ConfigInfoHelper.INSTANCE.getH5Preloads()))
                .setDefaultOpenHostPathWhiteList(getOpenHostPathWhiteList())
                .build();
    }

    /**
     * open host path white list
     */
    private static List<String> getOpenHostPathWhiteList() {
        // A hot patch, when installed, supplies this list instead of the fixed one below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19071, new Class[0], List.class);
        if (result.isSupported)
            return (List<String>) result.result;
        // Arrays.asList returns a fixed-size list, so add or remove on it throws
        // UnsupportedOperationException. Each host appears both with and without a leading dot,
        // for example .alipay.com and alipay.com.
        return Arrays.asList(new String[]{
                ".shop.example", ".market.example", ".ixlelor.com", ".alipay.com",
                "market.example", "shop.example", "ixlelor.com", "alipay.com"
        });
    }
}
