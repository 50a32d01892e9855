/*
 * Gathers device and network facts for the realtime module as plain strings, and sets up TLS on
 * the OkHttp builder that NetworkManager uses. Most lookups catch their own exceptions and fall
 * back to an empty string, a placeholder or false instead of throwing. The only shared state is
 * the cached device id: getImei fills it on its first non-empty result and returns it on later
 * calls, whatever arguments those calls pass.
 */
package com.ralsavex.module.lego.realtime.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.WindowManager
import com.dortefen.lego.utils.KeyValueCacheUtils
import com.dortefen.lego.utils.StringUtils
import com.dortefen.lego.utils.UUIDUtils
import com.ralsavex.module.lego.realtime.config.LegoRealtimeConfig
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

internal object LegoRealtimeUtils {
    const val TAG = "LegoRtUtils"

    /**
     * 获取分辨率
     */
    fun getDisplay(context: Context): String {
        var width = 0
        var height = 0
        val point = Point()
        (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Android R 及以上通过 WindowMetrics 获取窗口尺寸
                val rect = it.currentWindowMetrics.bounds
                width = rect.width()
                height = rect.height()
            } else {
                // Android R 之前通过 getRealSize 获取屏幕尺寸
                it.defaultDisplay?.getRealSize(point)
                width = point.x
                height = point.y
            }
        }
        // The result has the form width_height, e.g. a 1080 by 2340 window gives "1080_2340". A
        // zero width from either branch, or a missing WindowManager, falls through to the resource
        // metrics instead.
        if (width > 0) return "${width}_$height"
        val metrics = context.resources.displayMetrics
        return "${metrics.widthPixels}_${metrics.heightPixels}"
    }

    /**
     * Process-wide cache for getImei; only a non-empty id is reused, so a null or empty result
     * makes the next call repeat the whole lookup.
     */
    private var mDeviceImei: String? = null //设备 IMEI

    /**
     * 获取 Imei
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getImei(context: Context, defaultDevId: String?, usePrivacyInfo: Boolean): String? {
        if (!TextUtils.isEmpty(mDeviceImei)) {
            return mDeviceImei
        }
        var devId: String? = null
        if (usePrivacyInfo) {
            try {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                devId = tm.deviceId
            } catch (ignore: Throwable) {

            }
        }
        // Each stage below runs only when the previous one gave an empty value or one of the
        // listed placeholder values. With usePrivacyInfo false, the telephony, Wi-Fi and settings
        // lookups are all skipped, and the id comes from defaultDevId or the stored value.
        if (StringUtils.isEmpty(devId) || "0" == devId || "000000000000000" == devId) {
            if (usePrivacyInfo) {
                devId = null
                try {
                    val mWifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    val info = mWifi.connectionInfo
                    if (info != null) {
                        devId = info.macAddress
                    }
                } catch (ignore: Throwable) {

                }
            }

            if (StringUtils.isEmpty(devId) || "0" == devId || "02:00:00:00:00:00" == devId) {
                if (usePrivacyInfo) {
                    devId = null
                    try {
                        devId = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                    } catch (ignore: Throwable) {

                    }
                }

                if (StringUtils.isEmpty(devId)) {
                    // A non-empty defaultDevId takes priority over the id stored under the
                    // lego_devid key.
                    if (StringUtils.isEmpty(defaultDevId)) {
                        devId = KeyValueCacheUtils.getString2(context, "lego_devid", null)

                        // 如果获取到的devid不合法，缓存一个新的devid
                        if (StringUtils.isEmpty(devId)) {
                            // A newly generated id is stored under lego_devid so later calls can
                            // read it back; if generation yields nothing, "0" is returned without
                            // setting the cache.
                            devId = UUIDUtils.generate(15)
                            if (StringUtils.isEmpty(devId)) {
                                return "0"
                            }
                            KeyValueCacheUtils.putString(context, "lego_devid", devId)
                        }
                    } else {
                        devId = defaultDevId
                    }
                }
            }
        }
        if (devId != null) {
            // Lowercasing normalises every source, e.g. an upper-case hardware address is cached
            // and returned in lower case.
            devId = devId?.lowercase()
        }
        mDeviceImei = devId
        return devId
    }

    /**
     * 获取mac地址
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getMacAddress(context: Context): String? {
        var result: String? = null
        try {
            val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val info = wifi.connectionInfo
            result = info.macAddress
        } catch (ignore: Exception) {
        }
        // Any failure or a missing address yields "" rather than null.
        return if (TextUtils.isEmpty(result)) "" else result
    }

    /**
     * 获取网络类型
     * @param context Context 应用上下文
     */
    fun getNetType(context: Context?): String {
        var extra: String? = null
        //获取连接管理器
        try {
            // A null context, or a service that is not a ConnectivityManager, returns "" straight
            // away.
            val manager: ConnectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return ""
            //获取网络信息
            val info: NetworkInfo? = manager.activeNetworkInfo
            //判断网络是否可用
            if (info != null && info.isAvailable) {
                val name: String = info.typeName
                //判断网络类型
                if ("MOBILE".equals(name, ignoreCase = true)) {
                    extra = info.extraInfo
                    if (extra == null) extra = "$name#[]"
                } else {
                    extra = name
                }
            }
        } catch (ignore: Exception) {
        }
        return extra ?: ""
    }

    /**
     * 网络是否连接
     */
    fun isConnect(context: Context): Boolean {
        try {
            // Returns true only when an active network both reports isConnected and is in the
            // CONNECTED state; a missing network or any exception gives false.
            val mConnectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (mConnectivity != null) {
                val info = mConnectivity.activeNetworkInfo
                if (info != null && info.isConnected) {
                    if (info.state == NetworkInfo.State.CONNECTED) {
                        return true
                    }
                }
            }
            return false
        } catch (ignore: Exception) {
            return false
        }
    }

    fun nvlWithEncode(param: String?): String? {
        var encodeKey = ""
        // Null or empty input gives ""; otherwise the value is form-encoded as UTF-8, so "a b&c"
        // becomes "a+b%26c".
        if (!TextUtils.isEmpty(param)) {
            try {
                encodeKey = URLEncoder.encode(param, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                encodeKey = ""
            }
        }
        return encodeKey
    }

    fun parseString(s: String?): String? {
        // Null or empty becomes "-"; any other string is returned unchanged.
        if (TextUtils.isEmpty(s)) {
            return "-"
        }
        return s
    }

    /**
     * 信任管理，debug 模式下使用系统默认的证书校验
     */
    fun trustManager(builder: OkHttpClient.Builder, config: LegoRealtimeConfig) {
        // Only debug configs are changed; otherwise the builder keeps its default TLS setup.
        if (config.debug) {
            try {
                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // A null KeyStore makes the factory use the platform's default trusted
                // certificates. The first X509TrustManager found is given to both the SSLContext
                // and the builder.
                trustManagerFactory.init(null as KeyStore?)
                val trustManager: X509TrustManager = trustManagerFactory.trustManagers
                    .filterIsInstance<X509TrustManager>()
                    .first()
                val sslContext: SSLContext = SSLContext.getInstance("TLS")
                sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
                builder.sslSocketFactory(sslContext.socketFactory, trustManager)
            } catch (e: Throwable) {
                // On failure the stack trace is printed and the exception goes no further, so
                // building the client continues.
                e.printStackTrace()
            }
        }
    }

    /**
     * 获取网络类型
     */
    fun getNetType(networkInfo: NetworkInfo?): String {
        var extra: String? = null
        try {
            // Same mapping as the Context overload, applied to a NetworkInfo the caller already
            // holds.
            if (networkInfo != null && networkInfo.isAvailable) {
                val name: String = networkInfo.typeName
                if ("MOBILE".equals(name, ignoreCase = true)) {
                    extra = networkInfo.extraInfo
                    if (extra == null) extra = "$name#[]"
                } else {
                    extra = name
                }
            }
        } catch (ignore: Exception) {

        }
        return extra ?: ""
    }
}
