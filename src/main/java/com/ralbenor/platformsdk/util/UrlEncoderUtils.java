/*
 * Converts strings to and from UTF-8 URL form with URLEncoder and URLDecoder; each method lets the
 * patch proxy answer first, then maps null or empty input to "" and turns any codec error into "".
 */
package com.ralbenor.platformsdk.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * @description：JAVA工具，URL编码/解码
 */
public class UrlEncoderUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * url编码
     */
    public static String urlEncode(String url) {
        // A supported proxy result is returned as is, and the body below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 35103, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            String encode = "";
            try {
                // Spaces become "+" and reserved characters are escaped, so "a b&c" gives
                // "a+b%26c".
                encode = URLEncoder.encode(url, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return encode;
        }
    }

    /**
     * url解码
     */
    public static String urlDecode(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 35104, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            String decode = "";
            try {
                // A malformed escape such as "%zz" throws, which leaves decode as "".
                decode = URLDecoder.decode(url, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return decode;
        }
    }
}
