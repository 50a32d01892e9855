/*
 * Implements OkHttp's CookieJar with an in-memory store keyed by URL host. Responses merge their
 * cookies into that host's list, and requests get the stored list combined through
 * CookieFactory.getCookies with any cookies the callback supplies. A null URL or one with an empty
 * host is neither stored nor given any cookies.
 */
package com.welbelix.network.cookie;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * description：增加cookie，
 * 给所有的请求增加cookie。
 */
public class CustomCookieJar implements CookieJar {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by host only, so every cookie stored for a host is sent on every path and scheme of
     * that host; each save replaces the host's list with a new one.
     */
    private Map<String, List<Cookie>> cookieStore = new ConcurrentHashMap<>();

    /**
     * 请求时返回要携带的 cookies
     */
    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 37849, new Class[]{HttpUrl.class},
                List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 37849,
                    new Class[]{HttpUrl.class}, List.class);
        } else if (url != null && !TextUtils.isEmpty(url.host())) {
            // Null for a host with nothing saved yet; getCookies accepts that and still returns
            // the callback's cookies.
            List<Cookie> cookies = cookieStore.get(url.host());
            cookies = CookieFactory.getCookies(url, cookies);
            if (cookies != null) {
                return cookies;
            }
        }
        // Reached for a null URL or an empty host, giving an empty mutable list.
        return new ArrayList<>();
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (PatchProxy.isSupport(new Object[]{url, cookies}, this, changeQuickRedirect, false, 37848,
                new Class[]{HttpUrl.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, cookies}, this, changeQuickRedirect, false, 37848,
                    new Class[]{HttpUrl.class, List.class}, Void.TYPE);
        } else if (url != null && !TextUtils.isEmpty(url.host())) {
            // An old cookie is kept only if no incoming cookie shares its name, domain and path.
            // Example: stored a=1 and b=2, and the response sets a=3 with the same domain and
            // path; the merged list is b=2, a=3.
            List<Cookie> merged = new ArrayList<>();
            List<Cookie> oldCookies = cookieStore.get(url.host());
            if (oldCookies != null) {
                for (Cookie oldCookie : oldCookies) {
                    boolean replaced = false;
                    for (Cookie newCookie : cookies) {
                        if (newCookie.name().equals(oldCookie.name()) && newCookie.domain().equals(oldCookie.domain())
                                && newCookie.path().equals(oldCookie.path())) {
                            replaced = true;
                            break;
                        }
                    }
                    if (!replaced) {
                        merged.add(oldCookie);
                    }
                }
            }
            // Incoming cookies go after the kept old ones in the order received, including any
            // that share a key with each other.
            merged.addAll(cookies);
            cookieStore.put(url.host(), merged);
        }
    }
}
