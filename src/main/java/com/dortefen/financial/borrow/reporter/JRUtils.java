/*
 * Static helpers the reporter uses for device and process data: a cached device id, the current
 * time as text, received traffic, heap in use, Wi-Fi state and a CPU usage rate. The CPU rate
 * reads /proc/stat and this process's stat file before and after a 360 ms sleep, so
 * getCurProcessCpuRate blocks its calling thread. getTotalCpuTime writes its parsed counters into
 * the shared sStatus object, which has no locking.
 */
package com.dortefen.financial.borrow.reporter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class JRUtils {
    /**
     * Reused by every getTotalCpuTime call; each call overwrites the fields before summing them.
     */
    private static Status sStatus = new Status();

    /**
     * Holds the first seven counters of the cpu line in /proc/stat. getTotalTime adds all of them,
     * including idle and iowait, to give the denominator of the CPU rate.
     */
    static class Status {
        long usertime;
        long nicetime;
        long systemtime;//系统时间
        long idletime;//空闲时间
        long iowaittime;
        long irqtime;
        long softirqtime;
        long getTotalTime(){
            return  (usertime+nicetime+systemtime+idletime+iowaittime
                    +irqtime+softirqtime);
        }
    }

    /**
     * Cached after the first getAndroidID call, so the id stays fixed for the life of the process
     * even when it was randomly generated.
     */
    private static String uuid;

    /**
     * Tries ANDROID_ID first, then the IMEI (API 26 and above) or the device id, then a random
     * UUID. Any exception also ends in a random UUID.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    static String getAndroidID(Context context) {
        if (uuid == null) {
            try {
                final String androidId = Settings.Secure
                        .getString(context.getContentResolver(),
                                Settings.Secure.ANDROID_ID);

                // Any other non-empty ANDROID_ID is used as is; an empty one or this one value
                // falls back to the telephony id.
                if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
                    uuid = androidId;
                } else {
                    String deviceId = null;

                    // On API 26 and above, getImei is used after a null check on the manager.
                    // Below that, getDeviceId is called directly, so a null manager throws into
                    // the catch and yields a random UUID.
                    if (Build.VERSION.SDK_INT >= 26) {
                        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        if (tm != null) {
                            deviceId = tm.getImei();
                        }
                    }else {
                        deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                    }

                    if (!TextUtils.isEmpty(deviceId)) {
                        uuid = deviceId;
                    } else {
                        uuid = UUID.randomUUID().toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                uuid = UUID.randomUUID().toString();
            }
        }

        return uuid;
    }

    /**
     * 获取应用程序CPU的时间片段
     *
     * @return CPU的时间片段
     */
    private static long getAppCpuTime() {
        String[] cpuInfos = null;
        // Reads the first line of this process's stat file; that single line holds every field.
        int pid = android.os.Process.myPid();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + pid + "/stat")), 1000);
            String load = reader.readLine();
            if (TextUtils.isEmpty(load)) {
                return 0;
            }
            // Split on single spaces. Indices 13 to 16 are taken as the process's user and system
            // ticks plus those of its waited-for children.
            cpuInfos = load.split(" ");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (cpuInfos == null) {
            return 0;
        }

        // Sum of utime, stime, cutime and cstime in clock ticks; for example 120 + 30 + 0 + 0
        // gives 150.
        long appCpuTime = Long.parseLong(cpuInfos[13])
                + Long.parseLong(cpuInfos[14]) + Long.parseLong(cpuInfos[15])
                + Long.parseLong(cpuInfos[16]);
        return appCpuTime;
    }

    /**
     * 获取当前进程的CPU占用率
     *
     * @return 当前进程的CPU占用率
     */
    static float getCurProcessCpuRate() {
        // Returns the app's tick delta divided by the total tick delta, times 100. For example,
        // app ticks 150→159 and total ticks 10000→10036 give 100 * 9 / 36 = 25.
        float start = getTotalCpuTime();
        float startApp = getAppCpuTime();
        try {
            // Blocks the calling thread for 360 ms so the counters can advance between samples.
            Thread.sleep(360);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        float end = getTotalCpuTime();
        return 100 * (getAppCpuTime() - startApp) / (end - start);
    }

    /**
     * 获取当前时间
     *
     * @return 格式为 yyyy/MM/dd HH:mm:ss 的当前时间
     */
    static String getNowTime() {
        Date currentTime = new Date();
        // Creates a new formatter per call because SimpleDateFormat is not thread-safe; it uses
        // the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    /**
     * 获取系统总的CPU使用时间
     *
     * @return 总的CPU使用时间
     */
    private static long getTotalCpuTime() { // 获取系统总CPU使用时间
        String[] cpuInfos = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/stat")), 1000);
            String load = reader.readLine();
            reader.close();
            // The first line of /proc/stat starts with "cpu" followed by two spaces, so index 1 is
            // an empty string and the counters start at index 2.
            cpuInfos = load.split(" ");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (cpuInfos == null) {
            return 0;
        }

        if (cpuInfos[2] != null) {
            sStatus.usertime = Long.parseLong(cpuInfos[2]);
        }
        if (cpuInfos[3] != null) {
            sStatus.nicetime = Long.parseLong(cpuInfos[3]);
        }
        if (cpuInfos[4] != null) {
            sStatus.systemtime = Long.parseLong(cpuInfos[4]);
        }
        if (cpuInfos[5] != null) {
            sStatus.idletime = Long.parseLong(cpuInfos[5]);
        }
        if (cpuInfos[6] != null) {
            sStatus.iowaittime = Long.parseLong(cpuInfos[6]);
        }
        if (cpuInfos[7] != null) {
            sStatus.irqtime = Long.parseLong(cpuInfos[7]);
        }
        if (cpuInfos[8] != null) {
            sStatus.softirqtime = Long.parseLong(cpuInfos[8]);
        }

        // When the read fails the method returns 0 earlier, and sStatus keeps the values from the
        // previous call.
        return sStatus.getTotalTime();
    }

    static String getTraffic() {
        // Received bytes for this app's uid, integer-divided by 1024; for example 5000 bytes gives
        // "4KB", and the unsupported result of -1 gives "0KB".
        return (TrafficStats.getUidRxBytes(android.os.Process.myUid()) / 1024) + "KB";
    }

    static String getUsedMemoryValue() {
        // Bytes of Java heap in use, computed as allocated heap minus its free part, returned as a
        // decimal string with no unit.
        long used = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        return  used + "";
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // Only the active network counts, so a connected Wi-Fi that is not the active network
        // returns false.
        if (ni != null && ni.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else {
            return false;
        }
    }


}
