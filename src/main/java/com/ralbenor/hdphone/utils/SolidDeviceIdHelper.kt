package com.ralbenor.hdphone.utils

import com.ralsavex.module.deviceutil.impl.UtilExport

/**
 * The device's lasting id: worked out once from the device's factors (oaid or Android id,
 * hardware, addresses), which must happen off the main thread, and kept, so that
 * `UtilExport.DEVICE_TOKEN.deviceId` hands it out from then on.
 */
object SolidDeviceIdHelper {
    @JvmStatic
    fun init() {
        UtilExport.DEVICE_TOKEN.getDeviceId(true)
    }
}
