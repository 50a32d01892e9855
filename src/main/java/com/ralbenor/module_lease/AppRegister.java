/*
 * Broadcast receiver that, for every broadcast delivered to it, builds a WeChat API client from
 * the given context and registers the app ID with that client.
 */
package com.ralbenor.module_lease;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, null);

// 将应用的appId注册到微信
        api.registerApp("WX_APP_ID_PLACEHOLDER");
    }
}
