/*
 * An eagerly created singleton with helpers for Alipay and WeChat authorisation and for a
 * bank-card picker. handleAuthResult parses an Alipay result and reports it through
 * AlipayLoginCallBack. createWxApi builds and registers a WeChat api object, which sendWxAuth then
 * needs, so createWxApi must be called first. showBankCardDialog lists the bank names in a dialog.
 */
package com.ralbenor.module_recycle.common;

import android.content.Context;
import android.text.TextUtils;

import com.ralbenor.module_recycle.bean.entity.RecycleGatheringWayInfoBean;
import com.ralbenor.module_recycle.dialog.RecycleCancelDialog;
import com.ralbenor.platformsdk.logic.core.alipay.AuthResult;
import com.ralbenor.platformsdk.util.Logger2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class RecycleGatheringWayGeneralHelper {
    private RecycleGatheringWayGeneralHelper() {
    }

    private static RecycleGatheringWayGeneralHelper instance = new RecycleGatheringWayGeneralHelper();

    /**
     * Shared by every sendWxAuth call to make the random part of the request state.
     */
    private final SecureRandom secureRandom = new SecureRandom();

    public static RecycleGatheringWayGeneralHelper getInstance() {
        return instance;
    }

    public void handleAuthResult(AuthResult authResult, AlipayLoginCallBack callBack) {
        String resultStatus = authResult.getResultStatus();
        // 判断resultStatus 为“9000”且result_code
        // 为“200”则代表授权成功
        if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
            // 从结果中取出auth_code
            String result = authResult.getResult();
            // The result is split into key=value parts on '&'. For
            // success=true&auth_code=abc&user_id=7, the part holding auth_code gives abc. If no
            // part contains it, onSuccess receives an empty string.
            String[] split = result.split("&");
            String auth_code = "";
            for (String s : split) {
                if (s.contains("auth_code")) {
                    auth_code = s.split("=")[1];
                }
            }
            Logger2.d("RecycleGatheringWayGene", "支付宝授权成功--->" + result);

            if (null != callBack) {
                callBack.onSuccess(auth_code);
            }
        } else {
            // 其他状态值则为授权失败
            Logger2.d("RecycleGatheringWayGene", "支付宝授权失败--->" + resultStatus + " -- > " + authResult.getResult());
            if (null != callBack) {
                callBack.onFailure();
            }
        }
    }

    /**
     * 创建WxApi
     */
    public IWXAPI createWxApi(Context context,String appId2) {
        Logger2.d("RecycleGatheringWayGene","appId2 -- > " + appId2);
        // The third argument turns on the SDK's signature check, and the api is registered with
        // the same app id before it is returned.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId2, true);
        api.registerApp(appId2);
        return api;
    }

    /**
     * 显示银行卡类型dialog
     */
    public void showBankCardDialog(Context context, List<RecycleGatheringWayInfoBean.BankBean> bankBeans, RecycleCancelDialog.OnGoClickListener listener) {
        List<String> bankStr = new ArrayList<>();
        // The names keep the order of bankBeans, so position i in bankStr matches
        // bankBeans.get(i).
        for (int i = 0; i < bankBeans.size(); i++) {
            bankStr.add(bankBeans.get(i).getBank_name());
        }
        RecycleCancelDialog dialog = new RecycleCancelDialog(context, bankStr, "\u94f6\u884c\u5361\u7c7b\u578b");
        dialog.setOnGoClickListener(listener);
        dialog.show();

    }

    public boolean sendWxAuth(IWXAPI api) {
        boolean result = false;
        // Returns false and sends nothing when WeChat is not installed. A true result only means
        // the request was handed to the SDK.
        if (api.isWXAppInstalled()) {
            SendAuth.Req request = new SendAuth.Req();
            request.scope = "snsapi_userinfo";
            // The state is a fixed prefix plus the random long in hex, 1 to 16 digits since
            // leading zeros are dropped. For example, a value of 255 gives the prefix followed by
            // ff.
            request.state = "zhaojiangji" + Long.toHexString(secureRandom.nextLong());
            api.sendReq(request);
            result = true;
        }
        return result;
    }

    public interface AlipayLoginCallBack {
        void onSuccess(String authCode);

        void onFailure();
    }
}
