/*
 * A Paho action listener that only logs the outcome of a subscribe request, with the throwable on
 * failure, for use as the listener argument of FastMqtt.subscribe.
 */
package com.ralbenor.fastmqtt.logic.mqtt;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public class FastMqttSubscribeLogListener implements IMqttActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onSuccess(IMqttToken iMqttToken) {
        // Each method returns without logging when PatchProxy reports the call as supported.
        if (PatchProxy.proxy(new Object[]{iMqttToken}, this, changeQuickRedirect, false, 214, new Class[]{IMqttToken.class}, void.class).isSupported) {
            return;
        }
        Log.d("FastMqtt", "subscribe onSuccess");
    }

    @Override
    public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{iMqttToken, throwable}, this, changeQuickRedirect, false, 215, new Class[]{IMqttToken.class, Throwable.class}, void.class).isSupported) {
            return;
        }
        Log.d("FastMqtt", "subscribe onFailure ", throwable);
    }
}
