/*
 * Builds and inspects URL strings. It appends query parameters while keeping any #fragment after
 * them, tests whether text is an http(s) URL or any scheme-based URI, and extracts hosts. The
 * addUrlParams overloads go through addParam and appendParam. The appendGetParams family first
 * builds an encoded "k=v&" string, then splices it in through the private StringBuilder overload.
 * Query lookups and replacement are delegated to UriUtilKotlinImpl, and the only state is a lazily
 * compiled URI pattern.
 */
package com.ralsavex.module.coreutils.impl;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsavex.module.coreutils.interf.UriUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Description: Uri相关工具类的实现
 */

public final class UriUtilImpl implements UriUtil {
    /**
     * Compiled on the first isUri call and reused after that.
     */
    private Pattern uriPattern;

    UriUtilImpl() {
    }

    /**
     * Skips the append when url already contains param as a substring. A null or empty url is
     * returned unchanged.
     */
    @Override
    public String addUrlParams(String url, String param) {
        if (!UtilExport.STRING.isEmpty(url)) {
            if (url.contains(param)) {
                return url;
            }
            url = addParam(url, param);
        }
        return url;
    }

    /**
     * Splits at the first '#' only, adds the parameter before it and reattaches the fragment, so
     * "a.html#top" with "x=1" gives "a.html?x=1#top".
     */
    private static String addParam(String url, String param) {
        if (url.contains("#")) {
            String[] urlAndPound = url.split("#", 2);
            url = appendParam(urlAndPound[0], param);
            // 附加pound
            url = url + "#" + urlAndPound[1];
        } else {
            url = appendParam(url, param);
        }
        return url;
    }

    /**
     * Adds "?" when there is no query, nothing when the URL ends in "?" or "&", and "&" otherwise.
     * "p?a=1" plus "b=2" gives "p?a=1&b=2", and "p?" gives "p?b=2".
     */
    private static String appendParam(String url, String param) {
        if (url.contains("?")) {
            if (url.length() != url.indexOf("?") + 1) {
                if (!url.endsWith("&")) {
                    url = url + "&" + param;
                } else {
                    url = url + param;
                }
            } else {
                url = url + param;
            }
        } else {
            url = url + "?" + param;
        }
        return url;
    }

    /**
     * Searches from the first '?' for key= after '?' or '&'. If the key exists, the URL is
     * returned unchanged, so "p?id=3" with id and 5 stays "p?id=3". Key and value are not
     * URL-encoded here.
     */
    @Override
    public String addUrlParams(String url, String key, String value) {
        if (UtilExport.STRING.isEmpty(url)) {
            return url;
        }
        int pos = url.indexOf("?");
        if (pos == -1) {
            String params = key + "=" + value;
            return addUrlParams(url, params);
        } else {
            String path = url.substring(pos);
            if (path.contains("?" + key + "=") || path.contains("&" + key + "=")) {
                return url;
            } else {
                String params = key + "=" + value;
                return addParam(url, params);
            }
        }
    }

    @Override
    public String appendGetParams(@NonNull String baseUrl, @Nullable String getParamStr) {
        // A null or empty parameter string returns baseUrl untouched. Otherwise it is copied into
        // a builder for the shared splice routine.
        if (TextUtils.isEmpty(getParamStr)) {
            return baseUrl;
        }
        return appendGetParams(baseUrl, getParamStr == null ? new StringBuilder() : new StringBuilder(getParamStr));
    }

