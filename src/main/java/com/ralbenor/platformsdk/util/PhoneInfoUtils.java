/*
 * Collects device hardware figures as strings for reporting. RAM comes from /proc/meminfo and
 * ActivityManager, storage from StatFs on the data and external directories, heap size from
 * Runtime, and battery state from the sticky battery broadcast plus a reflective capacity lookup.
 * Each static method first hands its arguments to PatchProxy and runs its own body only when no
 * patch result is supported. getRomTotalSizeGb builds on getDataStorageInfo, getBatteryInfo on
 * getBatteryCapacity, and the external storage methods on isExternalStorageMounted. Caught
 * exceptions end in a fixed fallback such as "0" rather than propagating.
 */
package com.ralbenor.platformsdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ralbenor.platformsdk.logic.core.browser.bean.BatteryInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取手机硬件信息
 */
public class PhoneInfoUtils {
    /**
     * Shared patch hook: every method here passes it to PatchProxy.proxy and returns the patched
     * result instead of running its own body whenever isSupported comes back true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取手机运行内存总量MB
     */
    public static String getTotalRamMb(@NonNull Context context) {
        // When PatchProxy reports isSupported, its result replaces everything below; the same
        // guard opens the other methods.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34422, new Class[]{Context.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        String memInfoPath = "/proc/meminfo";
        String result = "";
        try {
            FileReader fr = new FileReader(memInfoPath);
            BufferedReader reader = new BufferedReader(fr, 8192);
            // Only the first line is read, which is the MemTotal entry. Its second
            // whitespace-separated field is the size in kB, so "MemTotal:  3887124 kB" gives
            // fields[1] = "3887124".
            String firstLine = reader.readLine();
            String[] fields = firstLine.split("\\s+");
            for (String s : fields) {
                Log.i(firstLine, s + "\t");
            }
            // 系统内存总量
            long initial_memory = Long.valueOf(fields[1]).longValue();
            reader.close();
            long KB = 1024;

            // Integer division from kB to MB truncates: 3887124 / 1024 = 3796, so the result is
            // "3796".
            long sizeSD = initial_memory / KB;

            result = String.valueOf(sizeSD);
        } catch (IOException e) {
            // A missing or unreadable /proc/meminfo yields "0"; only IOException is caught here.
            result = "0";
        }

        return result;
    }

