/*
 * Stand-in for the FQL instalment pay SDK's web library (outside Maven): called members only.
 */
package com.ixlelor.web.base;

import android.webkit.URLUtil;

public final class UrlUtils {
    private UrlUtils() {
    }

    /** An http or https address. */
    public static boolean isValidUrl(String url) {
        return url != null && URLUtil.isNetworkUrl(url);
    }
}