    @Override
    public String appendGetParams(@NonNull String baseUrl, @Nullable Map<String, String> getParamsMap) {
        if (getParamsMap == null) {
            return baseUrl;
        }
        // Each key and value is UTF-8 form-encoded, a null value becomes empty, and every pair
        // ends with '&' for the splice routine to trim. An empty map returns baseUrl unchanged.
        StringBuilder getParamStr = new StringBuilder();
        for (String key : getParamsMap.keySet()) {
            try {
                getParamStr.append(URLEncoder.encode(key, "utf-8"));
                getParamStr.append("=");
                getParamStr.append(URLEncoder.encode(getParamsMap.get(key) == null ? "" : getParamsMap.get(key), "utf-8"));
                getParamStr.append("&");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appendGetParams(baseUrl, getParamStr);
    }

    @Override
    public String appendGetParamsByKeyValue(String baseUrl, String... keyValues) {
        if (baseUrl == null) {
            return null;
        }
        if (keyValues == null || keyValues.length == 0) {
            return baseUrl;
        }
        StringBuilder getParamStr = new StringBuilder();
        // Reads keyValues as key, value pairs. With an odd count, the last key has no partner and
        // is dropped, since the loop stops before length - 1.
        for (int i = 0; i < keyValues.length - 1; i += 2) {
            try {
                String key = keyValues[i];
                String value = keyValues[i + 1];
                if (key == null) {
                    key = "";
                }
                if (value == null) {
                    value = "";
                }
                getParamStr.append(URLEncoder.encode(key, "utf-8"));
                getParamStr.append('=');
                getParamStr.append(URLEncoder.encode(value, "utf-8"));
                getParamStr.append('&');
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return appendGetParams(baseUrl, getParamStr);
    }

    @Override
    public String appendOrReplaceUrlQuery(@NonNull String url, Map<String, String> params) throws UnsupportedEncodingException {
        return UriUtilKotlinImpl.INSTANCE.appendOrReplaceUrlQuery(url, params);
    }

    /**
     * Inserts the pairs right after an existing '?', or, if there is none, before the first '#' or
     * at the end with a '?' added. "a?b=1" with "x=1&" gives "a?x=1&b=1", and "a#f" gives
     * "a?x=1#f".
     */
    private String appendGetParams(String baseUrl, StringBuilder getParamStr) {
        if (baseUrl == null || getParamStr == null) {
            return null;
        }
        if (getParamStr.length() > 0 && getParamStr.charAt(getParamStr.length() - 1) != '&') {
            getParamStr.append('&');
        }
        int pos = baseUrl.indexOf('?');
        if (pos < 0) {
            getParamStr.insert(0, '?');
            pos = baseUrl.indexOf('#');
            // pos becomes the last index kept in start: one before '#', -1 when '#' opens the
            // string, or the final index when there is no fragment.
            if (pos > 0) {
                pos--;
            } else {
                if (pos == 0) {
                    // baseUrl is start with '#'
                    pos = -1;
                } else {
                    pos = baseUrl.length() - 1;
                }
            }
        }
        String start = baseUrl.substring(0, pos + 1);
        String end = baseUrl.substring(pos + 1);
        // The trailing '&' is kept only when query text follows. It is dropped at the end of the
        // URL or before a '/' or '#'.
        if (getParamStr.length() > 0) {
            if (end.length() > 0) {
                char first = end.charAt(0);
                if ('/' == first || '#' == first) {
                    getParamStr.delete(getParamStr.length() - 1, getParamStr.length());
                }
            } else {
                getParamStr.delete(getParamStr.length() - 1, getParamStr.length());
            }
        }
        return start + getParamStr.toString() + end;
    }

    /**
     * Encodes the whole string as one form component, so "/", ":" and "?" become percent escapes
     * and spaces become '+'. Null or empty input is returned as is.
     */
    @Override
    public String encode(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            url = URLEncoder.encode(url, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    @Nullable
    @Override
    public String getHost(@Nullable String url) {
        if (url == null) {
            return "";
        }
        if (isUrl(url)) {
            return Uri.parse(url).getHost();
        } else {
            return Uri.parse("http://" + url).getHost();
        }
    }

    @Override
    public boolean isLocalUrlWeak(String url) {
        if (UtilExport.STRING.isEmpty(url)) {
            return false;
        }
        return !isNetWorkUrl(url);
    }

    @Override
    public boolean isNetWorkUrl(String url) {
        return isUrl(url);
    }

    /**
     * Compares the parsed host with host case-sensitively; a null parsed host gives false.
     */
    @Override
    public boolean isTheSameHost(String url, String host) {
        String urlHost = getHost(url);
        return urlHost != null && urlHost.equals(host);
    }

    /**
     * Matches any text containing "://" after any prefix, even an empty one, so "://x" passes.
     */
    @Override
    public boolean isUri(String uri) {
        if (uri == null)
            return false;
        if (uriPattern == null)
            uriPattern = Pattern.compile(".*?://.*");
        return uriPattern.matcher(uri).matches();
    }

    @Override
    public boolean isUrl(String content) {
        if (content == null || content.length() <= 7) {
            return false;
        }
        // http or https 等
        int pos = content.indexOf(':');
        // 考虑到大小写混合的情况
        if (pos == 4 || pos == 5) {
            String method = content.substring(0, pos).toLowerCase();
            return method.equals("http") || method.equals("https");
        }
        return false;
    }

    @Override
    @Nullable
    public String safeGetQueryParameter(@Nullable Uri uri, @Nullable String key) {
        return UriUtilKotlinImpl.INSTANCE.safeGetQueryParameter(uri, key);
    }

    @Override
    @Nullable
    public String safeGetQueryParameterIgnoreCase(@Nullable Uri uri, @Nullable String key) {
        return UriUtilKotlinImpl.INSTANCE.safeGetQueryParameterIgnoreCase(uri, key);
    }
}
