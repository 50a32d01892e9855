/*
 * Two string helpers for request URLs. encodeUrl leaves a URL untouched when every character is
 * printable ASCII and otherwise form-encodes the whole string as UTF-8. getBaseUrl trims a URL
 * down to its scheme, host and first slash.
 */
package com.ralbenor.platformsdk.logic.core.http.zljhttp.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
        * 功能：OkHttp请求时处理Url路由
 */
public class RequestUtils {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * URL中含有非ASCII可见字符时(如带有中文的URL),对整个URL进行encode
     *
     * @param url 原始URL
     * @return 转化之后的URL
     */
    public static String encodeUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 31290, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A null URL comes back as the four-letter text null, not as an exception.
        if (url == null) {
            return "null";
        }
        // Newlines are stripped before the scan, since a newline is a control character and would
        // otherwise force encoding.
        url = url.replace("\n", "");
        int len = url.length();
        // 原URL开头连续的ASCII可见字符的个数
        int i = 0;
        while (i < len) {
            char ch = url.charAt(i);
            // Printable ASCII is 32 to 126; the loop stops at the first character outside that
            // range, so i equals len only if every character is printable.
            if (ch > 31 && ch < 127) {
                i++;
            } else {
                break;
            }
        }
        if (i == len) {
            return url;
        } else {
            try {
                // Every character goes through URLEncoder, separators included, so ':' and '/'
                // become %3A and %2F and spaces become '+'.
                return URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return "";
        }
    }


    /**
     * 获取url的baseUrl
     */
    public static String getBaseUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 31291, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String head = "";
        // url must not be null. The scheme prefix up to and including :// is set aside so the
        // slashes after it are not taken for the start of the path.
        int index = url.indexOf("://");
        if (index != -1) {
            head = url.substring(0, index + 3);
            url = url.substring(index + 3);
        }
        index = url.indexOf("/");
        if (index != -1) {
            url = url.substring(0, index + 1);
        }
        return head + url;
    }

}
