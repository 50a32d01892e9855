/*
 * Sends login-page analytics events through SensorDataTracker: one page-enter event and two click
 * events. All three are tagged with page id 10287 and the given page title. Each static method
 * first lets a Robust patch take over and returns without tracking when the patch is supported. It
 * passes a null target and true, where the instance models pass this and false.
 */
package com.ralbenor.module_login.model;

import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginServicesTrackHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 用户操作埋点，带操作模块
     *
     * @param pageTitle       页面标题
     * @param operationModule 操作模块
     */
    public static void trackOperationClick(String pageTitle, String operationModule) {
        if (PatchProxy.proxy(new Object[]{pageTitle, operationModule}, (Object) null, changeQuickRedirect, true, 28013, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("click_app").withPageId(10287).withString("operation_module", operationModule).withString("page_title", pageTitle).trackClick();
    }

    /**
     * 页面进入埋点
     *
     * @param pageTitle 页面标题
     */
    public static void trackPageEnter(String pageTitle) {
        if (PatchProxy.proxy(new Object[]{pageTitle}, (Object) null, changeQuickRedirect, true, 28012, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sends through track() rather than trackClick(), and carries no operation_module field.
        SensorDataTracker.getInstance().newSensorData("enter_page").withPageId(10287).withString("page_title", pageTitle).track();
    }

    /**
     * 用户操作埋点，带操作模块
     *
     * @param pageTitle       页面标题
     * @param operationModule 操作模块
     */
    public static void trackAppClick(String pageTitle, String operationModule) {
        if (PatchProxy.proxy(new Object[]{pageTitle, operationModule}, (Object) null, changeQuickRedirect, true, 28014, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Identical to trackOperationClick in event name, page id, fields and send call, so the
        // two produce the same event.
        SensorDataTracker.getInstance().newSensorData("click_app").withPageId(10287).withString("operation_module", operationModule).withString("page_title", pageTitle).trackClick();
    }
}
