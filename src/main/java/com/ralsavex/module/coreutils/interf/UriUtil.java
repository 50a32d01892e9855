package com.ralsavex.module.coreutils.interf;

import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * The members of UriUtil that the code calls.
 */
public interface UriUtil {
    String addUrlParams(String url, String param);
    String addUrlParams(String url, String key, String value);
    String appendGetParams(@NonNull String baseUrl, @Nullable String getParamStr);
    String appendGetParams(@NonNull String baseUrl, @Nullable Map<String, String> getParamsMap);
    String appendGetParamsByKeyValue(String baseUrl, String... keyValues);
    String appendOrReplaceUrlQuery(@NonNull String url, Map<String, String> params) throws UnsupportedEncodingException;
    String encode(@Nullable String url);
    @Nullable  String getHost(@Nullable String url);
    boolean isLocalUrlWeak(String url);
    boolean isNetWorkUrl(String url);
    boolean isTheSameHost(String url, String host);
    boolean isUri(String uri);
    boolean isUrl(String content);
    @Nullable String safeGetQueryParameter(@Nullable Uri uri, @Nullable String key);
    @Nullable String safeGetQueryParameterIgnoreCase(@Nullable Uri uri, @Nullable String key);
}
