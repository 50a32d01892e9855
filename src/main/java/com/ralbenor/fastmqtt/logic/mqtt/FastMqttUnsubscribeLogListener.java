/*
 * A Paho action listener that only logs the outcome of an unsubscribe request, for use as the
 * listener argument of FastMqtt.unsubscribe.
 */
package com.ralbenor.fastmqtt.logic.mqtt;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public class FastMqttUnsubscribeLogListener implements IMqttActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onSuccess(IMqttToken iMqttToken) {
        // Each method returns without logging when PatchProxy reports the call as supported.
        if (PatchProxy.proxy(new Object[]{iMqttToken}, this, changeQuickRedirect, false, 216, new Class[]{IMqttToken.class}, void.class).isSupported) {
            return;
        }
        Log.d("FastMqtt", "unSubscribe onSuccess");
    }

    @Override
    public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{iMqttToken, throwable}, this, changeQuickRedirect, false, 217, new Class[]{IMqttToken.class, Throwable.class}, void.class).isSupported) {
            return;
        }
        // Unlike the subscribe listener, this does not pass the throwable to the log, so only the
        // fixed text appears.
        Log.d("FastMqtt", "unSubscribe onFailure");
    }
}
