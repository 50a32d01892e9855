/*
 * Opens in-app pages for zljgo-scheme actions. Both methods parse the action with
 * ZLJJsProtocolAnalyzer.parseGoAction and refuse it when its content is flagged as not encoded
 * while the forbid-decode config is on. They then unwrap one level of nested zljgo content and
 * hand the result to the ActivityUrlRouteHelper singleton. The two differ only in whether the
 * bridge-supplied params map reaches handleUrl or null is passed.
 */
package com.ralbenor.hdphone.mvp.view.browser.base.protocol;

import android.content.Context;
import android.text.TextUtils;

import com.ralbenor.hdphone.mvp.utils.ActivityUrlRouteHelper;
import com.ralbenor.platformsdk.common.AppCommonConfig;
import com.ralbenor.platformsdk.logic.core.browser.bean.ZLJGoProtocolAction;
import com.ralbenor.platformsdk.ui.base.view.IDsBridgeExecuteApi;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

/**
 * 处理zljgo协议的处理器
 */
public class ZLJGoProtocolActionHandler implements IJSProtocolActionHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String logTag = ZLJGoProtocolActionHandler.class.getSimpleName();

    @Override
    public boolean handleProtocolActionWithParams(Context context, IDsBridgeExecuteApi dsBridgeExecuteApi, String action, Map<?,?> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, dsBridgeExecuteApi, action, params}, this, changeQuickRedirect, false, 10289, new Class[]{Context.class, IDsBridgeExecuteApi.class, String.class, Map.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Logger2.debug(logTag, "handleProtocolAction action = " + action);
        ZLJGoProtocolAction zljGoProtocolAction = ZLJJsProtocolAnalyzer.parseGoAction(action);
        if (context != null
                && zljGoProtocolAction != null
                && !TextUtils.isEmpty(zljGoProtocolAction.getType())) {
            // With isForbiddenDecodeUrl on, an action whose content is flagged as not encoded is
            // rejected before any routing.
            if (zljGoProtocolAction.isContentNotEncode()) {
                if (AppCommonConfig.isForbiddenDecodeUrl()) {
                    return false;
                }
            }
            Logger2.debug(logTag, "handleProtocolAction zljGoProtocolAction = " + zljGoProtocolAction.toString());
            // When the content is itself a zljgo link, it replaces the outer action. Only this one
            // level is unwrapped. The prefix test uses the bare scheme value without a colon.
            if (!TextUtils.isEmpty(zljGoProtocolAction.getContent())
                    && zljGoProtocolAction.getContent().startsWith(ZLJJsProtocolAnalyzer.ProtocolType.ZLJGO.value())) {
                zljGoProtocolAction = ZLJJsProtocolAnalyzer.parseGoAction(zljGoProtocolAction.getContent());
            }
            // Checked again because the nested parse can return null or an action without a type,
            // in which case false is returned.
            if (zljGoProtocolAction != null && !TextUtils.isEmpty(zljGoProtocolAction.getType())) {
                return ActivityUrlRouteHelper.getInstance().handleUrl(context, zljGoProtocolAction, params);
            }
        }
        return false;
    }

    @Override
    public boolean handleProtocolAction(Context context, IDsBridgeExecuteApi dsBridgeExecuteApi, String action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, dsBridgeExecuteApi, action}, this, changeQuickRedirect, false, 10290, new Class[]{Context.class, IDsBridgeExecuteApi.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Logger2.debug(logTag, "handleProtocolAction action = " + action);
        ZLJGoProtocolAction zljGoProtocolAction = ZLJJsProtocolAnalyzer.parseGoAction(action);
        if (context != null
                && zljGoProtocolAction != null
                && !TextUtils.isEmpty(zljGoProtocolAction.getType())) {
            if (zljGoProtocolAction.isContentNotEncode()) {
                if (AppCommonConfig.isForbiddenDecodeUrl()) {
                    return false;
                }
            }
            Logger2.debug(logTag, "handleProtocolAction zljGoProtocolAction = " + zljGoProtocolAction.toString());
            if (!TextUtils.isEmpty(zljGoProtocolAction.getContent())
                    && zljGoProtocolAction.getContent().startsWith(ZLJJsProtocolAnalyzer.ProtocolType.ZLJGO.value())) {
                zljGoProtocolAction = ZLJJsProtocolAnalyzer.parseGoAction(zljGoProtocolAction.getContent());
            }
            if (zljGoProtocolAction != null && !TextUtils.isEmpty(zljGoProtocolAction.getType())) {
                return ActivityUrlRouteHelper.getInstance().handleUrl(context, zljGoProtocolAction, null);
            }
        }
        return false;
    }
}
