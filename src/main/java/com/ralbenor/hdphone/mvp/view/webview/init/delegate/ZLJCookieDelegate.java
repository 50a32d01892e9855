/*
 * Supplies the web container with the app's cookie values. buildCookieParams gathers the login
 * token, version, device, network, location, channel and CPU-mode fields into one map, which three
 * callers rebuild on every use. getCookie joins that map into one cookie string. getClearCookies
 * and getSyncCookies give each target domain its own copy of the map plus Domain and Path
 * attributes. The targets are two fixed default domains, plus the page host when it lies outside
 * both, and on sync that host gets everything except the login token.
 */
package com.ralbenor.hdphone.mvp.view.webview.init.delegate;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.common.AppCommonConfig;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.framework.browsemode.BrowseModeEntrance;
import com.ralbenor.platformsdk.logic.core.http.PlatformSdkConfig;
import com.ralbenor.platformsdk.trackhelper.LegoTrackParamHelper;
import com.ralbenor.platformsdk.util.AppChannelTools;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralbenor.platformsdk.util.NetworkUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.SystemUtil;
import com.ralbenor.platformsdk.util.UrlEncoderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.webview.common.buz.delegate.ICookieDelegate;
import com.ralsavex.module.webview.container.buz.cookie.data.ClearCookieData;
import com.ralsavex.module.webview.container.buz.cookie.data.SyncCookieData;
import com.ralsavex.module.webview.container.buz.cookie.data.UrlClearCookieData;
import com.ralsavex.module.webview.container.buz.cookie.data.UrlSyncCookieData;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class ZLJCookieDelegate implements ICookieDelegate {
    /**
     * When this holds a redirect that supports a method, that method returns the redirect's result
     * instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean cookieRemoveLatLon() {
        // Returns false directly, with no PatchProxy check, so unlike the other methods it cannot
        // be redirected.
        return false;
    }

    @Nullable
    @Override
    public String getCookie() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19073, new Class[0], String.class);
        if (result.isSupported)
            return (String) result.result;
        // Each entry becomes key=value followed by a semicolon, the last one included, in the
        // map's iteration order; for example the fixed t entry contributes t=78;.
        StringBuffer cookieBuf = new StringBuffer();
        Map<String, String> params = buildCookieParams();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            cookieBuf.append(key).append("=").append(params.get(key)).append(";");
        }
        // Every double quote is escaped, which affects the quoted token: a token abc, stored as
        // "abc", ends up as PPU=\"abc\";.
        return cookieBuf.toString().replace("\"", "\\\"");
    }

    @NotNull
    private Map<String, String> buildCookieParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19074, new Class[0], Map.class);
        if (result.isSupported)
            return (Map<String, String>) result.result;
        // Rebuilt on every call, so each cookie string or per-domain map reflects login, location
        // and network state at that moment.
        ParamsMap paramsMap = new ParamsMap();
        // One try block covers every put. If any lookup throws, the entries added before it stay,
        // the rest are missing, and the partial map is still returned.
        try {
            // A present token is wrapped in double quotes; a null or empty token gives an empty
            // string rather than a pair of quotes.
            String PPU = TextUtils.isEmpty(UserInfoHelper.getUserToken()) ? "" : "\"" + UserInfoHelper.getUserToken() + "\"";
            paramsMap.putOptWithEmpty("PPU", PPU);
            paramsMap.putOptWithEmpty("Safe-PPU", PPU);
            paramsMap.putOptWithEmpty("t", "78");
            paramsMap.putOptWithEmpty("v", PlatformSdkConfig.appVersion);
            paramsMap.putOptWithEmpty("zlj_device_id",
                    DeviceUuidFactory.getInstance().getDeviceUuid());
            // The model is trimmed, stripped of all whitespace and then URL-encoded, so a model "A
            // 10" becomes A10.
            paramsMap.putOptWithEmpty("zlj_device_name", UrlEncoderUtils.urlEncode(ZZPrivacy.information().buildInfo().model().trim()
                    .replaceAll("\\s*", "")));
            paramsMap.putOptWithEmpty("zlj_network_type",
                    NetworkUtils.getNetworkType(BaseApplication.getInstance()));
            paramsMap.putOptWithEmpty("zlj_user_type", ConfigInfoHelper.INSTANCE.getDynamicUserId());
            paramsMap.putOptWithEmpty("zlj_city_code", ConfigInfoHelper.INSTANCE.getCityCode());
            paramsMap.putOptWithEmpty("zlj_area_code", ConfigInfoHelper.INSTANCE.getAreaCode());
            paramsMap.putOptWithEmpty("zlj_system_version",
                    SystemUtil.getSystemVersion());
            paramsMap.putOptWithEmpty("zlj_channel_name",
                    AppChannelTools.getChannelName());
            paramsMap.putOptWithEmpty("zlj_channel_id", AppChannelTools.getChannelId());
            // 指示是否支持64bit应用
            paramsMap.putOptWithEmpty("zlj_support64bit",
                    AppConfigUtils.is64BitSupported() ? "1" : "0");
            // Boolean flags here and below are written as "1" or "0".
            paramsMap.putOptWithEmpty("zlj_is64bit",
                    AppCommonConfig.is64Bit() ? "1" : "0");
            paramsMap.putOptWithEmpty("zlj_browse_mode",
                    BrowseModeEntrance.getInstance().isBrowseMode2() ? "1" : "0");
            paramsMap.putOptWithEmpty("channelid",
                    AppChannelTools.getChannelId());
            paramsMap.putOptWithEmpty("tk", LegoTrackParamHelper.getDeviceToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paramsMap;
    }

    @NonNull
    @Override
    public ClearCookieData getClearCookies(@NonNull String url, @Nullable String key, @NonNull Map<String, String> cookieMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, key, cookieMap}, this, changeQuickRedirect, false, 19077, new Class[]{String.class, String.class, Map.class}, ClearCookieData.class);
        if (result.isSupported)
            return (ClearCookieData) result.result;
        List<UrlClearCookieData> clearCookieDatas = new ArrayList<>();
        try {
            // A malformed url throws here. The catch leaves the list empty, but a ClearCookieData
            // is still returned with the clear-all flag taken from key.
            URL urlBuilder = new URL(url);
            String host = urlBuilder.getHost();

            List<String> defaultDomains = getDefaultDomains();
            if (!host.contains(".resale.example") && !host.contains(".refurb.example")) {
                defaultDomains.add(host);
            }
            for (String domain : defaultDomains) {
                // Each domain gets its own full copy of the parameter set as the cookies to clear
                // there.
                Map<String, String> deleteCookieMap = new HashMap<>(buildCookieParams());

                Map<String, String> deleteCookieAttrs = new HashMap<>(2);
                deleteCookieAttrs.put("Domain", domain);
                deleteCookieAttrs.put("Path", "/");

                UrlClearCookieData data = new UrlClearCookieData(domain, deleteCookieMap, deleteCookieAttrs);
                clearCookieDatas.add(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ClearCookieData delegateData = new ClearCookieData(shouldClearAll(key), clearCookieDatas);
        return delegateData;
    }

    @NotNull
    private List<String> getDefaultDomains() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19075, new Class[0], List.class);
        if (result.isSupported)
            return (List<String>) result.result;
        // A new mutable list is returned on each call because both cookie builders append the page
        // host to it.
        List<String> defaultDomains = new ArrayList<>();
        defaultDomains.add(".resale.example");
        defaultDomains.add(".refurb.example");
        return defaultDomains;
    }

    private boolean shouldClearAll(@Nullable String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 19076, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported)
            return (Boolean) result.result;
        if (key == null) return true;

        // This is a substring test, so zlj_city_code, which contains t, gives false, while abc
        // gives true.
        boolean should = !(key.contains("PPU") ||
                key.contains("Safe-PPU") ||
                key.contains("t") ||
                key.contains("v"));
        return should;
    }

    @NonNull
    @Override
    public SyncCookieData getSyncCookies(@NonNull String url, @NonNull Map<String, String> cookieMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, cookieMap}, this, changeQuickRedirect, false, 19078, new Class[]{String.class, Map.class}, SyncCookieData.class);
        if (result.isSupported)
            return (SyncCookieData) result.result;
        List<UrlSyncCookieData> syncCookieDatas = new ArrayList<>();
        try {
            URL urlBuilder = new URL(url);
            String host = urlBuilder.getHost();
            List<String> defaultDomains = getDefaultDomains();
            if (!host.contains(".resale.example") && !host.contains(".refurb.example")) {
                defaultDomains.add(host);
            }
            for (String domain : defaultDomains) {
                // A fresh copy per domain means removing the token for one domain leaves the other
                // domains' maps intact.
                Map<String, String> deleteCookieMap = new HashMap<>(buildCookieParams());
                // Only the appended page host can match here, because the defaults begin with a
                // dot. That host therefore receives every value except PPU and Safe-PPU, and the
                // token is synced only to the two default domains.
                if (domain.equals(host)) {
                    deleteCookieMap.remove("PPU");
                    deleteCookieMap.remove("Safe-PPU");
                }
                Map<String, String> deleteCookieAttrs = new HashMap<>(2);
                deleteCookieAttrs.put("Domain", domain);
                deleteCookieAttrs.put("Path", "/");
                UrlSyncCookieData data = new UrlSyncCookieData(domain, deleteCookieMap, deleteCookieAttrs);
                syncCookieDatas.add(data);
            }
        } catch (Exception e) {
            // A malformed url leaves the list empty, and a SyncCookieData with no entries is
            // returned.
            e.printStackTrace();
        }
        SyncCookieData delegateData = new SyncCookieData(syncCookieDatas);
        return delegateData;
    }
}
