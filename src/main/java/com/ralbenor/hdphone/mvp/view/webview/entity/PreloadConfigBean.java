/*
 * Holds preload and pre-render settings: a render timeout, size caps for three page lists, failure
 * caps per URL and per URL type, an on/off flag, platform version values and a list of URLs. Every
 * scalar setting is stored as a String rather than a number or boolean, so each consumer must
 * parse it and cope with null or malformed text itself. The bean only stores and returns values;
 * nothing here validates, defaults or clamps them. Only toString can be taken over by a hot patch
 * through changeQuickRedirect.
 */
package com.ralbenor.hdphone.mvp.view.webview.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 预加载配置 config
 */
public class PreloadConfigBean {
    /**
     * Static hot-patch hook; when a patch sets it, PatchProxy can redirect toString below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Render timeout kept as text; no unit is given here, so readers parse it and apply the unit
     * their own code expects.
     */
    private String renderMaxTimeout;
    /**
     * 已经完成渲染页面集合最大值
     */
    private String renderedListMaxCount;
    /**
     * Cap on pages currently rendering, also as text; it sits with renderedListMaxCount and
     * willRenderListMaxCount as the three list limits.
     */
    private String renderingListMaxCount;
    /**
     * Cap on pages still waiting to be rendered; like every field, it stays null until its setter
     * runs.
     */
    private String willRenderListMaxCount;
    /**
     * 单 Url Fail 最大次数
     */
    private String singleUrlFailMaxCount;
    /**
     * 单 UrlType Fail 最大次数
     */
    private String urlTypeFailMaxCount;
    /**
     * 是否开启 PreRender
     */
    private String isOpenPreRender;
    /**
     * iOS 版本
     */
    private String iosVersion;
    /**
     * Android 版本
     */
    private String androidVersion;
    /**
     * url List Url 列表
     */
    private List<String> preRenderList;

    /**
     * Leaves every field null; the setters fill them in one by one.
     */
    public PreloadConfigBean() {
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getIosVersion() {
        return iosVersion;
    }

    public String getIsOpenPreRender() {
        return isOpenPreRender;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this bean.
     */
    public List<String> getPreRenderList() {
        return preRenderList;
    }

    public String getRenderMaxTimeout() {
        return renderMaxTimeout;
    }

    public String getRenderedListMaxCount() {
        return renderedListMaxCount;
    }

    public String getRenderingListMaxCount() {
        return renderingListMaxCount;
    }

    public String getSingleUrlFailMaxCount() {
        return singleUrlFailMaxCount;
    }

    public String getUrlTypeFailMaxCount() {
        return urlTypeFailMaxCount;
    }

    public String getWillRenderListMaxCount() {
        return willRenderListMaxCount;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setIosVersion(String iosVersion) {
        this.iosVersion = iosVersion;
    }

    public void setIsOpenPreRender(String isOpenPreRender) {
        this.isOpenPreRender = isOpenPreRender;
    }

    /**
     * Keeps the caller's list reference; later changes to that list are visible through
     * getPreRenderList.
     */
    public void setPreRenderList(List<String> preRenderList) {
        this.preRenderList = preRenderList;
    }

    public void setRenderMaxTimeout(String renderMaxTimeout) {
        this.renderMaxTimeout = renderMaxTimeout;
    }

    public void setRenderedListMaxCount(String renderedListMaxCount) {
        this.renderedListMaxCount = renderedListMaxCount;
    }

    public void setRenderingListMaxCount(String renderingListMaxCount) {
        this.renderingListMaxCount = renderingListMaxCount;
    }

    public void setSingleUrlFailMaxCount(String singleUrlFailMaxCount) {
        this.singleUrlFailMaxCount = singleUrlFailMaxCount;
    }

    public void setUrlTypeFailMaxCount(String urlTypeFailMaxCount) {
        this.urlTypeFailMaxCount = urlTypeFailMaxCount;
    }

    public void setWillRenderListMaxCount(String willRenderListMaxCount) {
        this.willRenderListMaxCount = willRenderListMaxCount;
    }

    @Override
    public String toString() {
        // If a hot patch is installed, it supplies the whole string and the body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19064, new Class[0], String.class);
        if (result.isSupported)
            return (String) result.result;
        // String fields are wrapped in single quotes, so a null prints as 'null' and an empty
        // value as ''; the list prints through its own toString, for example [a, b].
        return "PreloadConfigBean{" +
                "renderMaxTimeout='" + renderMaxTimeout + '\'' +
                ", renderedListMaxCount='" + renderedListMaxCount + '\'' +
                ", renderingListMaxCount='" + renderingListMaxCount + '\'' +
                ", willRenderListMaxCount='" + willRenderListMaxCount + '\'' +
                ", singleUrlFailMaxCount='" + singleUrlFailMaxCount + '\'' +
                ", urlTypeFailMaxCount='" + urlTypeFailMaxCount + '\'' +
                ", isOpenPreRender='" + isOpenPreRender + '\'' +
                ", iosVersion='" + iosVersion + '\'' +
                ", androidVersion='" + androidVersion + '\'' +
                ", preRenderList=" + preRenderList +
                '}';
    }
}
