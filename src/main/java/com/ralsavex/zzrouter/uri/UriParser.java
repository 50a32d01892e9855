package com.ralsavex.zzrouter.uri;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.ralsavex.zzrouter.vo.RouteBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Reads a router uri, scheme://authority/tradeLine/pageType/action?params (or
 * /tradeLine/reactNative/bizName/action for a React Native page), into a {@link RouteBus}.
 */
public final class UriParser {

    private UriParser() {
    }

    /**
     * The path's segments split at '/', the empty one before a leading slash included.
     */
    @Nullable
    public static String[] splitPath(@Nullable String path) {
        return path == null ? null : path.split("/");
    }

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * The route the uri names, its query parameters as string parameters; null when the uri does
     * not follow the protocol.
     */
    @Nullable
    public static RouteBus parse(@Nullable Uri uri) {
        if (!UriProtocol.isProtocolUri(uri)) {
            return null;
        }
        String[] paths = splitPath(uri.getPath());
        RouteBus routeBus = new RouteBus()
                .setAuthority(uri.getAuthority())
                .setTradeLine(paths[1])
                .setPageType(paths[2]);
        if (paths.length == 5) {
            routeBus.setBizName(paths[3]).setAction(paths[4]);
        } else {
            routeBus.setAction(paths[3]);
        }
        routeBus.setUri(uri);
        for (String key : uri.getQueryParameterNames()) {
            routeBus.putParams(key, uri.getQueryParameter(key));
        }
        return routeBus;
    }
}
