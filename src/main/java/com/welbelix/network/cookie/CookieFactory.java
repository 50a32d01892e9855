/*
 * Builds the cookie list for a request by asking an optional global callback for cookies first,
 * then appending stored cookies whose names it did not already supply. Callback cookies therefore
 * win over stored ones with the same name. Each call returns a new list.
 */
package com.welbelix.network.cookie;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.welbelix.network.callback.ICookieCallBack;
import com.welbelix.network.global.ZLjNetworkConstants;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class CookieFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 返回回调提供的 cookies 与已保存的 cookies 合并后的结果
     */
    public static List<Cookie> getCookies(final HttpUrl url, List<Cookie> cookies) {
        if (PatchProxy.isSupport(new Object[]{url, cookies}, null, changeQuickRedirect, true, 37846,
                new Class[]{HttpUrl.class, List.class}, List.class)) {
            return (List<Cookie>) PatchProxy.accessDispatch(new Object[]{url, cookies}, null, changeQuickRedirect,
                    true, 37846, new Class[]{HttpUrl.class, List.class}, List.class);
        }
        // Starts empty so the callback fills it before the merge; with no callback only the stored
        // cookies end up in it.
        List<Cookie> mergeCookies = new ArrayList<>();
        ICookieCallBack cookieCallBack = ZLjNetworkConstants.cookieCallBack;
        if (cookieCallBack != null) {
            cookieCallBack.onCookies(mergeCookies);
        }
        mergeCookies(cookies, mergeCookies);
        return mergeCookies;
    }

    // 把 cookies1 中在 cookies2 里没有相同 name() 值的 cookie 加入 cookies2
    private static void mergeCookies(List<Cookie> cookies1, List<Cookie> cookies2) {
        if (PatchProxy.isSupport(new Object[]{cookies1, cookies2}, null, changeQuickRedirect, true, 37847,
                new Class[]{List.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cookies1, cookies2}, null, changeQuickRedirect, true, 37847,
                    new Class[]{List.class, List.class}, Void.TYPE);
        } else if (cookies1 != null) {
            // Example: cookies2 holds token=a from the callback and cookies1 holds token=b and
            // uid=1; token=b is skipped by name and uid=1 is appended, giving token=a, uid=1.
            // Names are compared with TextUtils.equals, so two null names count as equal.
            for (Cookie cur1 : cookies1) {
                // Null entries in either list are ignored, and a null cookies1 leaves cookies2 as
                // the callback built it.
                if (cur1 != null) {
                    boolean b = false;
                    for (Cookie cur2 : cookies2) {
                        if (cur2 != null) {
                            if (TextUtils.equals(cur1.name(), cur2.name())) {
                                b = true;
                            }
                        }
                    }
                    if (!b) {
                        // Added cookies join cookies2, so a later cookie in cookies1 with the same
                        // name as one just added is skipped; only the first of such duplicates is
                        // kept.
                        cookies2.add(cur1);
                    }
                }
            }
        }

    }
}
