/*
 * Static, stateless helpers for the risk module: zlib deflation, runtime permission checks, a
 * device identifier with fallbacks, a foreground test for this app's process, small file read,
 * append and truncate routines, and time and Wi-Fi lookups. No call order is needed, and
 * hasPermissions loops over the private hasPermission check. The file helpers catch and print I/O
 * errors instead of throwing them. readFile reports failure by returning null.
 */
package com.dortefen.financia.cheetahcore.risk.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.zip.Deflater;

public class CheetahRiskUtils {

    /**
     * Deflates at level 9, the strongest setting, into Deflater's default zlib format: finish()
     * marks the end of input, then deflate() fills a 1 KB buffer until finished(), and each chunk
     * is appended. Null or empty input is returned as is, so null gives null.
     */
    public static byte[] compress(byte[] data) {
        byte[] output = new byte[0];
        if (data != null && data.length != 0) {
            int origins = data.length;
            ByteArrayOutputStream bout = new ByteArrayOutputStream(origins);
            Deflater compresser = new Deflater();

            try {
                compresser.setLevel(9);
                compresser.setInput(data, 0, origins);
                compresser.finish();
                byte[] buf = new byte[1024];

                while (!compresser.finished()) {
                    int i = compresser.deflate(buf);
                    bout.write(buf, 0, i);
                }

                output = bout.toByteArray();
            } finally {
                compresser.end();
            }
        } else {
            output = data;
        }

        return output;
    }

    /**
     * True only if every permission is granted. A null context or array gives false, while an
     * empty array gives true because the loop never runs.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            String[] permissionList = permissions;
            int count = permissions.length;

            for (int index = 0; index < count; ++index) {
                String permission = permissionList[index];
                if (!hasPermission(context, permission)) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses android_id unless it is empty or equals the one fixed value rejected here. It then
     * tries getImei() on API 26 and up, or getDeviceId() below, and finally falls back to a random
     * UUID. Any exception, such as a missing phone permission, also yields a random UUID, so that
     * fallback differs on every call.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getDeviceId2(Context context) {
        String deviceId = null;

        try {
            deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            if (TextUtils.isEmpty(deviceId) || "9774d56d682e549c".equals(deviceId)) {
                deviceId = null;
                if (Build.VERSION.SDK_INT >= 26) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
                    if (tm != null) {
                        deviceId = tm.getImei();
                    }
                } else {
                    deviceId = ((TelephonyManager) context.getSystemService("phone")).getDeviceId();
                }

                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = UUID.randomUUID().toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            deviceId = UUID.randomUUID().toString();
        }

        return deviceId;
    }

    /**
     * Below API 23 permissions are granted at install, so this is true; otherwise it checks the
     * permission for this process's pid and uid.
     */
    private static boolean hasPermission(Context context, String permission) {
        return Build.VERSION.SDK_INT < 23 || context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true at the first running process that is named after the package and has importance
     * IMPORTANCE_FOREGROUND. A null context, manager or list, no match, or any exception gives
     * false.
     */
    public static boolean isAppInForeground(Context context) {
        if (context == null) {
            return false;
        } else {
            try {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager == null) {
                    return false;
                } else {
                    String packageName = context.getPackageName();
                    List<android.app.ActivityManager.RunningAppProcessInfo> appProcesses= activityManager.getRunningAppProcesses();
                    if (appProcesses== null) {
                        return false;
                    } else {
                        Iterator iterator = appProcesses.iterator();

                        android.app.ActivityManager.RunningAppProcessInfo appProcess;
                        do {
                            if (!iterator.hasNext()) {
                                return false;
                            }

                            appProcess = (android.app.ActivityManager.RunningAppProcessInfo) iterator.next();
                        } while (!appProcess.processName.equals(packageName) || appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);

                        return true;
                    }
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
                return false;
            }
        }
    }

    /**
     * The array is sized by available(), the bytes left in the local file. A missing or unreadable
     * file returns null through the IOException path.
     */
    public static byte[] readFile(File file) {
        byte[] ret = null;

        try (FileInputStream fis = new FileInputStream(file)) {
            int size = fis.available();

            //如果是大于5M的异常情况，把源文件删除并返回null
            if (size > 5000000) {
                file.delete();
                fis.close();
                return null;
            }

            ret = new byte[size];
            fis.read(ret);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return ret;
    }

    /**
     * Appends str in the platform default charset, creating the file if it is absent. Any failure,
     * a null str included, is printed and swallowed.
     */
    public static void appendToFile(File file, String str) {
        try (FileOutputStream fileOutputStream = new FileOutputStream(file, true)) {
            fileOutputStream.write(str.getBytes());
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opening a FileWriter without append truncates the file to zero length, or creates it empty;
     * the empty write adds nothing.
     */
    public static void clearFile(File file) {
        try {
            FileWriter fileWriter = new FileWriter(file);
            fileWriter.write("");
            fileWriter.flush();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Codes 1 to 6 give their digit and anything else gives the text "NULL", never a null
     * reference: 4 gives "4" and 7 gives "NULL".
     */
    public static String codeToString(int code) {
        switch (code) {
            case 1:
                return "1";
            case 2:
                return "2";
            case 3:
                return "3";
            case 4:
                return "4";
            case 5:
                return "5";
            case 6:
                return "6";
            default:
                return "NULL";
        }
    }

    public static enum NetworkType {
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    /**
     * Field 1 is Calendar.YEAR, so this is now minus one year in the default time zone, with the
     * day clamped if that month is shorter in the earlier year.
     */
    public static long getOneYearAgoMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(1, -1);
        return calendar.getTimeInMillis();
    }

    /**
     * A fresh SimpleDateFormat is made on each call because the class is not thread-safe. It uses
     * the default time zone and yields 23 characters.
     */
    public static String getCurrentTimeString() {
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return formater.format(new Date());
    }

    public static WifiInfo getWifiInfo(WifiManager wifiManager) {
        if (wifiManager == null) {
            return null;
        } else {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            return wifiInfo;
        }
    }
}
