/*
 * Keeps one AppUserDynamicBean in memory and mirrors it as JSON in MMKV under a fixed key. The
 * constructor loads and parses the stored JSON, the lookups read the bean's param map and is_new
 * value, and saveDynamicBean replaces or clears both copies. cachedJson holds the last JSON read
 * or written, so saving an identical bean can be detected without writing to storage.
 */
package com.ralbenor.hdphone.mvp.common.logic.communication;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.bean.AppUserDynamicBean;
import com.ralbenor.platformsdk.logic.core.communication.IDynamicUserInfoInterface;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AppUserSettingService implements IDynamicUserInfoInterface {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String cachedJson;
    private AppUserDynamicBean dynamicBean;
    private String settingKey;

    /**
     * dynamicBean starts as an empty bean, so lookups work when nothing is stored. If reading or
     * parsing throws, the stack trace is printed and the empty bean is kept.
     */
    public AppUserSettingService() {
        this.dynamicBean = new AppUserDynamicBean();
        this.settingKey = "config_user_setting_v1";
        try {
            this.cachedJson = MMKVUtil.getString(this.settingKey, null);
            if (!TextUtils.isEmpty(this.cachedJson)) {
                this.dynamicBean = JsonUtils.fromJson(this.cachedJson, AppUserDynamicBean.class);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private boolean hasDynamicBean() {
        return this.dynamicBean != null;
    }

    @Override // com.ralbenor.platformsdk.logic.core.communication.IDynamicUserInfoInterface
    public String getDynamicParam(@NonNull String param) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 4971, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A missing bean or a null map returns null, the same result as an absent key.
        if (!hasDynamicBean() || this.dynamicBean.getUserDynamicParamsMap() == null) {
            return null;
        }
        return this.dynamicBean.getUserDynamicParamsMap().get(param);
    }

    @Override // com.ralbenor.platformsdk.logic.core.communication.IDynamicUserInfoInterface
    public String getDynamicUserId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4970, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (hasDynamicBean() && !TextUtils.isEmpty(this.dynamicBean.getIs_new())) {
            return this.dynamicBean.getIs_new();
        }
        // This default applies whenever no bean is loaded or is_new is null or empty.
        return "1";
    }

    @Override // com.ralbenor.platformsdk.logic.core.communication.IDynamicUserInfoInterface
    public boolean hasDynamicParam(@NonNull String param) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 4972, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only key presence is tested, so a key mapped to null or "" still counts.
        if (!hasDynamicBean() || this.dynamicBean.getUserDynamicParamsMap() == null) {
            return false;
        }
        return this.dynamicBean.getUserDynamicParamsMap().containsKey(param);
    }

    public boolean saveDynamicBean(@Nullable AppUserDynamicBean sourceBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sourceBean}, this, changeQuickRedirect, false, 4973, new Class[]{AppUserDynamicBean.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A null source clears the bean, the stored value and the cache, and then reports true.
        if (sourceBean == null && this.dynamicBean != null) {
            this.dynamicBean = null;
            MMKVUtil.putString(this.settingKey, null);
            this.cachedJson = null;
            return true;
        }
        String newJson = JsonUtils.toJson(sourceBean);
        // Returns false without writing when a bean exists and its JSON is unchanged. After a
        // clear, dynamicBean is null, so the next non-null save always writes.
        if (this.dynamicBean != null && TextUtils.equals(this.cachedJson, newJson)) {
            return false;
        }
        this.dynamicBean = sourceBean;
        MMKVUtil.putString(this.settingKey, newJson);
        this.cachedJson = newJson;
        return true;
    }
}
