/*
 * Tells whether a string begins with an http or https scheme.
 */
package com.ralsavex.util.impl;

import com.ralsavex.util.interf.UriUtil;

@Deprecated
public final class UriUtilImpl implements UriUtil {
    UriUtilImpl() {
    }

    @Override
    public boolean isUrl(String path) {
        boolean isUrl = false;
        int schemePos;
        if (path != null && path.length() > 7) {
            schemePos = path.indexOf(':');
            // A colon at index 4 or 5 means a 4- or 5-letter scheme. Matching is case-insensitive,
            // and nothing after the colon is checked, so "HTTP:abc" returns true.
            if (schemePos == 4 || schemePos == 5) {
                String scheme = path.substring(0, schemePos).toLowerCase();
                if (scheme.equals("http") || scheme.equals("https")) {
                    isUrl = true;
                }
            }
        }
        return isUrl;
    }

}
