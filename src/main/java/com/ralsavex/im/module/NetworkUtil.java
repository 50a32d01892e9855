/*
 * Classifies the device's active connection through ConnectivityManager into a NetState: Wi-Fi,
 * 2G, 3G, 4G, none or unknown. isNetworkAvailable performs a fresh lookup against the SDK's
 * application context on each call. getNetworkReadable maps that result to descriptive text.
 * NetState's own toString gives a short numeric code instead, so the same state prints differently
 * depending on which path is used.
 */
package com.ralsavex.im.module;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.ralsavex.im.sdk.ZZIM;

/**
 * 获取网络状态的辅助工具类
 *
 */
public class NetworkUtil {


    /**
     * Returns a human-readable label such as "WIFI" or "no network", whereas string conversion of
     * the NetState itself would give "1" or "-1".
     */
    public static String getNetworkReadable() {
        NetState netState = isNetworkAvailable();
        String result = "";
        if (netState == null) {
            result = "get network failed";
        } else {
            switch (netState) {
                case NET_3G:
                    result = "3G";
                    break;
                case NET_4G:
                    result = "4G";
                    break;
                case NET_WIFI:
                    result = "WIFI";
                    break;
                case NET_2G:
                    result = "2G";
                    break;
                case NET_NO:
                    result = "no network";
                    break;
                case NET_UNKNOWN:
                    result = "unknown network";
                    break;
                default:
                    result = "default value";
                    break;
            }
        }
        return result;

    }


    /**
     * 通过网络状态判断网络是否可用。
     */
    public static NetState isNetworkAvailable() {
        // Starts as NET_UNKNOWN, so a connected network whose type or mobile subtype is not listed
        // below stays unknown rather than none. Examples are ethernet or an unlisted radio
        // technology.
        NetState netState = NetState.NET_UNKNOWN;
        ConnectivityManager cm = (ConnectivityManager) ZZIM.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A network that is still connecting already counts as present. Only a missing active
        // network, or one neither connected nor connecting, yields NET_NO.
        if (network != null && network.isConnectedOrConnecting()) {
            switch (network.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    netState = NetState.NET_WIFI;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    // Mobile subtypes are grouped by generation. For example, NETWORK_TYPE_HSPAP
                    // falls in the 3G group, and NETWORK_TYPE_LTE alone maps to 4G.
                    switch (network.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            netState = NetState.NET_2G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            netState = NetState.NET_3G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            netState = NetState.NET_4G;
                            break;
                    }
                    break;
            }
        } else {
            netState = NetState.NET_NO;
        }
        return netState;
    }


    /**
     * Each constant overrides toString with a numeric code instead of its name. Concatenating or
     * logging a state therefore yields "-1" for none, "0" for unknown, "1" for Wi-Fi, and "2" to
     * "4" for the mobile generations.
     */
    public enum NetState {
        NET_NO {
            @Override
            public String toString() {
                return "-1";
            }
        },
        NET_WIFI {
            @Override
            public String toString() {
                return "1";
            }
        },
        NET_2G {
            @Override
            public String toString() {
                return "2";
            }
        },
        NET_3G {
            @Override
            public String toString() {
                return "3";
            }
        },
        NET_4G {
            @Override
            public String toString() {
                return "4";
            }
        },

        NET_UNKNOWN {
            @Override
            public String toString() {
                return "0";
            }
        }
    }
}
