/*
 * Holds the is_new value and a string map from the userDynamic data; Gson reads is_new from either
 * the key "is_new" or "isNew". equals and hashCode first let PatchProxy answer through
 * changeQuickRedirect, then use both fields.
 */
package com.ralbenor.platformsdk.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class AppUserDynamicBean {

    public static ChangeQuickRedirect changeQuickRedirect;


    /* ************** userDynamic接口新老用户标识： is_new  动态配置参数 ************* */
    @SerializedName(value = "is_new", alternate = {"isNew"})
    private String is_new;
    /**
     * Returned directly by its getter, so changes a caller makes to the map affect equals and
     * hashCode.
     */
    private Map<String, String> userDynamicParamsMap;


    public String getIs_new() {
        return is_new;
    }

    public Map<String, String> getUserDynamicParamsMap() {
        return userDynamicParamsMap;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 29387,
                new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (this == o) return true;
        // instanceof rejects null and accepts subclass instances.
        if (!(o instanceof AppUserDynamicBean)) return false;
        AppUserDynamicBean that = (AppUserDynamicBean) o;
        return com.ralbenor.platformsdk.util.Objects.a(is_new, that.is_new) &&
                com.ralbenor.platformsdk.util.Objects.a(userDynamicParamsMap, that.userDynamicParamsMap);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29388,
                new Class[]{}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // Takes the same two fields that equals compares.
        return com.ralbenor.platformsdk.util.Objects.b(is_new, userDynamicParamsMap);
    }
}
