package com.ralbenor.platformsdk.trackhelper

import com.ralbenor.platformsdk.util.MMKVUtil
import com.ralbenor.platformsdk.util.NetworkTools

/**
 * The device's IP addresses that every tracked event carries (`ipv4`, `ipv6`: LegoTrackParamHelper
 * reads them back). The code names no address service, so they are the device's own addresses on
 * its active network, read again on each network change.
 */
object IpAddressGetHelper {
    @JvmStatic
    fun requestIpAddress() {
        MMKVUtil.putString("sp_ipv4", NetworkTools.getIpAddress(true))
        MMKVUtil.putString("sp_ipv6", NetworkTools.getIpAddress(false))
    }
}