    /**
     * 获取手机运行内存分配的等级
     */
    public static String getRamSizeLevel(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34446, new Class[]{Context.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        String memInfoPath = "/proc/meminfo";
        // Stays "0" when no band below matches, that is for 1 MiB or less or for more than 32 GiB.
        String result = "0";
        try {
            FileReader fr = new FileReader(memInfoPath);
            BufferedReader reader = new BufferedReader(fr, 8192);
            String firstLine = reader.readLine();
            String[] fields = firstLine.split("\\s+");
            for (String s : fields) {
                Log.i(firstLine, s + "\t");
            }
            // 系统内存总量
            long initial_memory = StringUtils.parseLong(fields[1]) * 1024;
            reader.close();
            // The kB figure was turned into bytes above. The first three bands give 0.2, 0.5 and
            // 1, so 400 MiB falls in (256 MiB, 512 MiB] and returns "0.5".
            if (initial_memory > (1024 * 1024) && initial_memory <= (1024 * 1024 * 1024) / 4) {
                return "0.2";
            } else if (initial_memory > (1024 * 1024 * 1024) / 4 && initial_memory <= (1024 * 1024 * 1024) / 2) {
                return "0.5";
            } else if (initial_memory > (1024 * 1024 * 1024) / 2 && initial_memory <= 1024 * 1024 * 1024) {
                return "1";

            } else {
                // Above 1 GiB the level is the whole number of GiB rounded up. 3887124 kB is
                // 3,980,414,976 bytes, which lies in (3 GiB, 4 GiB], so i = 4 and "4" is returned;
                // the 1024L factors keep the bounds in long arithmetic.
                for (int i = 2; i <= 32; i++) {
                    // 1gb=1024mb=1024*1024kb=1024*1024*1024字节
                    if (initial_memory > ((i - 1) * 1024L * 1024 * 1024) && initial_memory <= (i * 1024L * 1024 * 1024)) {
                        result = i + "";
                        break;
                    }
                }

                return result;


            }


        } catch (IOException e) {
            // Reached only when opening or reading the file threw an IOException.
            result = "0";
        }

        return result;
    }

    /**
     * 获取手机根目录储存空间
     * @return 存储总量，单位GB
     */
    public static String getRomTotalSizeGb() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34445, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        String romTotalSizeGb = "0";
        try {
            // getDataStorageInfo returns three entries only on success, with index 2 holding the
            // tiered size in bytes. Its fallback lists have two entries, so they skip the branch
            // and leave "0".
            List<String> sdinfo = getDataStorageInfo();
            float romTotal;
            //提取当前ROM总空间
            if (sdinfo.size() > 2) {
                long romTotal_2 = StringUtils.parseLong(sdinfo.get(2));
                Logger2.debug("2222222222", "getRomTotalSizeNumber:" + romTotal_2);
                // The division is on longs, so it truncates before the float cast. A 64 GiB tier
                // (68,719,476,736 bytes) gives "64"; an unmatched raw byte count is cut down to
                // whole GiB.
                romTotal = (float) (romTotal_2 / (1024 * 1024 * 1024));

                return String.valueOf((int) (romTotal));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return romTotalSizeGb;
    }

    /**
     * 获取当前可用内存，返回数据以MB为单位。
     * @param context 上下文对象
     * @return 当前可用内存，返回数据以MB为单位。
     */
    public static String getAvailableMemory(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34437, new Class[]{Context.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // availMem is in bytes; dividing by 1,048,576 truncates to whole MB, so 1,500,000,000
        // bytes gives "1430".
        am.getMemoryInfo(mi);
        // availMem 为当前系统的可用内存
        return String.valueOf(mi.availMem / (1024 * 1024));
    }

    /**
     * 获取当前已使用内存，返回数据以MB为单位。
     * @param context 上下文对象
     * @return 当前已使用内存，返回数据以MB为单位。
     */
    public static String getUsedMemory(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34436, new Class[]{Context.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // Used memory is totalMem minus availMem, truncated to MB: 4,000,000,000 − 1,500,000,000 =
        // 2,500,000,000 bytes gives "2384".
        am.getMemoryInfo(mi);
        // totalMem 为当前系统的总内存
        return String.valueOf((mi.totalMem - mi.availMem) / (1024 * 1024));
    }


    /**
     * 获取手机可用的外置SD卡内存大小
     * 如果有外置SD卡就返回相应的值,如果没有就返回"0"  单位:G
     */
    public static String getSdAvailableSizeGb(@NonNull Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34430, new Class[]{Context.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        try {

            // getAvailableBytes exists only from API level 18, so older devices and unmounted
            // storage both return "0".
            if (Build.VERSION.SDK_INT >= 18 && isExternalStorageMounted()) {
                File sdcardDir = Environment.getExternalStorageDirectory();
                StatFs sf = new StatFs(sdcardDir.getPath());
                sf.getBlockSizeLong();
                sf.getAvailableBlocksLong();
                long KB = 1024;
                long MB = 1024 * KB;
                long GB = 1024 * MB;

                // Double division keeps the fraction instead of rounding: 14,495,514,624 available
                // bytes gives "13.5".
                return String.valueOf(sf.getAvailableBytes() / ((double) GB));
            }
            return "0";
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Reached only after an exception from the storage calls was caught.
        return "0";
    }


    /**
     * 获取手机外置SD卡总大小
     * 如果有外置SD卡就返回相应的值,如果没有就返回"没有外置SD卡"  单位:G
     */
    public static String getSdTotalSize(@NonNull Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34432, new Class[]{Context.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        try {

            // Any state other than MEDIA_MOUNTED, including a read-only mount, takes the else
            // branch and returns the no-card text.
            boolean externalStorageAvailable = isExternalStorageMounted();
            if (externalStorageAvailable) {
                File sdcardDir = Environment.getExternalStorageDirectory();
                StatFs sf = new StatFs(sdcardDir.getPath());
                // Returned as is below API level 18, and for totals of 1 MiB or less or above 1
                // TiB, since no band assigns it.
                String sizeSD = "没有匹配到相应的SD卡";
                if (Build.VERSION.SDK_INT >= 18) {
                    sf.getBlockSizeLong();
                    sf.getBlockCountLong();

                    long MB = 1024 * 1024;
                    long GB = 1024 * MB;

                    long totalBytes = sf.getTotalBytes();
                    // Each band rounds the total up to the next power-of-two size and reports it
                    // in GB: 59,000,000,000 bytes lies in (32 GiB, 64 GiB] and yields "64". The
                    // first band already takes sizes up to 256 MiB, so the second in effect covers
                    // (256 MiB, 512 MiB].
                    if (totalBytes > MB && totalBytes <= 256 * MB) {
                        sizeSD = "0.25";
                        totalBytes = 256 * MB;
                    } else if (totalBytes > MB && totalBytes <= 512 * MB) {
                        sizeSD = "0.5";
                        totalBytes = 512 * MB;
                    } else if (totalBytes > 512 * MB && totalBytes <= GB) {
                        sizeSD = "1";// GB
                        totalBytes = GB;
                    } else if (totalBytes > GB && totalBytes <= 2 * GB) {
                        sizeSD = "2";  // GB
                        totalBytes = 2 * GB;
                    } else if (totalBytes > 2 * GB && totalBytes <= 4 * GB) {
                        sizeSD = "4"; // GB
                        totalBytes = 4 * GB;
                    } else if (totalBytes > GB * 4 && totalBytes <= GB * 8) {
                        sizeSD = "8";// GB
                        totalBytes = 8 * GB;
                    } else if (totalBytes > 8 * GB && totalBytes <= 16 * GB) {
                        sizeSD = "16";// GB
                        totalBytes = 16 * GB;
                    } else if (totalBytes > 16 * GB && totalBytes <= 32 * GB) {
                        sizeSD = "32";// GB
                        totalBytes = 32 * GB;
                    } else if (totalBytes > 32 * GB && totalBytes <= 64 * GB) {
                        sizeSD = "64";// GB
                        totalBytes = 64 * GB;
                    } else if (totalBytes > 64 * GB && totalBytes <= 128 * GB) {
                        sizeSD = "128";// GB
                        totalBytes = 128 * GB;
                    } else if (totalBytes > 128 * GB && totalBytes <= 256 * GB) {
                        sizeSD = "256";// GB
                        totalBytes = 256 * GB;
                    } else if (totalBytes > 256 * GB && totalBytes <= 512 * GB) {
                        sizeSD = "512";// GB
                        totalBytes = 512 * GB;
                    } else if (totalBytes > 512 * GB && totalBytes <= 1024 * GB) {
                        sizeSD = "1024";// 1T=1024
                        totalBytes = 1024 * GB;
                    }

                    // The rounded totalBytes is used only in this log line; the caller gets the
                    // label in sizeSD.
                    Log.d("getSDTotalSize", "totalBytes-->" + totalBytes + " stat.getTotalBytes()--> " + sf.getTotalBytes());
                }
                return sizeSD;
            } else {
                return "没有外置SD卡";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when StatFs or the storage calls threw.
        return "没有外置SD卡";
    }

    /**
     * 获取手机data分区的存储大小分级
     *
     * @return 返回数组 0为名称   1为data总共大小  2是data分级大小 单位:字节
     */
    public static ArrayList<String> getDataStorageInfo() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34431, new Class[0], ArrayList.class);
        if (patchProxyResult.isSupported) {
            return (ArrayList<String>) patchProxyResult.result;
        }
        try {
            // On success the list holds the tier label with its unit, then the raw total bytes,
            // then the tier in bytes. The fallbacks stop after the second entry, which
            // getRomTotalSizeGb detects by size.
            ArrayList<String> list = new ArrayList<>();
            // getTotalBytes requires API level 18; below it a two-entry fallback list is returned.
            if (Build.VERSION.SDK_INT >= 18) {
                File path = Environment.getDataDirectory();

                // 获取data分区的文件系统信息
                StatFs statFs = new StatFs(path.getPath());

                long romTotal;
                long romTotal_2;
                // Kept as the label when no tier matches, that is for 1 MiB or less or above 1
                // TiB.
                String stringp = "没有匹配到相应内存";
                romTotal_2 = statFs.getTotalBytes();
                // 未匹配到分级时保留实际大小
                romTotal = romTotal_2;

                long KB = 1024;
                long MB = 1024 * KB;
                long GB = 1024 * MB;
                long TB = 1024 * GB;

                // Same tiering as getSdTotalSize, but labelled with units. 57,000,000,000 bytes
                // falls in (32 GiB, 64 GiB], giving the label "64GB" and romTotal 68,719,476,736.
                if (romTotal_2 > MB && romTotal_2 <= 256 * MB) {
                    stringp = "0.25GB";
                    romTotal = 256 * MB;

                } else if (romTotal_2 > MB && romTotal_2 <= 512 * MB) {
                    stringp = "0.5GB";
                    romTotal = 512 * MB;
                } else if (romTotal_2 > 512 * MB && romTotal_2 <= GB) {
                    stringp = "1GB";// GB
                    romTotal = GB;
                } else if (romTotal_2 > GB && romTotal_2 <= 2 * GB) {
                    stringp = "2GB";  // GB
                    romTotal = 2 * GB;
                } else if (romTotal_2 > 2 * GB && romTotal_2 <= 4 * GB) {
                    stringp = "4GB"; // GB
                    romTotal = 4 * GB;
                } else if (romTotal_2 > GB * 4 && romTotal_2 <= GB * 8) {
                    stringp = "8GB";// GB
                    romTotal = 8 * GB;
                } else if (romTotal_2 > 8 * GB && romTotal_2 <= 16 * GB) {
                    stringp = "16GB";// GB
                    romTotal = 16 * GB;
                } else if (romTotal_2 > 16 * GB && romTotal_2 <= 32 * GB) {
                    stringp = "32GB";// GB
                    romTotal = 32 * GB;
                } else if (romTotal_2 > 32 * GB && romTotal_2 <= 64 * GB) {
                    stringp = "64GB";// GB
                    romTotal = 64 * GB;
                } else if (romTotal_2 > 64 * GB && romTotal_2 <= 128 * GB) {
                    stringp = "128GB";// GB
                    romTotal = 128 * GB;
                } else if (romTotal_2 > 128 * GB && romTotal_2 <= 256 * GB) {
                    stringp = "256GB";// GB
                    romTotal = 256 * GB;
                } else if (romTotal_2 > 256 * GB && romTotal_2 <= 512 * GB) {
                    stringp = "512GB";// GB
                    romTotal = 512 * GB;
                } else if (romTotal_2 > 512 * GB && romTotal_2 <= TB) {
                    stringp = "1TB";// 1T=1024
                    romTotal = TB;
                }


                // Indexed adds on an empty list append in order, so the positions match the layout
                // the callers read.
                list.add(0, stringp);
                list.add(1, String.valueOf(statFs.getTotalBytes()));
                list.add(2, String.valueOf(romTotal));
                Log.d("getSDTotalSize", "totalBytes-->" + romTotal + " stat.getTotalBytes()--> " + statFs.getTotalBytes());
                return list;
            } else {
                list = new ArrayList<>();

                list.add(0, "没有外置SD卡");
                list.add(1, "0");
                return list;

            }
        } catch (Exception e) {
            // Any exception yields the same two-entry list as the old-API branch.
            e.printStackTrace();
            ArrayList<String> list = new ArrayList<>();

            list.add(0, "没有外置SD卡");
            list.add(1, "0");
            return list;
        }
    }


    /**
     * 获取Java虚拟机当前的总内存量，单位MB
     */
    public static String getJavaTotalMemory(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34435, new Class[]{Context.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // The context is only checked for null; the figure comes from this process's Runtime.
        if (context == null) {
            return "0";
        }
        // Float division keeps the fraction: a 33,554,432-byte heap gives "32.0".
        return String.valueOf((float) (Runtime.getRuntime().totalMemory()
                * 1.0 / (1024 * 1024)));
    }

    /**
     * 获取手机电池信息
     */
    public static BatteryInfo getBatteryInfo(@NonNull Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34420, new Class[]{Context.class}, BatteryInfo.class);
        if (patchProxyResult.isSupported) {
            return (BatteryInfo) patchProxyResult.result;
        }
        int level;
        int voltage;
        BatteryInfo batteryInfo = new BatteryInfo();
        // Passing a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns its last
        // intent without registering anything. A null intent leaves batteryInfo with its defaults.
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryStatus != null) {
            // Missing extras read as -1, so an absent level or voltage reaches BatteryInfo as -1
            // and "-1".
            level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
            int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            // Platform status codes map to this code's own values: not charging 1, charging 2,
            // full 3, discharging 4, unknown 0. Any other status also stays 0.
            int status1 = 0;
            switch (status) {
                case BatteryManager.BATTERY_STATUS_CHARGING:
                    //充电中
                    status1 = 2;
                    break;
                case BatteryManager.BATTERY_STATUS_UNKNOWN:
                    status1 = 0;
                    break;
                case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    status1 = 4;
                    //放电
                    break;
                case BatteryManager.BATTERY_STATUS_FULL:
                    status1 = 3;
                    //满电
                    break;
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    status1 = 1;    //未充电
                    break;
            }
            batteryInfo.setBatteryState(status1);
            // Capacity comes from a separate reflective lookup that yields "0.0" on failure.
            batteryInfo.setBatteryCapacity(getBatteryCapacity(context));
            batteryInfo.setVoltage(String.valueOf(voltage));
            batteryInfo.setBatteryLevel(level);
        }
        return batteryInfo;
    }


    /**
     * 反射得到电池容量
     */
    public static String getBatteryCapacity(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34421, new Class[]{Context.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        Object mPowerProfile;
        double batteryCapacity = 0;
        // PowerProfile is a hidden platform class, so it is reached by name through reflection. A
        // missing class or method, or a failed call, is caught and leaves the capacity at 0.
        String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";
        try {
            Class powerProfileClass = Class.forName(POWER_PROFILE_CLASS);
            mPowerProfile = powerProfileClass.getConstructor(Context.class).newInstance(context);
            // The boxed Double from invoke is cast and unboxed. A capacity of 4000 gives "4000.0",
            // and the failure default gives "0.0".
            batteryCapacity = (double) powerProfileClass.getMethod("getBatteryCapacity").invoke(mPowerProfile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(batteryCapacity);
    }

    /**
     * 判断是否插入了SDCard
     */
    public static boolean isExternalStorageMounted() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34443, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // Only the exact MEDIA_MOUNTED state counts, so a read-only mount returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }


}
