/*
 * Plain holder for a subscribe-message request: app id, an int scene, a template id and the
 * reserved value, each with an unchecked getter and setter.
 */
package com.ralbenor.platformsdk.components.module_share.entry;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * <pre>
 *     desc  微信订阅消息跳转小程序实体
 * </pre>
 */

public class WxSubscribeMsg {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 微信开放平台的appId
     */
    private String appId;
    /**
     * 拉起页的场景值
     */
    private int scene;
    /**
     * 小程序中配置的模板ID
     */
    private String templateID;
    /**
     * 点击通知栏后打开小程序中的页面
     */
    private String reserved;

    public String getAppId() {
        return appId;
    }

    public String getReserved() {
        return reserved;
    }

    public int getScene() {
        // scene is a primitive int, so it reads 0 until setScene is called, and any int value is
        // accepted.
        return scene;
    }

    public String getTemplateID() {
        return templateID;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setTemplateID(String templateID) {
        this.templateID = templateID;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29830, new Class[0], String.class);
        if (result.isSupported)
            return (String) result.result;
        // appId is left out of this string, so logged objects show only scene, templateID and
        // reserved.
        return "WxSubscribeMsg{" + "scene=" + scene + ", templateID='" + templateID + '\'' + ", reserved='" + reserved + '\'' + '}';
    }
}
