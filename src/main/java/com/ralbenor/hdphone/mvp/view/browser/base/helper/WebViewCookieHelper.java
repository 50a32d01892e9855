/*
 * Builds a fixed list of "name=value" cookie strings for WebView pages and writes it into the
 * shared android.webkit CookieManager. syncCookies is the entry point: it enables cookies, builds
 * the list once through buildCookieList, applies it to the two hard-coded domains through
 * setCookiesForDomain, logs whether each domain now has cookies, and then persists them through
 * flushCookies. buildCookieList is also public, so callers can get the same list without touching
 * CookieManager.
 */
package com.ralbenor.hdphone.mvp.view.browser.base.helper;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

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
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.NetworkUtils;
import com.ralbenor.platformsdk.util.SystemUtil;
import com.ralbenor.platformsdk.util.UrlEncoderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.privacy.ZZPrivacy;

import java.util.ArrayList;
import java.util.List;

public class WebViewCookieHelper {
    /**
     * PatchProxy.proxy is given this field at the start of every method, and a supported result
     * ends the method early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static List<String> buildCookieList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10282, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // A new list is built on every call, so it reflects the current token, network type and
        // city/area codes.
        List<String> cookieList = new ArrayList<>();
        // The same user token goes into both PPU and Safe-PPU, wrapped in double quotes.
        cookieList.add("PPU=\"" + UserInfoHelper.getUserToken() + "\"");
        cookieList.add("Safe-PPU=\"" + UserInfoHelper.getUserToken() + "\"");
        cookieList.add("t=78");
        cookieList.add("v=" + PlatformSdkConfig.appVersion);
        cookieList.add("zlj_device_id=" + DeviceUuidFactory.getInstance().getDeviceUuid());
        // The device model is trimmed, stripped of all whitespace and then URL-encoded, so "Pixel
        // 7 Pro" becomes "Pixel7Pro".
        cookieList.add("zlj_device_name=" + UrlEncoderUtils.urlEncode(ZZPrivacy.information()
                .buildInfo().model().trim().replaceAll("\\s*", "")));
        cookieList.add("zlj_network_type=" + NetworkUtils.getNetworkType(BaseApplication.getInstance()));
        cookieList.add("zlj_user_type=" + ConfigInfoHelper.instance.getDynamicUserId());
        cookieList.add("zlj_city_code=" + ConfigInfoHelper.instance.getCityCode());
        cookieList.add("zlj_area_code=" + ConfigInfoHelper.instance.getAreaCode());
        cookieList.add("zlj_group_id=" + ((BaseConfigModuleServices) ModuleServicesFactory.getInstance().getService2(BaseConfigModuleServices.TAG)).getGroupId());
        cookieList.add("zlj_system_version=" + SystemUtil.getSystemVersion());
        cookieList.add("zlj_channel_name=" + AppChannelTools.getChannelName());
        cookieList.add("zlj_channel_id=" + AppChannelTools.getChannelId());
        // Boolean flags are sent as "1" or "0".
        cookieList.add("zlj_support64bit=" + (AppConfigUtils.is64BitSupported() ? "1" : "0"));
        cookieList.add("zlj_is64bit=" + (AppCommonConfig.is64Bit() ? "1" : "0"));
        // 是否为浏览模式
        cookieList.add("zlj_browse_mode=" + (BrowseModeEntrance.getInstance().isBrowseMode2() ? "1" : "0"));
        cookieList.add("channelid=" + AppChannelTools.getChannelId());
        // The token lookup can throw before the utility module is set up. The exception is logged
        // and only "tk" is left out, so the rest of the list is still returned.
        try {
            cookieList.add("tk=" + LegoTrackParamHelper.getDeviceToken());
        } catch (Exception e) {
            Logger2.error("CookieHelper", "zz util module init fail, you need set application");
        }
        return cookieList;
    }

    private static void setCookiesForDomain(CookieManager cookieManager, String originUrl, @NonNull List<String> cookieList) {
        if (PatchProxy.proxy(new Object[]{cookieManager, originUrl, cookieList}, null, changeQuickRedirect, true, 10279, new Class[]{CookieManager.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each entry is set on its own, because CookieManager.setCookie accepts one cookie string
        // per call.
        for (final String cookie : cookieList) {
            cookieManager.setCookie(originUrl, cookie);
        }
        // After the list, the Domain and Path strings are sent through the same setCookie call,
        // keyed by the same originUrl.
        cookieManager.setCookie(originUrl, ("Domain=" + originUrl));
        cookieManager.setCookie(originUrl, "Path=/");
    }

    /**
     * 同步cookie
     */
    public static void syncCookies() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10278, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            // Cookies are accepted before any are written, so the setCookie calls that follow are
            // stored.
            cookieManager.setAcceptCookie(true);

            List<String> cookieList = buildCookieList();

            // Both domains receive the identical list, built only once.
            setCookiesForDomain(cookieManager, ".market.example", cookieList);

            setCookiesForDomain(cookieManager, ".shop.example", cookieList);
            // Read back from CookieManager only for the debug log below.
            String zzCookie = cookieManager.getCookie(".market.example");
            String zljCookie = cookieManager.getCookie(".shop.example");
            // cookie values carry the user token, so only their presence is logged
            Logger2.debug("CookieHelper", "zzCookie set:" + (zzCookie != null) + " \n" + "zljCookie set:" + (zljCookie != null));

            // Persists the in-memory cookies. Any exception in this sequence is printed and
            // swallowed, so callers never see a failure.
            flushCookies(cookieManager);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void flushCookies(@NonNull CookieManager cookieManager) {
        if (PatchProxy.proxy(new Object[]{cookieManager}, null, changeQuickRedirect, true, 10280, new Class[]{CookieManager.class}, Void.TYPE).isSupported) {
            return;
        }
        // CookieManager.flush exists from API 21 onward; older versions go through
        // CookieSyncManager.sync.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }
}
