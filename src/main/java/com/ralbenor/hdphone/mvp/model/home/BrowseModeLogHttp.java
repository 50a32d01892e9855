/*
 * Builds browse-mode analytics events as parameter maps and posts each one, serialized to JSON,
 * through BrowseModeServices. Click and popup events share buildCommonParams for device id, date,
 * time, OS and app version, and take an operation area from the privacy dialog type. The page-view
 * event carries only its own three fields. sendLog wraps any map in a single requestJson parameter
 * and only logs the outcome, returning nothing to callers.
 */
package com.ralbenor.hdphone.mvp.model.home;

import com.ralbenor.hdphone.app.ApplicationContext;
import com.ralbenor.hdphone.mvp.model.home.browsemode.BrowseModeServices;
import com.ralbenor.hdphone.mvp.view.home.factory.EnumPrivacyDialog;
import com.ralbenor.hdphone.utils.DateUtil;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;

import io.reactivex.functions.Consumer;

public class BrowseModeLogHttp {

    /**
     * Combines the common device and time fields with a click event, the area label for the dialog
     * type, and the caller's module name.
     */
    public static void reportClick(EnumPrivacyDialog type, String operationModule) {
        String operationArea = getDialogArea(type);
        ParamsMap paramsMap = buildCommonParams();
        paramsMap.putParamsWithNotNull("event", "click_app");
        paramsMap.putParamsWithNotNull("event_type", "click");
        paramsMap.putParamsWithNotNull("operation_area", operationArea);
        paramsMap.putParamsWithNotNull("operation_module", operationModule);
        sendLog(paramsMap);
    }

    public static void reportPageView() {
        // Starts from an empty map rather than buildCommonParams, so page views carry no device
        // id, date, time, OS or version.
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putParamsWithNotNull("event", "enter_page");
        paramsMap.putParamsWithNotNull("page_id", "10001");
        paramsMap.putParamsWithNotNull("event_type", "pageview");
        sendLog(paramsMap);
    }

    /**
     * Maps a dialog type to its area label. DIALOG_3 and every other type, including null, end on
     * the same agreement label.
     */
    private static String getDialogArea(EnumPrivacyDialog type) {
        String operationArea;
        if (type == EnumPrivacyDialog.DIALOG_0) {
            operationArea = "重新授权";
        } else if (type == EnumPrivacyDialog.DIALOG_1) {
            operationArea = "浏览模式";
        } else if (type == EnumPrivacyDialog.DIALOG_2) {
            operationArea = "取消授权";
        } else if (type == EnumPrivacyDialog.DIALOG_3) {
            operationArea = "授权协议";
        } else {
            operationArea = "授权协议";
        }
        return operationArea;
    }

    /**
     * Uses plain put, unlike the event fields, for the values every click and popup event shares.
     */
    private static ParamsMap buildCommonParams() {
        ParamsMap paramsMap = new ParamsMap();
        // The guest device id comes from the browse-mode uuid.
        String uuid = DeviceUuidFactory.getInstance().getBrowseModeUuid();
        paramsMap.put("zlj_guest_device_id", uuid);
        paramsMap.put("date", DateUtil.getTodayDate());
        paramsMap.put("time", DateUtil.getCurrentDateTime());
        paramsMap.put("os", "Android");
        paramsMap.put("app_version", AppConfigUtils.getVersionName(ApplicationContext.getInstance2()));
        return paramsMap;
    }

    /**
     * 浏览模式上报
     */
    public static void sendLog(ParamsMap paramsMap) {
        // The event map is not sent as separate fields: it is serialized to one JSON string under
        // requestJson, so the server sees a single parameter.
        ParamsMap requestParams = new ParamsMap();
        requestParams.putParamsWithNotNull("requestJson", JsonUtils.toJson(paramsMap));
        // The subscription is not kept, so callers can neither cancel the request nor see its
        // result.
        HttpServicesFactory.getInstance().getService(BrowseModeServices.class)
                .setBrowseLog(requestParams)
                .compose(RxObservableLoader.ioToMain())
                .subscribe(new Consumer<NewBaseResponse>() {
                    @Override
                    public void accept(NewBaseResponse response) throws Exception {
                        // A failed request is only logged by the error consumer below.
                        Logger2.log("BrowseModeHttp","埋点上报 : " + response.getCode());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger2.log("BrowseModeHttp","埋点上报失败 : " + throwable.getMessage());
                    }
                });
    }

    /**
     * 弹框曝光上报
     *
     * @param privacyDialog
     */
    public static void reportPopupShow(EnumPrivacyDialog privacyDialog) {
        // Across all types the final area equals getDialogArea's label. For example, DIALOG_2 has
        // no branch below and keeps the cancel label it gets here.
        String operChoose = getDialogArea(privacyDialog);
        if (privacyDialog == EnumPrivacyDialog.DIALOG_0) {
            operChoose = "重新授权";
        } else if (privacyDialog == EnumPrivacyDialog.DIALOG_1) {
            operChoose = "浏览模式";
        } else if (privacyDialog == EnumPrivacyDialog.DIALOG_3) {
            operChoose = "授权协议";
        }
        ParamsMap paramsMap = buildCommonParams();
        paramsMap.putParamsWithNotNull("event", "popup_show");
        paramsMap.putParamsWithNotNull("event_type", "explosure");
        paramsMap.putParamsWithNotNull("operation_area", operChoose);
        sendLog(paramsMap);
    }
}
