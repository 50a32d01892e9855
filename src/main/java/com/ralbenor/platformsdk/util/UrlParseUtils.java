/*
 * Decides whether a URL should open in a web view by parsing its query parameters and testing two
 * flags: webshowtype equal to "1" or wvhalfver equal to "v2". Either flag alone is enough.
 */
package com.ralbenor.platformsdk.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class UrlParseUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isWebViewUrl(String url) {
        boolean result = true;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 35109, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A null parameter map or any exception while parsing yields false, so malformed URLs are
        // not treated as web-view URLs.
        try {
            Map<String, String> params = ZLJUriUtils.INSTANCE.parseUrlParams(url);
            if (params == null) {
                return false;
            }
            // Example: ?webshowtype=1 gives true; ?wvhalfver=v1 with no webshowtype gives false.
            if (!isWebShowType(params) && !isHalfVersionV2(params)) {
                result = false;
            }
            return result;
        } catch (Exception e) {
            Logger2.error("UrlParseUtils", e.getMessage());
            return false;
        }
    }

    private static boolean isWebShowType(@NonNull Map<String, String> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 35110, new Class[]{Map.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // TextUtils.equals compares exactly, so "01" or "true" does not count, and a missing key
        // compares null to "1" and gives false.
        return TextUtils.equals(map.get("webshowtype"), "1");
    }

    private static boolean isHalfVersionV2(Map<String, String> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 35111, new Class[]{Map.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return TextUtils.equals(map.get("wvhalfver"), "v2");
    }
}
