package com.ralbenor.hdphone.mvp.view.webview.compat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ralbenor.hdphone.mvp.model.lease.LeaseModelImpl;
import com.ralbenor.hdphone.mvp.view.browser.base.BaseAndroidJsBridgeV2;
import com.ralbenor.hdphone.mvp.view.browser.base.BaseBrowserLogicHelper;
import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsCommodityBean;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsNativePayInfo;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.ui.base.browser.IJsCallback;
import com.ralbenor.platformsdk.ui.base.dialog.BaseProgressDialog;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.SystemUtil;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import wendu.dsbridge.CompletionHandler;

/**
 * The old hybrid channel inside the web container: a fragment without a view that the compat
 * ability adds to the page's host fragment. Bound to the page's compat bridge, it registers the
 * old JS bridge ({@link BaseAndroidJsBridgeV2}) under the names old pages call ("zlj", "act") and
 * handles what that bridge hands back, as the old browser pages do: the rental order check (with
 * phone verification, {@link CheckOrderObserver}) and native pay, which the web ability's
 * {@code nativePay} also reaches.
 */
public class ZljJsPlaceHolder extends Fragment implements IJsCallback {
    private static final String TAG = "ZljJsPlaceHolder";
    /** The request id of the order check: a newer check cancels one still in flight. */
    private static final int REQUEST_CHECK_ORDER = 65593;

    private ZLjOperationApi operationApi;
    private BaseAndroidJsBridgeV2 jsBridge;
    private IWXAPI wxApi;
    private BaseProgressDialog progressDialog;

    void bindOperationApi(ZLjOperationApi api) {
        operationApi = api;
        jsBridge = new BaseAndroidJsBridgeV2(api.getContext(), api, this);
        jsBridge.setCallback(this);
        api.addJavascriptObject(jsBridge, "zlj");
        api.addJavascriptObject(jsBridge, "act");
    }

    /**
     * The page the container loads: the old bridge answers only pages on the whitelist.
     */
    void updateCurrentUrl(String url) {
        if (jsBridge != null) {
            jsBridge.updateCurrentUrl(url);
        }
    }

    @Override
    public void onJsCallback(String data, Object object, CompletionHandler handler, int code) {
        Logger2.debug(TAG, "onJsCallback action = " + code + " data = " + data);
        switch (code) {
            case BaseAndroidJsBridgeV2.ACTION_ZHUAN_ZHUAN_ORDER_DETAIL:
                if (object instanceof JsCommodityBean) {
                    checkOrder((JsCommodityBean) object);
                }
                break;
            case BaseAndroidJsBridgeV2.ACTION_NATIVE_PAY:
                pay(object, handler);
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server whether the commodity may be ordered; {@link CheckOrderObserver} handles the
     * answer. Called again once the user's phone is verified.
     */
    void checkOrder(JsCommodityBean commodityBean) {
        ParamsMap params = new ParamsMap();
        params.putOpt("token", UserInfoHelper.getUserToken());
        params.putOpt("app_phone_type", ZZPrivacy.information().buildInfo().brand() + " "
                + ZZPrivacy.information().buildInfo().model());
        params.putOpt("sys_version", SystemUtil.getOsVersion());
        params.putOpt("product_id", commodityBean.getProduct_id());
        params.putOpt("sku_id", commodityBean.getSku_id());
        params.putOpt("channelId", commodityBean.getChannelId());
        if (RequestMgr.getInstance().contains(REQUEST_CHECK_ORDER)) {
            RequestMgr.getInstance().cancel(REQUEST_CHECK_ORDER);
        }
        if (progressDialog == null) {
            progressDialog = new BaseProgressDialog(requireContext());
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        CheckOrderObserver observer = new CheckOrderObserver(this, requireContext(), REQUEST_CHECK_ORDER, commodityBean);
        observer.setShowProgress(false);
        new LeaseModelImpl().checkHuaCeOrder(params).subscribe(observer);
    }

    /**
     * The web ability's native pay: the page's parameters go the way of the old channel's pay.
     */
    public void nativePay(@NonNull JsReq<NativePayParam> jsReq) {
        JsNativePayInfo payInfo = JsonUtils.fromJson(JsonUtils.toJson(jsReq.getData()), JsNativePayInfo.class);
        if (payInfo == null || getActivity() == null) {
            completeNativePay(jsReq, com.ralbenor.platformsdk.logic.core.browser.UnionPayResultMapper
                    .mapStatus("invalid_param").toString());
            return;
        }
        pay(payInfo, new CompletionHandler<String>() {
            @Override
            public void complete(String retValue) {
                completeNativePay(jsReq, retValue);
            }

            @Override
            public void setProgressData(String value) {
            }
        });
    }

    /**
     * Answers the page with a pay result (code, statusCode, statusText as JSON): the call
     * succeeds when the pay did (statusCode 1), with the result's fields as its parameters.
     */
    public static void completeNativePay(@NonNull JsReq<?> jsReq, String result) {
        Map<String, Object> params = new HashMap<>();
        String statusText = null;
        boolean paid = false;
        try {
            JSONObject json = new JSONObject(result);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, json.opt(key));
            }
            statusText = json.optString("statusText", null);
            paid = json.optInt("statusCode") == 1;
        } catch (Exception e) {
            Logger2.warn(TAG, "completeNativePay result is no JSON: " + result);
        }
        jsReq.complete(paid ? "0" : "-1", statusText, params);
    }

    private void pay(Object payInfo, CompletionHandler handler) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        String appId = payInfo instanceof JsNativePayInfo ? ((JsNativePayInfo) payInfo).getAppid() : null;
        wxApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(),
                appId == null || appId.isEmpty() ? "YOUR_WECHAT_PAY_APP_ID" : appId);
        BaseBrowserLogicHelper.nativePay(activity, wxApi, payInfo, handler);
    }

    void showMessage(String message) {
        Context context = getContext();
        if (context != null && message != null && !message.isEmpty()) {
            new Toast2Utils(context, R.layout.toast2_layout, message).show();
        }
    }

    void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    void showHttpError(RespInfo<?> respInfo) {
        Activity activity = getActivity();
        if (activity instanceof Base2Activity) {
            ((Base2Activity) activity).showHttpError(respInfo);
        } else if (getContext() != null) {
            showMessage(getString(R.string.http_raw_error_default_tips));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (jsBridge != null) {
            jsBridge.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (jsBridge != null) {
            jsBridge.onDestroy();
        }
        if (RequestMgr.getInstance().contains(REQUEST_CHECK_ORDER)) {
            RequestMgr.getInstance().cancel(REQUEST_CHECK_ORDER);
        }
        dismissProgress();
    }
}
