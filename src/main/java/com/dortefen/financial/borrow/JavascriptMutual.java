/*
 * Bridges a web page and the hosting BorrowActivity. Each @JavascriptInterface method either
 * returns a string at once (version, user info, device or location JSON) or starts native work,
 * usually after parsing the page's JSON into WebViewInfo. Native work reports its result later
 * through the activity's quickCallJs* methods, under the JS function name the page supplied.
 * Bridge calls arrive on a WebView background thread, so work that touches views or dialogs is
 * posted with runOnUiThread. The face-auth and image-picker flows share one gate: if camera and
 * storage permission are already granted they go ahead, otherwise a tips dialog either requests
 * them or reports a denial.
 */
package com.dortefen.financial.borrow;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.JavascriptInterface;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortefen.borrowfinancials.jrfacelib.IJrFaceCallBack;
import com.dortefen.borrowfinancials.jrfacelib.JrFaceVerify;
import com.dortefen.carfinancial.cheetahcore.imagepicker.ImagePicker;
import com.dortefen.carfinancial.cheetahcore.imagepicker.MimeType;
import com.dortefen.financia.cheetahcore.risk.RiskCreator;
import com.dortefen.financia.cheetahcore.risk.RiskHelper;
import com.dortefen.financia.cheetahcore.risk.RiskImplantation;
import com.dortefen.financial.borrow.bean.FaceAuthResultBean;
import com.dortefen.financial.borrow.bean.LocationInfo;
import com.dortefen.financial.borrow.bean.UserInfoBean;
import com.dortefen.financial.borrow.bean.WebViewInfo;
import com.dortefen.financial.borrow.permission.PermissionHelper;
import com.dortefen.financial.borrow.permission.PermissionTipsDialog;
import com.dortefen.financial.borrow.utlis.JsonResolveUtils;
import com.dortefen.financial.borrow.warn.AppServerWarnHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * 前后端交互处理类
 */
@NBSInstrumented
public class JavascriptMutual {

    /**
     * Activity that receives every navigation request and page callback. Bridge methods that need
     * it return early, or return an empty string, when it is null.
     */
    BorrowActivity mBorrowActivity;

    JavascriptMutual(BorrowActivity borrowActivity) {
        mBorrowActivity = borrowActivity;
    }

    /**
     * Finishes the hosting activity, which closes this web page.
     */
    @JavascriptInterface
    public void closeNowWebview() {
        if (hasBorrowActivity()) {
            mBorrowActivity.finish();
        }
    }

    /**
     * Overload called with a JSON argument from the page; it finishes the activity the same way as
     * the no-argument form.
     */
    @JavascriptInterface
    public void closeNowWebview(String json) {
        if (hasBorrowActivity()) {
            mBorrowActivity.finish();
        }
    }

    @JavascriptInterface
    public void registerNativeBack(String json) {
        // When json2Bean yields null, or there is no activity, the call is ignored and the page
        // gets no reply.
        final WebViewInfo info = JsonResolveUtils.json2Bean(json, WebViewInfo.class);
        if (info == null || !hasBorrowActivity()) {
            return;
        }

        // Hands the page's JS function name to the activity, which decides what to do with it.
        mBorrowActivity.registerNativeBack(info.getMethodName());
    }

    @JavascriptInterface
    public void createNewWebView(String json) {
        final WebViewInfo info = JsonResolveUtils.json2Bean(json, WebViewInfo.class);
        if (info == null || !hasBorrowActivity()) {
            return;
        }

        // Opens a separate BorrowActivity for the page's URL and passes the hide flag under
        // "title_hide". The current page stays below it.
        Intent intent = new Intent(mBorrowActivity, BorrowActivity.class);
        intent.putExtra("url", info.getUrl());
        intent.putExtra("title_hide", info.isHide());
        mBorrowActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void uploadLocalImage(final String json) {
        final WebViewInfo info = JsonResolveUtils.json2Bean(json, WebViewInfo.class);
        if (info == null || !hasBorrowActivity()) {
            return;
        }

        // Permission checks and DialogFragment display must run on the UI thread, not on the
        // bridge thread this method is called on.
        mBorrowActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    showImagePermission(info.getMethodName(), info);
                } catch (Exception e) {
                    // An exception thrown while the picker or dialog is being set up, such as a
                    // non-numeric max_count on the already-granted path, is reported to the page
                    // as upload status "1". Exceptions raised later inside dialog or permission
                    // callbacks are not caught here.
                    if (hasBorrowActivity()) {
                        mBorrowActivity.quickCallJsUploadPhoto(info.getMethodName(), "1");
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void setWebViewTitle(final String json) {
        final WebViewInfo info = JsonResolveUtils.json2Bean(json, WebViewInfo.class);
        if (info == null || !hasBorrowActivity()) {
            return;
        }

        // Changing the title view must happen on the UI thread.
        mBorrowActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBorrowActivity.setTitleName(info.getTitle());
            }
        });
    }

