/*
 * Holds the data for a home-page icon area: a list of icon entries, one module entry and a URL.
 * The chained setters hot and icons return the same instance, so a caller can build the bean in
 * one expression, while url has a plain setter. equals and hashCode both use all three fields, so
 * two beans built from the same values compare equal and hash alike. Before its own code runs,
 * each overridden method asks the Robust PatchProxy whether a patch replaces it.
 */
package com.ralbenor.hdphone.mvp.view.home.bean.home.atmosphere;

import androidx.annotation.NonNull;

import com.ralbenor.hdphone.mvp.entity.home.ModuleListBean;
import com.ralbenor.hdphone.mvp.entity.home.NewHomeIconAreaBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Objects;

/**
 * 首页消费气氛图标实体
 */
public class HomeAtmosphereIconBaseBean {
    private List<NewHomeIconAreaBean> iconList;
    private ModuleListBean moduleList;
    private String url;

    @Override
    public boolean equals(Object o) {
        // When a patch is loaded for this method, PatchProxy reports isSupported and its result is
        // returned in place of the comparison below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 11832, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // HomeAtmosphereIconBaseBean.
        if (o == null || getClass() != o.getClass()) return false;
        HomeAtmosphereIconBaseBean that = (HomeAtmosphereIconBaseBean) o;
        // Compares the stored moduleList field directly, so the empty fallback in getModuleList
        // plays no part in equality.
        return java.util.Objects.equals(iconList, that.iconList) &&
                java.util.Objects.equals(moduleList, that.moduleList) &&
                java.util.Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11833, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return java.util.Objects.hash(iconList, moduleList, url);
    }

    public HomeAtmosphereIconBaseBean hot(ModuleListBean moduleListBean) {
        this.moduleList = moduleListBean;
        return this;
    }


    public HomeAtmosphereIconBaseBean icons(List<NewHomeIconAreaBean> iconList) {
        this.iconList = iconList;
        return this;
    }

    public List<NewHomeIconAreaBean> getIconList() {
        return iconList;
    }

    @NonNull
    public ModuleListBean getModuleList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11831, new Class[0], ModuleListBean.class);
        if (proxyResult.isSupported) {
            return (ModuleListBean) proxyResult.result;
        }
        // When no module has been set, each call returns a new empty ModuleListBean without
        // storing it, so changes made to that returned object are not kept.
        return moduleList == null ? new ModuleListBean() : moduleList;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11834, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return "HomeAtmosphereIconBaseBean{" +
                "iconList=" + iconList +
                ", moduleList=" + moduleList +
                '}';
    }
    /**
     * Static hook shared by every instance; each PatchProxy call in this class passes it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
