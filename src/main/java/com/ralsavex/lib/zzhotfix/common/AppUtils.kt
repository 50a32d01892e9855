/*
 * Reads identifying data about the host app and device: package name, Android ID, version name and
 * a fingerprint of the signing certificate. Failures are reported through the exception delegate
 * or as a stack trace and come back as null or empty results. Calls that read the application need
 * ZZHotfix.init to have run first.
 */
package com.ralsavex.lib.zzhotfix.common

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.provider.Settings
import com.ralsavex.lib.zzhotfix.ZZHotfix
import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

object AppUtils {
    /**
     * Filled on the first successful lookup in getVersionName; a failed lookup leaves it null, so
     * the next call tries again.
     */
    private var packageInfo: PackageInfo? = null

    private fun parseSignature(signature: ByteArray): String? {
        return try {
            // The fingerprint is the MD5 of the lowercase hex text of the certificate's encoding,
            // not of the raw bytes; any parse failure gives null.
            val cert = CertificateFactory.getInstance("X.509")
                .generateCertificate(ByteArrayInputStream(signature)) as X509Certificate
            Md5Utils.stringMd5(Md5Utils.toHex(cert.encoded))
        } catch (e: Throwable) {
            ZZHotfix.delegateSet.exceptionDelegate.onException(
                "#zzhotfix#AppUtils#parseSignature error", e
            )
            null
        }
    }

    fun getPackageName2() = ZZHotfix.application.packageName

    /**
     * Empty string when the platform returns no Android ID.
     */
    fun deviceId(): String =
        Settings.Secure.getString(ZZHotfix.application.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * No session is handed to the library (see ZZHotfix.uid).
     */
    fun sid() = ""

    fun getVersionName(): String {
        if (null == packageInfo) {
            try {
                packageInfo = ZZHotfix.application.packageManager.getPackageInfo(
                    ZZHotfix.application.packageName, 0
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        return packageInfo?.versionName ?: ""
    }

    fun getSignature(): String? {
        try {
            val packageInfo = ZZHotfix.application.packageManager.getPackageInfo(
                ZZHotfix.application.packageName, PackageManager.GET_SIGNATURES
            )
            // Only the first signature is used; an empty array throws, is reported and gives null.
            val sign = packageInfo.signatures[0]
            return parseSignature(sign.toByteArray())
        } catch (e: Throwable) {
            ZZHotfix.delegateSet.exceptionDelegate.onException(
                "#zzhotfix#AppUtils#getSingInfo error", e
            )
        }
        return null
    }
}
