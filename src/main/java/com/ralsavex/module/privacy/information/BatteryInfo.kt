package com.ralsavex.module.privacy.information

/**
 * A vo of entity of battery .
 * 封装电池信息的实体
 *
 * @param level the current battery level.
 * @param scale The maximum battery level.
 * @param voltage the current battery voltage level.
 * @param status the current status constant.
 * @param isCharging whether is charging
 *
 * 参数详细说明，可访问
 * @see [Android BatteryManager Doc](https://developer.android.com/reference/android/os/BatteryManager)
 */
class BatteryInfo(
        val level: Int,
        val scale: Int,
        val voltage: Int,
        val status: Int,
        val isCharging: Boolean
)
