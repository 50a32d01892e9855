/*
 * Broadcast receiver that, for any intent it receives, creates a WeChat API handle and registers
 * the app id read under the key zlj_module_pay_wxId, then logs that id. It does not look at the
 * intent's action or extras.
 */
package com.welbelix.module_pay.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welbelix.module_pay.utils.AppAvilibleUtil;
import com.welbelix.module_pay.utils.Logger;

public class AppRegister extends BroadcastReceiver {

    private String tag = this.getClass().getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        //微信支付
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        String wxId = AppAvilibleUtil.getMetaDataString(context, "zlj_module_pay_wxId");
        // 将该app注册到微信
        msgApi.registerApp(wxId);
        Logger.logWithTag(tag, "wxId " + wxId);
    }
}
