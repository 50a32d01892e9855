/*
 * Reports device facts (brand, display size, navigation bar height and network type) using the
 * application context from UtilGetter and the ZZPrivacy information layer.
 * getDisplayWidthAndHeight reads the default display and, on Xiaomi or Redmi devices whose
 * force_fsg_nav_bar global setting is non-zero, adds the navigation bar height. getNetState maps
 * the active NetworkInfo to a NetState; getNetworkReadable and isNetworkAvailable both build on
 * it.
 */
package com.ralsavex.util.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.util.interf.DeviceUtil;
import com.ralsavex.util.interf.NetState;

/**
 * 获取手机设备的相关信息
 *
 */

@Deprecated
@SuppressLint("MissingPermission")
public final class DeviceUtilImpl implements DeviceUtil {
    private final  String imeiKey = "android_util_get_imei";
    private boolean imeiEnabled = true;
    private final String imsiKey = "android_util_get_imsi";
    private boolean imsiEnabled = true;

    private final String notGetImeiValue = "not_get_imei";

    private String imei = "";
    private String imsi = "";

    DeviceUtilImpl() {

    }


    /**
     * 获取当前导航栏的高度
     *
     * @return
     */
    public int getNavigationBarHeight() {
        // Looks up the platform's own dimen "navigation_bar_height"; getIdentifier returns 0 when
        // no such resource exists, so the result then stays 0.
        int result = 0;
        int resourceId = UtilGetter.getAppUtil().getApplicationContext().getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = UtilGetter.getAppUtil().getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }


    /**
     * 获取当前设备品牌
     *
     * @return String 品牌名称
     */
    @Override
    public String getBrand() {
        return ZZPrivacy.information().buildInfo().brand();
    }


    /**
     * 获取当前设备的可显示区域宽度（px），即视觉上可接收到的区域宽度
     *
     * @return
     */
    @Override
    public int getDisplayWidth() {
        return getDisplayWidthAndHeight()[0];
    }

    /**
     * 获得当前设备可显示区域的宽、高（px），即视觉上可接收到的区域宽和高；
     *
     * @return 第一个值为宽， 第二个值为高
     */
    @Override
    public int[] getDisplayWidthAndHeight() {

        // Starts as {0, 0}; a Throwable below leaves whatever was already set, e.g. a filled width
        // with a height of 0 if getHeight threw.
        int[] displayWidthAndHeight = new int[2];
        try {
            // Display.getWidth and getHeight can leave out system decoration such as the
            // navigation bar, which is why the correction below exists.
            Display display = ((WindowManager) UtilGetter.getAppUtil().getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            displayWidthAndHeight[0] = display.getWidth();
            displayWidthAndHeight[1] = display.getHeight();
            // Settings.Global exists only from API 17, so older devices skip the correction.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if ("xiaomi".equalsIgnoreCase(getBrand())
                        || "redmi".equalsIgnoreCase(getBrand())) {
                    int forceFSGNavigationBar = Settings.Global.getInt(UtilGetter.getAppUtil()
                            .getApplicationContext().getContentResolver(), "force_fsg_nav_bar", 0); // 小米手机读取 force_fsg_nav_bar 设置
                    if (forceFSGNavigationBar != 0) { // 该设置非0时，高度加上导航栏高度；
                        // Example: a reported height of 2160 with a 130 px navigation bar becomes
                        // 2290.
                        displayWidthAndHeight[1] += getNavigationBarHeight();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return displayWidthAndHeight;
    }

    /**
     * 获取网络连接状态信息，核心代码
     *
     * @return NetState
     */
    @Override
    public NetState getNetState() {
        // NET_UNKNOWN remains for connected networks that are neither Wi-Fi nor mobile, and for
        // mobile subtypes not listed below.
        NetState state = NetState.NET_UNKNOWN;
        NetworkInfo cm =
                ZZPrivacy.information().connectivity()
                        .getActiveNetworkInfo(UtilGetter.getAppUtil().getApplicationContext());
        // No active network yields NET_NO; the info comes through ZZPrivacy rather than from
        // ConnectivityManager directly.
        if (cm == null) {
            return NetState.NET_NO;
        }
        if (cm.isConnectedOrConnecting()) {
            // Only TYPE_WIFI and TYPE_MOBILE are classified; other types, such as ethernet, keep
            // NET_UNKNOWN.
            switch (cm.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    state = NetState.NET_WIFI;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    // The mobile generation is picked from the radio subtype reported by
                    // TelephonyManager.
                    switch (cm.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS: // 联通2g
                        case TelephonyManager.NETWORK_TYPE_EDGE: // 移动2g
                        case TelephonyManager.NETWORK_TYPE_CDMA: // 电信2g
                        case TelephonyManager.NETWORK_TYPE_1xRTT: //电信1x
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_GSM:
                            state = NetState.NET_2G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS: // 3g
                        case TelephonyManager.NETWORK_TYPE_EVDO_0: // 电信3g
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD: // lte/3g between
                        case TelephonyManager.NETWORK_TYPE_HSPAP: // 3g-
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA: // 3g standard
                            state = NetState.NET_3G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE: // 4g
                        case 19: // LTE_CA, 4.5g
                        case TelephonyManager.NETWORK_TYPE_IWLAN:
                            state = NetState.NET_4G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_NR: // 5g
                            state = NetState.NET_5G;
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        } else {
            // An active network that is neither connected nor connecting counts as disconnected.
            state = NetState.NET_NO;
        }

        return state;
    }

    @Override
    public String getNetworkReadable() {
        // Any exception from getNetState is swallowed and leaves state null, which is reported as
        // "_".
        NetState state = null;
        try {
            state = getNetState();
        } catch (Exception ex) {
        }
        String res;
        if (state == null) {
            res = "_";
        } else {
            switch (state) {
                case NET_NO:
                    res = "disconnected";
                    break;
                case NET_2G:
                    res = "2G";
                    break;
                case NET_3G:
                    res = "3G";
                    break;
                case NET_4G:
                    res = "4G";
                    break;
                case NET_5G:
                    res = "5G";
                    break;
                case NET_WIFI:
                    res = "WIFI";
                    break;
                case NET_UNKNOWN:
                    res = "unknown";
                    break;
                // Keeps res definitely assigned and covers any NetState value not listed above.
                default:
                    res = "none";
                    break;
            }
        }
        return res;
    }

    /**
     * 返回网络是否联接
     *
     * @return
     */
    @Override
    public boolean isNetworkAvailable() {
        // Every state except NET_NO counts as available, NET_UNKNOWN included. Unlike
        // getNetworkReadable, this lets exceptions from getNetState propagate to the caller.
        switch (getNetState()) {
            case NET_NO:
                return false;

            default:
                break;
        }

        return true;
    }

}
