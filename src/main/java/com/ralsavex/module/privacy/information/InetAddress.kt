/*
 * Returns the first non-loopback IPv4 address, in the order NetworkInterface lists interfaces and
 * their addresses, and only after privacy consent. The address found is traced under G09_00, and
 * any error gives null.
 */
package com.ralsavex.module.privacy.information

import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Enumeration

object InetAddress {
    fun getHostAddress(): String? {
        if (!ZZPrivacyPolicy.isGranted()) {
            return null
        }
        return try {
            // A null interface enumeration means no address can be found.
            val interfaceEnumeration = NetworkInterface.getNetworkInterfaces() ?: return null
            var networkInterface: NetworkInterface?
            var addressEnumeration: Enumeration<java.net.InetAddress>?
            var address: java.net.InetAddress?
            while (interfaceEnumeration.hasMoreElements()) {
                networkInterface = interfaceEnumeration.nextElement()
                // Interfaces without an address enumeration are skipped.
                addressEnumeration = networkInterface?.inetAddresses ?: continue
                while (addressEnumeration.hasMoreElements()) {
                    address = addressEnumeration.nextElement()
                    if (address?.isLoopbackAddress == false) {
                        // IPv6 addresses are passed over, and the first IPv4 match ends the whole
                        // search.
                        if (address is Inet4Address) {
                            val result = address.hostAddress
                            if (result != null) {
                                ZZPrivacyInformation.trace("G09_00", result)
                            }
                            return result
                        }
                    }
                }
            }
            // Reached when no interface has a non-loopback IPv4 address.
            return null
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }
}
