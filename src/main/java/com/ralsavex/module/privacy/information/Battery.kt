package com.ralsavex.module.privacy.information

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/**
 * The battery's state, read from the system's last battery broadcast.
 */
object Battery {
    /**
     * @return the battery's state, or null when the system has sent none
     */
    fun getBatteryInfo(context: Context): BatteryInfo? {
        val intent = context.applicationContext
            .registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return null
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        return BatteryInfo(
            level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1),
            scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1),
            voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1),
            status = status,
            isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
        )
    }
}
