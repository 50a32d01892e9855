package com.ralsavex.module.coreutils.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.ralsavex.module.coreutils.interf.DeviceUtil;
import com.ralsavex.module.privacy.ZZPrivacy;

/**
 * Facts about the device. What the privacy rules guard is read through ZZPrivacy.
 */
@SuppressLint("MissingPermission")
public final class DeviceUtilImpl implements DeviceUtil {

    private Context context() {
        return UtilExport.APP.getApplicationContext();
    }

    @Override
    public String getBrand() {
        return ZZPrivacy.information().buildInfo().brand();
    }

    @Override
    public String getModel() {
        return ZZPrivacy.information().buildInfo().model();
    }

    @Override
    public String getAndroidID() {
        return ZZPrivacy.information().device().getAndroidId(context());
    }

    @Override
    public String getWifiMAC() {
        try {
            WifiInfo info = ZZPrivacy.information().wifi().getConnectionInfo(context());
            return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
        } catch (Throwable e) {
            return "";
        }
    }

    @Override
    public String getBluetoothMAC() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter == null || adapter.getAddress() == null ? "" : adapter.getAddress();
        } catch (Throwable e) {
            return "";
        }
    }

    private DisplayMetrics displayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        try {
            Display display = ((WindowManager) context().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            display.getRealMetrics(metrics);
        } catch (Throwable e) {
            metrics = context().getResources().getDisplayMetrics();
        }
        return metrics;
    }

    @Override
    public int getDisplayWidth() {
        return displayMetrics().widthPixels;
    }

    @Override
    public int getDisplayHeight() {
        return displayMetrics().heightPixels;
    }

    private int systemDimension(String name) {
        Resources resources = context().getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    @Override
    public int getStatusBarHeight() {
        return systemDimension("status_bar_height");
    }

    @Override
    public int getNavigationBarHeight() {
        return systemDimension("navigation_bar_height");
    }

    @Override
    public boolean isNotchScreen() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        Activity activity = UtilExport.APP.getTopActivity();
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    @Override
    public String getNetworkReadable() {
        try {
            NetworkInfo info = ZZPrivacy.information().connectivity().getActiveNetworkInfo(context());
            if (info == null || !info.isConnectedOrConnecting()) {
                return "disconnected";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        return "4G";
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return "5G";
                    default:
                        break;
                }
            }
            return "unknown";
        } catch (Throwable e) {
            return "_";
        }
    }

    @Override
    public boolean isNetworkAvailable() {
        return !"disconnected".equals(getNetworkReadable());
    }
}
