/*
 * Serves as okhttp's cookie jar. Cookies from responses are kept in memory per host, and each
 * request gets CookieFactory's generated cookies plus whatever is stored for its host. Cookies are
 * stored only while a user is logged in, and a PPU cookie in a response also updates the saved
 * user token. clearCookies empties the store, but the generated cookies are still sent afterwards.
 */
package com.ralbenor.platformsdk.logic.core.http.cookie;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralbenor.platformsdk.common.AppCommonConfig;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class ZljCookie implements CookieJar {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by the exact host string, so cookies saved for one host are not offered to another
     * host or its subdomains. On each save the whole value list is replaced with a new one.
     */
    private final Map<String, List<Cookie>> cookieStore = new ConcurrentHashMap<>();

    @Override // okhttp3.CookieJar
    @NonNull
    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{httpUrl}, this, changeQuickRedirect, false, 31040, new Class[]{HttpUrl.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // A null url or empty host gets an empty list, with no generated cookies either.
        if (httpUrl == null || BeanUtils.isEmpty(httpUrl.host())) {
            return new ArrayList();
        }
        List<Cookie> inputCookieList = this.cookieStore.get(httpUrl.host());
        List<Cookie> result = CookieFactory.loadCookies(httpUrl, inputCookieList);
        return result == null ? new ArrayList() : result;
    }

    @Override // okhttp3.CookieJar
    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
        if (PatchProxy.proxy(new Object[]{httpUrl, list}, this, changeQuickRedirect, false, 31039, new Class[]{HttpUrl.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // While logged out, response cookies are discarded and the token is left unchanged.
        if (!UserInfoHelper.checkIsLogin()) {
            Logger2.info("ZljCookie", "zt 尚未登录，不设置cookies");
        } else if (httpUrl != null && list != null && !BeanUtils.isEmpty(httpUrl.host())) {
            List<Cookie> merged = new ArrayList<>();
            List<Cookie> existing = this.cookieStore.get(httpUrl.host());
            if (existing != null) {
                for (Cookie old : existing) {
                    boolean replaced = false;
                    for (Cookie c : list) {
                        // An old cookie is dropped when the response has one with the same name,
                        // domain and path. The kept ones stay in order ahead of the new ones, so
                        // stored [a, b] and response [b', c] give [a, b', c].
                        if (c.name().equals(old.name()) && c.domain().equals(old.domain()) && c.path().equals(old.path())) {
                            replaced = true;
                            break;
                        }
                    }
                    if (!replaced) {
                        merged.add(old);
                    }
                }
            }
            merged.addAll(list);
            this.cookieStore.put(httpUrl.host(), merged);
            for (Cookie cookie : list) {
                Logger2.debug("ZljCookie", "http host:" + httpUrl.toString() + " cookie:" + cookie.name());
                Logger2.debug("ZljCookie", "cookie name:" + cookie.name());
                if (TextUtils.equals(cookie.name(), "PPU")) {
                    String token = cookie.value();
                    if (!TextUtils.isEmpty(token)) {
                        // A quoted value such as "abc" with the quotes is reduced to abc, undoing
                        // the quoting CookieFactory applies to PPU.
                        if (token.startsWith("\"") && token.endsWith("\"")) {
                            token = token.substring(1, token.length() - 1);
                        }
                        // The token changes only when this switch allows it, but the cookie itself
                        // is stored either way.
                        if (AppCommonConfig.isCanOpenCookie()) {
                            UserInfoHelper.setUserToken(token);
                        }
                    }
                }
            }
        }
    }

    public void clearCookies() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31038, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.cookieStore.clear();
    }
}
