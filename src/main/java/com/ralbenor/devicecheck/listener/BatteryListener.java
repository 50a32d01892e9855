/*
 * Callback that receives a BatteryManager health code, delivered once by BatteryReceiver.
 */
package com.ralbenor.devicecheck.listener;

/**
 * 电池
 */
public interface BatteryListener {
    void onHealthReceived(int health);
}
