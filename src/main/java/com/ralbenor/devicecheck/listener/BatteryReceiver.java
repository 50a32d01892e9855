/*
 * Broadcast receiver that reads the battery health extra from an incoming intent and forwards it
 * to a BatteryListener, then drops the listener so only the first broadcast reaches it.
 */
package com.ralbenor.devicecheck.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public class BatteryReceiver extends BroadcastReceiver {

    private BatteryListener listener;

    public BatteryReceiver(BatteryListener listener){
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(listener!=null){
            // If the intent lacks the health extra, BATTERY_HEALTH_GOOD is reported instead.
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH,BatteryManager.BATTERY_HEALTH_GOOD);
            listener.onHealthReceived(health);
            // 只通知一次
            listener = null;
        }
    }
}
