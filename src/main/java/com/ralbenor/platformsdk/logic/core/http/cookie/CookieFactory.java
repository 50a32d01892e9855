/*
 * Builds a set of common request parameters and sends it in one of two forms. The parameters cover
 * the user token, app version, device, network, location and channel data. loadCookies turns each
 * parameter into a cookie scoped to the request host, then appends stored cookies whose names are
 * still free, so generated values win over stored ones of the same name. buildCookieHeader renders
 * the same parameters as one header string. The parameters are rebuilt on every call from the
 * current login, config and device state.
 */
package com.ralbenor.platformsdk.logic.core.http.cookie;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralbenor.platformsdk.common.AppCommonConfig;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class CookieFactory {
    /**
     * Each method passes this to PatchProxy.proxy, which decides whether a patch result is
     * returned or the regular body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static void addCookie(Cookie cookie, List<Cookie> cacheCookies) {
        if (PatchProxy.proxy(new Object[]{cookie, cacheCookies}, null, changeQuickRedirect, true, 31036, new Class[]{Cookie.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null cookie is skipped, so this path never puts null entries in the list.
        if (null != cookie) {
            cacheCookies.add(cookie);
        }
    }

    @NonNull
    private static Cookie buildCookie(@NonNull HttpUrl httpUrl, String key, String value) {
        Object[] args = {httpUrl, key, value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {HttpUrl.class, String.class, String.class};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 31033, paramTypes, Cookie.class);
        if (proxy.isSupported) {
            return (Cookie) proxy.result;
        }
        // Each cookie is host-only for the request host with path "/", so it matches every path
        // there. okhttp's builder throws on an invalid host, name or value, and loadCookies
        // catches that.
        return new Cookie.Builder().domain(httpUrl.host()).path("/").name(key).value(value).build();
    }

    @NonNull
    private static Map<String, String> buildCommonParams() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[0];
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 31034, paramTypes, Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        ParamsMap paramsMap = new ParamsMap();
        // The token is wrapped in double quotes, so a token abc is sent as "abc" with the quotes
        // included. ZljCookie strips these quotes when a PPU cookie comes back, and Safe-PPU
        // always carries the same value as PPU.
        paramsMap.putOptWithEmpty("PPU", "\"" + UserInfoHelper.getUserToken() + "\"");
        paramsMap.putOptWithEmpty("Safe-PPU", "\"" + UserInfoHelper.getUserToken() + "\"");
        paramsMap.putOptWithEmpty("t", String.valueOf(78));
        paramsMap.putOptWithEmpty("v", PlatformSdkConfig.appVersion);
        paramsMap.putOptWithEmpty("zlj_device_id", DeviceUuidFactory.getInstance().getDeviceUuid());
        String model = ZZPrivacy.information().buildInfo().model();
        // The model is URL-encoded because cookie values may not hold spaces or separators such as
        // ';'. The encoded value is reused for model.
        paramsMap.putOptWithEmpty("zlj_device_name", UrlEncoderUtils.urlEncode(model));
        paramsMap.putOptWithEmpty("model", UrlEncoderUtils.urlEncode(model));
        paramsMap.putOptWithEmpty("zlj_network_type", NetworkUtils.getNetworkType(BaseApplication.getInstance()));
        paramsMap.putOptWithEmpty("zlj_user_type", ConfigInfoHelper.INSTANCE.getDynamicUserId());
        paramsMap.putOptWithEmpty("zlj_city_code", ConfigInfoHelper.INSTANCE.getCityCode());
        paramsMap.putOptWithEmpty("zlj_area_code", ConfigInfoHelper.INSTANCE.getAreaCode());
        paramsMap.putOptWithEmpty("zlj_system_version", SystemUtil.getSystemVersion());
        paramsMap.putOptWithEmpty("zlj_channel_name", AppChannelTools.getChannelName());
        paramsMap.putOptWithEmpty("zlj_channel_id", AppChannelTools.getChannelId());
        paramsMap.putOptWithEmpty("zlj_support64bit", AppConfigUtils.is64BitSupported() ? "1" : "0");
        paramsMap.putOptWithEmpty("zlj_is64bit", AppCommonConfig.is64Bit() ? "1" : "0");
        // The negated test still yields "1" when isBrowseMode2 is true and "0" otherwise.
        paramsMap.putOptWithEmpty("zlj_browse_mode", !BrowseModeEntrance.getInstance().isBrowseMode2() ? "0" : "1");
        // If getChannelId throws here, tk is not added either. The failure is swallowed so the
        // rest of the map is still returned.
        try {
            paramsMap.putOptWithEmpty("channelid", AppChannelTools.getChannelId());
            paramsMap.putOptWithEmpty("tk", LegoTrackParamHelper.getDeviceToken());
        } catch (Exception ignored) {
        }
        BaseConfigModuleServices configService = (BaseConfigModuleServices) ModuleServicesFactory.getInstance().getService(BaseConfigModuleServices.TAG);
        // Without a registered config service, the group and location entries are absent rather
        // than empty.
        if (configService != null) {
            paramsMap.putOptWithEmpty("zlj_group_id", configService.getGroupId());
            paramsMap.putOptWithEmpty("lon", configService.getCityName());
            paramsMap.putOptWithEmpty("lat", configService.getLat());
        }
        return paramsMap;
    }

    /**
     * Appends each non-null input cookie unless list already has one with the same name, comparing
     * names only and not domain or path. Example: list holds generated PPU and v, and the input
     * holds PPU, sid, sid. The stored PPU is dropped, the first sid is added, and the second sid
     * is then found and skipped. A null input list leaves list unchanged.
     */
    private static void mergeCookies(List<Cookie> inputCookieList, List<Cookie> list) {
        if (PatchProxy.proxy(new Object[]{inputCookieList, list}, null, changeQuickRedirect, true, 31037, new Class[]{List.class, List.class}, Void.TYPE).isSupported || inputCookieList == null) {
            return;
        }
        for (Cookie cookie : inputCookieList) {
            if (null != cookie) {
                boolean isExists = false;
                for (Cookie destCookie : list) {
                    if (null != destCookie && TextUtils.equals(cookie.name(), destCookie.name())) {
                        isExists = true;
                    }
                }
                if (!isExists) {
                    list.add(cookie);
                }
            }
        }
    }

    /**
     * Returns a new list on every call: generated cookies first, then stored cookies whose names
     * are free. A null url yields an empty list.
     */
    @NonNull
    public static List<Cookie> loadCookies(HttpUrl httpUrl, List<Cookie> inputCookieList) {
        Object[] args = {httpUrl, inputCookieList};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {HttpUrl.class, List.class};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 31032, paramTypes, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<Cookie> cacheCookies = new ArrayList<>();
        if (httpUrl == null) {
            return cacheCookies;
        }
        // Any exception, such as an invalid cookie from buildCookie, stops the work early. The
        // cookies built so far are returned and stored cookies are not merged.
        try {
            Map<String, String> cookieMap = buildCommonParams();
            for (String name : cookieMap.keySet()) {
                addCookie(buildCookie(httpUrl, name, cookieMap.get(name)), cacheCookies);
            }
            mergeCookies(inputCookieList, cacheCookies);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheCookies;
    }

    /**
     * Renders each parameter as name=value followed by ';' with no spaces. For example, t=78 and
     * zlj_browse_mode=0 give "t=78;zlj_browse_mode=0;", in the map's key iteration order. Unlike
     * loadCookies, this leaves out stored cookies and does not catch exceptions.
     */
    @NonNull
    public static String buildCookieHeader() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[0];
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 31035, paramTypes, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder result = new StringBuilder();
        Map<String, String> cookieMap = buildCommonParams();
        for (String name : cookieMap.keySet()) {
            result.append(name).append("=").append(cookieMap.get(name)).append(";");
        }
        return result.toString();
    }
}
