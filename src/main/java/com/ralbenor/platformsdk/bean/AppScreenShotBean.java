/*
 * Wraps a realtime_lego_report list of string maps with value-based equals, hashCode and toString,
 * each of which first lets PatchProxy supply the result through changeQuickRedirect when it
 * reports isSupported.
 */
package com.ralbenor.platformsdk.bean;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

@Keep
public class AppScreenShotBean {


    public static ChangeQuickRedirect changeQuickRedirect;

    private List<HashMap<String, String>> realtime_lego_report;

    public List<HashMap<String, String>> getRealtime_lego_report() {
        return realtime_lego_report;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 29384,
                new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // There is no same-instance shortcut, but comparing an object with itself still ends in
        // Objects.equals on one list, which returns true.
        if (o == null || getClass() != o.getClass()) return false;
        AppScreenShotBean that = (AppScreenShotBean) o;
        // Lists compare in order and each HashMap by its entries, so report order matters while
        // key order inside a map does not.
        return Objects.equals(realtime_lego_report, that.realtime_lego_report);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29385,
                new Class[]{}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // Objects.hashCode returns 0 when the list is null.
        return Objects.hashCode(realtime_lego_report);
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29386,
                new Class[]{}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "AppScreenShotBean{" +
                "realtime_lego_report=" + realtime_lego_report +
                '}';
    }
}