    @JavascriptInterface
//    刷新控制方法
    public void needNativeHeadRefresh(final String json) {
        // Turns pull-to-refresh on or off from the page's state flag. It checks the field directly
        // rather than calling hasBorrowActivity, with the same effect.
        final WebViewInfo webInfo = JsonResolveUtils.json2Bean(json, WebViewInfo.class);
        if (webInfo == null || mBorrowActivity == null) {
            return;
        }

        mBorrowActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBorrowActivity.setRefreshEnabled(webInfo.isState());
            }
        });
    }

    @JavascriptInterface
    public String getAppVersion() {
        try {
            // Any exception from the manager falls through to the fixed fallback string below, so
            // it never reaches the JS caller.
            return BorrowManager.getInstance().getVersion();
        } catch (Exception e) {
            // Only refreshes the exception's stack trace; nothing is logged or rethrown.
            e.fillInStackTrace();
        }

        // 当获取出错，返回一个固定的版本信息
        return "3.1.6";
    }

    @JavascriptInterface
    public String getUserInfo() {
        try {
            // Returns the manager's user-info JSON unchanged; an exception gives the page an empty
            // string.
            return BorrowManager.getInstance().getUserInfoJson();
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        // 当获取出错，返回一个空
        return "";
    }

    @JavascriptInterface
    public String getAppDeviceInfo() {
        try {
            // Device info starts from the risk SDK's own map built for this activity. A missing
            // creator or a null map gives an empty string.
            RiskCreator riskCreator = RiskHelper.getInstance().getRiskCreator();
            if (riskCreator == null || !hasBorrowActivity()) {
                return "";
            }

            HashMap<String, Object> jsonMap = riskCreator.create(mBorrowActivity);
            if (jsonMap == null) {
                return "";
            }

            // User info is parsed only to read its source. If it does not resolve, from_channel is
            // sent as an empty string.
            UserInfoBean infoBean = JsonResolveUtils.json2Bean(BorrowManager.getInstance().getUserInfoJson(), UserInfoBean.class);
            // These puts run after create, so they overwrite any entries with the same keys that
            // the creator produced.
            jsonMap.put("appKey", mBorrowActivity.getAppKey());
            jsonMap.put("chanId", "");
            jsonMap.put("sdkversion", "3.1.6");//SDK版本号
            jsonMap.put("from_channel", infoBean == null ? "" : infoBean.getSource());
            jsonMap.put("cid", "");
            jsonMap.put("lat", mBorrowActivity.getLat());
            jsonMap.put("lon", mBorrowActivity.getLon());
            jsonMap.put("ua", mBorrowActivity.getUserAgent());
            // Serialised through JSONObject. Any exception above, including one from create, ends
            // in the empty-string return.
            return NBSJSONObjectInstrumentation.toString(new JSONObject(jsonMap));
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        // 当获取出错，返回一个空
        return "";
    }

    @JavascriptInterface
    public String getAppLocationInfo() {
        if (!hasBorrowActivity()) {
            return "";
        }

        // A null coordinate parses as "0". For example, lat "31.2" with lon null gives latitude
        // 31.2 and longitude 0.0.
        LocationInfo location = new LocationInfo();
        String lat = mBorrowActivity.getLat();
        String lon = mBorrowActivity.getLon();
        location.setLatitude(Double.parseDouble(lat == null ? "0" : lat));
        location.setLongitude(Double.parseDouble(lon == null ? "0" : lon));
        return JsonResolveUtils.Bean2Json(location);
    }

    @JavascriptInterface
    public void invokeAppBuriedPointData() {
        if (!hasBorrowActivity()) {
            return;
        }

        // Replaces the implantation on the shared RiskHelper singleton, so later risk maps get
        // these fields added. The anonymous class reads lat, lon and user agent from the activity
        // each time it runs, not at registration. Unlike getAppDeviceInfo, it adds no
        // from_channel.
        RiskHelper.getInstance().setImplantation(new RiskImplantation() {
            @Override
            public HashMap getImplantation(HashMap<String, Object> json) {
                //自定义一些指纹信息
                json.put("appKey", mBorrowActivity.getAppKey());
                json.put("chanId", "");
                json.put("sdkversion", "3.1.6");//SDK版本号
                json.put("cid", "");
                json.put("lat", mBorrowActivity.getLat());
                json.put("lon", mBorrowActivity.getLon());
                json.put("ua", mBorrowActivity.getUserAgent());
                return json;
            }

        }).configureReport(false, true);
    }

    //    多厂商人脸认证入口
    @JavascriptInterface
    public void startSuppliersFaceAuthenticate(final String params) {
        final WebViewInfo info = JsonResolveUtils.json2Bean(params, WebViewInfo.class);
        if (!hasBorrowActivity() || info == null) {
            return;
        }
        // Builds the dialog on the UI thread. The outcome reaches the page later through
        // quickCallJsFaceSdkResult under info's method name.
        mBorrowActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final PermissionHelper helper = new PermissionHelper(mBorrowActivity);
                // Both camera and storage must already be granted to start the SDK directly;
                // otherwise the tips dialog is shown first.
                if (helper.isGranted(Manifest.permission.CAMERA) && helper.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    startSupplierFaceSdk(info);
                } else {
                    PermissionTipsDialog dialog = new PermissionTipsDialog();
                    // Title, body and button text are escaped literals, identical to those in
                    // showImagePermission.
                    dialog.setTitle("\u5f00\u59cb\u62cd\u6444");
                    dialog.setContent("\u9700\u8981\u60a8\u5f00\u542f\u201c\u76f8\u673a\u62cd\u6444\u201d\u3001\u201c\u5b58\u50a8\u5361\u8bfb\u5199\u201d\u6743\u9650\uff0c\u4fbf\u4e8e\u60a8\u62cd\u6444\u6216\u4e0a\u4f20\u9009\u4e2d\u7684\u56fe\u7247");
                    dialog.setRightBtnClickListener("\u6211\u77e5\u9053\u4e86", new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(final DialogInterface dialogInterface, final int i) {
//                    选择权限
                            helper.permission("android.permission-group.CAMERA", true)
                                    .permission("android.permission-group.STORAGE", true)
                                    .request(false, new PermissionHelper.Callback() {
                                        @Override
                                        public void onGranted() {
                                            startSupplierFaceSdk(info);
                                        }

                                        @Override
                                        public boolean onDenied(PermissionHelper permissions, Set<String> denyList, boolean startSetting) {
                                            // A denied request is reported as state "4", code
                                            // "10000" and message NO_PERMISSION with an empty
                                            // supplier. The cancel button sends the same result.
                                            FaceAuthResultBean resultBean = new FaceAuthResultBean();
                                            resultBean.setState("4");
                                            resultBean.setSupplier("");
                                            resultBean.setResultCode("10000");
                                            resultBean.setResultMsg("NO_PERMISSION");
                                            mBorrowActivity.quickCallJsFaceSdkResult(info.getMethodName(), resultBean);
                                            return true;
                                        }
                                    });
                            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                        }
                    });
                    // Not cancelable, so back or outside taps cannot close the dialog; only the
                    // two buttons, each of which answers the page, can.
                    dialog.setCancelable(false);
                    dialog.setLeftBtnClickListener("取消", new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Cancelling sends the same permission-failure result as a denied
                            // request.
                            FaceAuthResultBean resultBean = new FaceAuthResultBean();
                            resultBean.setState("4");
                            resultBean.setSupplier("");
                            resultBean.setResultCode("10000");
                            resultBean.setResultMsg("NO_PERMISSION");
                            mBorrowActivity.quickCallJsFaceSdkResult(info.getMethodName(), resultBean);
                            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                        }
                    });
                    // Shown under tag "tips" through the activity's support fragment manager.
                    dialog.show(mBorrowActivity.getSupportFragmentManager(), "tips");
                }
            }
        });
    }

    /**
     * Runs the face verification SDK with identity fields from the page and maps its callbacks
     * onto FaceAuthResultBean. Failure gives state "1" with an empty serial number; success gives
     * state "0" with authStatus and serial number. Both outcomes are also sent to
     * AppServerWarnHelper with loglevel "error", after the page has been answered. It is reached
     * from the UI-thread branch above or from onGranted.
     */
    final void startSupplierFaceSdk(final WebViewInfo info) {
        if (info == null || !hasBorrowActivity()) {
            return;
        }
        JrFaceVerify.Builder builder = new JrFaceVerify.Builder();
        builder.context(mBorrowActivity).bizId(info.getBusinessId()).idCardNo(info.getIdCard())
                .name(info.getName()).wbId(info.getWbId()).dialogFlag(info.getIfShowLoading()).build()
                .verify(new IJrFaceCallBack() {
                    @Override
                    public void onFailure(String supplier, String errorCode, String errorMessage) {
                        FaceAuthResultBean resultBean = new FaceAuthResultBean();
                        resultBean.setState("1");
                        resultBean.setSupplier(supplier);
                        resultBean.setResultCode(errorCode);
                        resultBean.setResultMsg(errorMessage);
                        resultBean.setSerialNo("");
                        mBorrowActivity.quickCallJsFaceSdkResult(info.getMethodName(), resultBean);
                        AppServerWarnHelper.report(
                                Pair.create("loglevel", "error"),
                                Pair.create("logtype", "face"),
                                Pair.create("excepmgs", String.format("人脸检测失败(多厂商):'supplier':%s,'errorCode':%s,'errorMessage':%s", supplier, errorCode, errorMessage))
                        );
                    }

                    @Override
                    public void onSuccess(String supplier, String authStatus, String resultCode, String resultMsg, String serialNo) {
                        FaceAuthResultBean resultBean = new FaceAuthResultBean();
                        resultBean.setState("0");
                        resultBean.setSupplier(supplier);
                        resultBean.setAuthStatus(authStatus);
                        resultBean.setResultCode(resultCode);
                        resultBean.setResultMsg(resultMsg);
                        resultBean.setSerialNo(serialNo);
                        mBorrowActivity.quickCallJsFaceSdkResult(info.getMethodName(), resultBean);
                        AppServerWarnHelper.report(
                                Pair.create("loglevel", "error"),
                                Pair.create("logtype", "face"),
                                Pair.create("excepmgs", String.format("人脸检测完成(多厂商):'supplier':%s,'authStatus':%s,'resultCode':%s,'resultMsg':%s,'serialNo':%s", supplier, authStatus, resultCode, resultMsg, serialNo))
                        );
                    }
                });

    }

    // #ImagePicker# 创建一个ImagePicker实例
    private ImagePicker createImagePicker(final String maxCount, final String methodName) {
        // A max count of "0" becomes one selectable image, so "0" gives 1 and "3" gives 3. The
        // callback passes the chosen paths and the page's method name to the activity's
        // uploadPhoto.
        return new ImagePicker(mBorrowActivity, "").setMaxSelectable(Integer.parseInt(maxCount) == 0 ? 1 : Integer.parseInt(maxCount))
                .setCallback(new ImagePicker.Callback() {
                    @Override
                    public void callback(int i, List<String> list) {
                        mBorrowActivity.uploadPhoto(list, methodName);
                    }
                });
    }

    /**
     * Null check that bridge methods run before touching the activity.
     */
    private boolean hasBorrowActivity() {
        return mBorrowActivity != null;
    }

    // 通过ImagePicker,进行选图操作
    private void showImagePermission(final String methodName, final WebViewInfo info) {
        // Called on the UI thread by uploadLocalImage. With both permissions granted it opens the
        // image-only picker at once; otherwise it shows the same tips dialog as the face flow.
        final PermissionHelper helper = new PermissionHelper(mBorrowActivity);

        if (helper.isGranted(Manifest.permission.CAMERA) && helper.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // An empty or null max_count defaults to "1".
            String maxCount = TextUtils.isEmpty(info.getMax_count()) ? "1" : info.getMax_count();
            createImagePicker(maxCount, info.getMethodName()).setMaxSelectable(Integer.parseInt(maxCount)).setMimeTypes(MimeType.ofImage()).show(0);
        } else {
            PermissionTipsDialog dialog = new PermissionTipsDialog();
            dialog.setTitle("\u5f00\u59cb\u62cd\u6444");
            dialog.setContent("\u9700\u8981\u60a8\u5f00\u542f\u201c\u76f8\u673a\u62cd\u6444\u201d\u3001\u201c\u5b58\u50a8\u5361\u8bfb\u5199\u201d\u6743\u9650\uff0c\u4fbf\u4e8e\u60a8\u62cd\u6444\u6216\u4e0a\u4f20\u9009\u4e2d\u7684\u56fe\u7247");
            dialog.setRightBtnClickListener("\u6211\u77e5\u9053\u4e86", new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(final DialogInterface dialogInterface, final int i) {
//                    选择权限
                    helper.permission("android.permission-group.CAMERA", true)
                            .permission("android.permission-group.STORAGE", true)
                            .request(false, new PermissionHelper.Callback() {
                                @Override
                                public void onGranted() {
                                    String maxCount = TextUtils.isEmpty(info.getMax_count()) ? "1" : info.getMax_count();
                                    createImagePicker(maxCount, info.getMethodName()).setMaxSelectable(Integer.parseInt(maxCount)).setMimeTypes(MimeType.ofImage()).show(0);
                                }

                                @Override
                                public boolean onDenied(PermissionHelper permissions, Set<String> denyList, boolean startSetting) {
                                    // A denied request and the cancel button both report upload
                                    // status "4" to the page.
                                    mBorrowActivity.quickCallJsUploadPhoto(methodName, "4");
                                    return true;
                                }
                            });
                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                }
            });
            dialog.setLeftBtnClickListener("取消", new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialogInterface, int i) {
                    mBorrowActivity.quickCallJsUploadPhoto(methodName, "4");
                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                }
            });
            // Not cancelable for the same reason as the face dialog: only a button can close it,
            // and each button answers the page.
            dialog.setCancelable(false);
            dialog.show(mBorrowActivity.getSupportFragmentManager(), "tips");
        }
    }

}
