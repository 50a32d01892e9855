/*
 * Appends a query parameter to a URL, keeping anything after the first "#" at the end.
 */
package com.ralsavex.base.util;

import android.text.TextUtils;

public class ParamUtil {
    public static String appendParam(String url, String param) {
        if (!TextUtils.isEmpty(url)) {
            // A plain substring test: if param appears anywhere, the URL comes back unchanged.
            if (url.contains(param)) {
                return url;
            }
            if (url.contains("#")) {
                String[] s = url.split("#", 2);
                return appendQuery(s[0], param) + "#" + s[1];
            }
            return appendQuery(url, param);
        }
        return url;
    }

    private static String appendQuery(String url, String param) {
        if (url.contains("?")) {
            // A trailing "?" takes the parameter directly, e.g. "a?" plus "b=1" gives "a?b=1".
            if (url.length() == url.indexOf("?") + 1) {
                return url + param;
            }
            return url + "&" + param;
        }
        return url + "?" + param;
    }
}
