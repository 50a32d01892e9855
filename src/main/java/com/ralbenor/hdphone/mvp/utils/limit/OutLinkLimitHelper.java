/*
 * Decides whether a URL's host may be opened by checking it against a set of allowed domains held
 * in one lazily created instance. addWhiteList adds domains to that set, and isAllowedUrl takes
 * the URL's host and accepts it when it equals an allowed domain or ends with one after a dot. A
 * rejected URL is reported to the exception monitor and logged as a popup-show event before false
 * is returned. Each public method first hands the call to the Robust PatchProxy, and a supported
 * proxy result replaces the method's own.
 */
package com.ralbenor.hdphone.mvp.utils.limit;

import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.common.ZljLegoParamsValue;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OutLinkLimitHelper {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference before the
     * constructor has finished.
     */
    private static volatile OutLinkLimitHelper instance = null;

    public static ChangeQuickRedirect changeQuickRedirect;

    private OutLinkLimitHelper() {
        // hostWhiteList has no initializer, so it is still null when this runs and the map is
        // created here.
        if (hostWhiteList == null) {
            hostWhiteList = new HashMap<>(16);
        }
    }

    public static OutLinkLimitHelper getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8839, new Class[0], OutLinkLimitHelper.class);
        if (patchProxyResult.isSupported) {
            return (OutLinkLimitHelper) patchProxyResult.result;
        }

        // The second null check inside the lock stops two threads that both passed the first check
        // from building two instances.
        if (instance == null) {
            synchronized (OutLinkLimitHelper.class) {
                if (instance == null) {
                    instance = new OutLinkLimitHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Only the keys matter: addWhiteList stores each domain with a null value, and isAllowedUrl
     * reads only the keys.
     */
    private HashMap<String, String> hostWhiteList;

    /**
     * @return true : 放行  false：拦截
     */
    public boolean isAllowedUrl(String url) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 8841, new Class[]{String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }

        String host = StringUtils.getHost(url);
        // An empty white list lets every url through
        boolean isCheckOK = true;
        // Stops at the first matching domain; if the list is non-empty and nothing matches, the
        // flag keeps the false from the last entry.
        for (Map.Entry<String, String> hostInfo : hostWhiteList.entrySet()) {
            isCheckOK = isHostInDomain(host, hostInfo.getKey());
            if (isCheckOK) {
                break;
            }
        }

        if (!isCheckOK) {
            ExceptionMonitorTrack.trackException("ZLJ_UnSafeUrlHost", ActivityUtils.getTopActivityName(), "外链拦截", url);
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put(ZljLegoParamsKey.INSTANCE.getSectionId(), "103");
            paramsMap.put(ZljLegoParamsKey.INSTANCE.getJumpUrl(), url);
            ZPMTracker.INSTANCE.trackPopupShowById("common",
                    "外链拦截",
                    ZljLegoParamsValue.PopupValue.INSTANCE.getOutLinkIntercept(),paramsMap);
        }

        Logger2.log("OutLinkLimitHelper", "白名单检测结果 isCheckOK = " + isCheckOK);
        return isCheckOK;
    }

    /**
     * For example, host "m.example.com" and domain "example.com" give the suffix ".example.com"
     * (12 chars), which the 13-char host ends with, so it passes. "badexample.com" ends in
     * "dexample.com" and fails.
     */
    private static boolean isHostInDomain(String host, String domain) {
        if (host == null || domain == null || domain.isEmpty()) {
            return false;
        }
        if (host.equalsIgnoreCase(domain)) {
            return true;
        }
        // With the leading dot, the match falls only on a label boundary, and a domain given as
        // ".example.com" does not match the bare host "example.com".
        String suffix = domain.startsWith(".") ? domain : "." + domain;
        return host.length() > suffix.length()
                && host.regionMatches(true, host.length() - suffix.length(), suffix, 0, suffix.length());
    }

    public void addWhiteList(List<String> domainList) {
        if (PatchProxy.proxy(new Object[]{domainList}, this, changeQuickRedirect, false, 8840, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // The map keys collapse duplicate domains, and adding never removes earlier entries.
        for (String domain : domainList) {
            hostWhiteList.put(domain, null);
        }

        Logger2.log("OutLinkLimitHelper", "mOutLinkJumpLimitMap : " + hostWhiteList.keySet().toString());

    }
}
