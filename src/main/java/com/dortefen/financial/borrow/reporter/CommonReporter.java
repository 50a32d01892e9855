/*
 * Gathers device, app and network attributes as short strings for reporting. Most getters fill a
 * field on the first call and return it afterwards, so one instance computes each such value once,
 * while getBrand, getApnm, getCtime, getRtime and getDvt read or recompute on every call. Yes/no
 * attributes such as root, emulator, VPN and proxy are encoded as "1" or "0". Emulator detection
 * runs cheap Build string checks first and falls back to reading /proc/cpuinfo, the light sensor
 * and the Bluetooth adapter only when none of them matched.
 */
package com.dortefen.financial.borrow.reporter;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;

/**
 * Each field is a per-instance cache, and because the guards use TextUtils.isEmpty, a value that
 * came out empty or null is computed again on the next call instead of being kept.
 */
final class CommonReporter {

    private String os;
    private String osv;
    private String apnm;
    private String appNum;
    private String bdid;
    private String ctime;
    private String lip;
    private String nettp;
    private String pry;
    private String rtime;
    private String apv;
    private String ppi;
    private String dvt;
    private String udid;
    private String itci;
    private String vpn;
    private String simulator;
    private String root;

    public CommonReporter() {
    }

    String getOs() {
        if (TextUtils.isEmpty(os)) {
            os = "Android";
        }
        return os;
    }

    /**
     * Build.VERSION.RELEASE is the user-visible release string, read once and then cached.
     */
    String getOsv() {
        if (TextUtils.isEmpty(osv)) {
            osv = Build.VERSION.RELEASE;
        }
        return osv;
    }

    String getBrand() {
        return Build.BRAND;
    }

    /**
     * Resolves the application's label resource to a string on every call; if the package lookup
     * fails, the earlier apnm value is returned, which is null on a fresh instance.
     */
    String getApnm(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            int label = packageInfo.applicationInfo.labelRes;
            apnm = context.getResources().getString(label);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return apnm;
    }

    /**
     * On lookup failure apv becomes the empty string, which the isEmpty guard treats as unset, so
     * the next call tries the lookup again.
     */
    String getApv(Context context) {
        if (TextUtils.isEmpty(apv)) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
                apv = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                apv = "";
            }
        }
        return apv;
    }

    /**
     * The running app's package name, cached after the first read.
     */
    String getBdid(Context context) {
        if (TextUtils.isEmpty(bdid)) {
            bdid = context.getPackageName();
        }
        return bdid;
    }

    /**
     * Milliseconds since the epoch as a decimal string, refreshed on every call rather than
     * cached.
     */
    String getCtime() {
        ctime = System.currentTimeMillis() + "";
        return ctime;
    }

    /**
     * Walks every interface and each of its addresses; every non-loopback IPv4 address overwrites
     * lip, so the result is the last one in enumeration order, and it stays null when none exists
     * or a SocketException is thrown.
     */
    String getLip() {
        if (TextUtils.isEmpty(lip)) {
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                     en.hasMoreElements(); ) {
                    NetworkInterface networkInterface = en.nextElement();
                    for (Enumeration<InetAddress> enAddr = networkInterface.getInetAddresses();
                         enAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enAddr.nextElement();
                        if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress()) {
                            lip = inetAddress.getHostAddress();
                        }
                    }
                }
            } catch (SocketException ex) {
                ex.printStackTrace();
            }
        }
        return lip;
    }

    /**
     * Maps the active network to a NetworkType and caches its short name: ethernet and Wi-Fi by
     * connection type, mobile by subtype into 2G, 3G or 4G. No active network gives "NO", and any
     * other connection type gives "UNKNOWN".
     */
    String getNettp(Context context) {
        if (TextUtils.isEmpty(nettp)) {
            NetworkType networkType = NetworkType.NETWORK_NO;
            NetworkInfo info = getActiveNetworkInfo(context);
            // An active network that reports itself unavailable is treated like no network, so the
            // result stays "NO".
            if (info != null && info.isAvailable()) {
                if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                    networkType = NetworkType.NETWORK_ETHERNET;
                } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkType = NetworkType.NETWORK_WIFI;
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    switch (info.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_GSM:
                            networkType = NetworkType.NETWORK_2G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            networkType = NetworkType.NETWORK_3G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case TelephonyManager.NETWORK_TYPE_IWLAN:
                            networkType = NetworkType.NETWORK_4G;
                            break;
                        // Subtypes not listed above fall back to the subtype name, compared
                        // case-insensitively; for example "wcdma" still counts as 3G, while any
                        // other name becomes UNKNOWN.
                        default:
                            String subtypeName = info.getSubtypeName();
                            if ("TD-SCDMA".equalsIgnoreCase(subtypeName)
                                    || "WCDMA".equalsIgnoreCase(subtypeName)
                                    || "CDMA2000".equalsIgnoreCase(subtypeName)) {
                                networkType = NetworkType.NETWORK_3G;
                            } else {
                                networkType = NetworkType.NETWORK_UNKNOWN;
                            }
                            break;
                    }
                } else {
                    networkType = NetworkType.NETWORK_UNKNOWN;
                }
            }
            // Only the short form is stored, so a Wi-Fi connection is cached as "WIFI".
            nettp = networkType.subName();
        }
        return nettp;
    }

    /**
     * Looks the service up on the application context; returns null both when the service is
     * missing and when no network is active.
     */
    private NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm==null){
            return null;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info;
    }

    /**
     * Gives "1" only when the http.proxyHost system property is non-empty and http.proxyPort is
     * present and not -1; an absent port is read as -1, so a host without a port gives "0".
     */
    String getPry() {
        if (TextUtils.isEmpty(pry)) {
            String proxyHost = System.getProperty("http.proxyHost");
            String proxyPort = System.getProperty("http.proxyPort");
            int proxyPortValue = Integer
                    .parseInt(proxyPort != null ? proxyPort : "-1");
            boolean isProxy = !TextUtils.isEmpty(proxyHost) && proxyPortValue != -1;
            pry = isProxy ? "1" : "0";
        }
        return pry;
    }

    /**
     * Formats the current time with a new formatter in the default locale and time zone on each
     * call, so the value is never cached.
     */
    String getRtime() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        rtime = format.format(date);
        return rtime;
    }

    /**
     * Returns the screen size as "width*height"; for example a 1080 by 2340 pixel display gives
     * "1080*2340".
     */
    String getPpi(Context context) {
        if (TextUtils.isEmpty(ppi)) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                int screenWidth = metrics.widthPixels;
                int screenHeight = metrics.heightPixels;
                ppi = screenWidth + "*" + screenHeight;
            } else {
                // getRealSize reports the full display size, while the resource display metrics,
                // used only when no WindowManager is available, can be smaller.
                Point point = new Point();
                wm.getDefaultDisplay().getRealSize(point);
                int screenWidth = point.x;
                int screenHeight = point.y;
                ppi = screenWidth + "*" + screenHeight;
            }
        }
        return ppi;
    }

    /**
     * Recomputed from Build.MODEL on every call.
     */
    String getDvt() {
        dvt = Build.MODEL;
        return dvt;
    }

    /**
     * Delegates to JRUtils.getAndroidID and keeps a non-empty result for later calls.
     */
    String getUdid(Context context) {
        if (TextUtils.isEmpty(udid)) {
            udid = JRUtils.getAndroidID(context);
        }
        return udid;
    }


    /**
     * Gives "0" only on API 23 or later when fingerprint hardware is detected and at least one
     * fingerprint is enrolled; every other case, including a missing FingerprintManager, gives
     * "1".
     */
    String getItci(Context context){
        if(TextUtils.isEmpty(itci)){
            // FingerprintManager exists from API 23 (M) on, so older releases skip the service
            // lookup entirely.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                FingerprintManager fingerprintManager = (FingerprintManager)context.getSystemService(Context.FINGERPRINT_SERVICE);
                if(null == fingerprintManager){
                    itci = "1";
                } else {
                    boolean isClosed =  (fingerprintManager.isHardwareDetected() &&
                            fingerprintManager.hasEnrolledFingerprints());
                    itci = isClosed ? "0" : "1";
                }
            } else {
                itci = "1";
            }
        }

        return itci;
    }

    /**
     * Scans interfaces that are up and have at least one address; the first one named tun0 or ppp0
     * sets "1" and ends the scan, while any other such interface sets "0".
     */
    String getVpn(){
        if(TextUtils.isEmpty(vpn)){
            try {
                Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                if(null != interfaces){
                    for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                        if (networkInterface.isUp()) {
                            if (networkInterface.getInterfaceAddresses().size() != 0) {

                                //"tun0" or "ppp0"

                                if("tun0".equals(networkInterface.getName()) || "ppp0".equals(networkInterface.getName())){
                                    vpn = "1";
                                    break;
                                } else {
                                    vpn = "0";
                                }
                            }
                        }

                    }
                }
            }catch (Throwable e){
                // Catching Throwable also covers runtime errors from the interface queries, and
                // the result then falls back to "0".
                e.printStackTrace();
                vpn = "0";
            }
        }
        // If no interface is up with an address, vpn is still null here and the next call scans
        // again.
        return vpn;

    }


    /**
     * Sets "1" when any emulator signal matches: the Build fingerprint, model, manufacturer, brand
     * together with device, and product strings are checked first, then the CPU, light-sensor and
     * Bluetooth checks.
     */
    String getSmlt(Context c) {
        if (TextUtils.isEmpty(simulator)) {
            boolean isNormalSimulator = false;

            // The "generic" prefix test is case-sensitive, while "vbox" and "test-keys" are
            // matched after lowercasing the fingerprint.
            String FINGERPRINT = Build.FINGERPRINT;
            if (FINGERPRINT.startsWith("generic")
                    || FINGERPRINT.toLowerCase().contains("vbox")
                    || FINGERPRINT.toLowerCase().contains("test-keys")) {

                isNormalSimulator = true;

            }

            String model = Build.MODEL;
            if (model.contains("google_sdk")
                    || model.contains("Emulator")
                    || model.contains("Android SDK built for x86")) {
                isNormalSimulator = true;
            }

            String MANUFACTURER = Build.MANUFACTURER;
            if (MANUFACTURER.contains("Genymotion")) {
                isNormalSimulator = true;
            }

            String brand = Build.BRAND;
            if (brand.startsWith("generic") && Build.DEVICE.startsWith("generic")) {
                isNormalSimulator = true;
            }

            String PRODUCT = Build.PRODUCT;

            if ("google_sdk".equals(PRODUCT)) {
                isNormalSimulator = true;
            }

            //进一步当前cpu信息
            if (!isNormalSimulator && checkIsNotRealPhone()) {
                isNormalSimulator = true;
            }

            // Like the CPU check above, these run only while nothing has matched yet, so the
            // cpuinfo process and the service lookups are skipped once a Build string has already
            // flagged an emulator.
            if (!isNormalSimulator && notHasLightSensorManager(c)) {
                isNormalSimulator = true;
            }

            if (!isNormalSimulator && notHasBlueTooth()) {
                isNormalSimulator = true;
            }
            simulator = isNormalSimulator ? "1" : "0";


        }
        return simulator;
    }
    /**
     * Gives "1" when su exists at /system/bin/su, or failing that at /system/xbin/su, and its ls
     * -l listing marks it executable; otherwise "0".
     */
    String getRoot() {
        if (TextUtils.isEmpty(root)) {
            File file = new File("/system/bin/su");
            if (file.exists() && isCanExecute("/system/bin/su")) {
                root = "1";
            } else {
                File file2 = new File("/system/xbin/su");
                if (file2.exists() && isCanExecute("/system/xbin/su")) {
                    root = "1";
                } else {
                    root = "0";
                }
            }
        }
        return root;
    }
    /**
     * Runs ls -l on the path and reads only the first output line; index 3 is the owner-execute
     * position of the mode string, so "-rwsr-xr-x" or "-rwxr-xr-x" returns true. An IOException or
     * a line shorter than four characters gives false, and the process is destroyed in every case.
     */
    private boolean isCanExecute(String s) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("ls -l " + s);
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String str = in.readLine();
            if (str != null && str.length() >= 4) {
                char flag = str.charAt(3);
                if (flag == 's' || flag == 'x')
                    return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }

    /**
     * True when there is no sensor service or it offers no default light sensor.
     */
    private boolean notHasLightSensorManager(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (null == sensorManager) {
            return true;
        }
        if (null != sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True when there is no Bluetooth adapter or the adapter reports an empty name.
     */
    private boolean notHasBlueTooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return true;
        } else {
            String name = adapter.getName();
            return TextUtils.isEmpty(name);
        }

    }

    /**
     * Matches against the lowercased cpuinfo text, so "Intel" or "AMD" in any case counts; when
     * cpuinfo cannot be read, the text is empty and the result is false.
     */
    private boolean checkIsNotRealPhone() {
        String cpuInfo = readCpuInfo();
        if ((cpuInfo.contains("intel") || cpuInfo.contains("amd"))) {
            return true;
        }
        return false;
    }

    /**
     * Runs cat on /proc/cpuinfo, joins all lines with no separator and lowercases the result; any
     * exception leaves the initial empty result in place.
     */
    private String readCpuInfo() {
        String result = "";
        try {
            String[] args = {"/system/bin/cat", "/proc/cpuinfo"};
            ProcessBuilder cmd = new ProcessBuilder(args);

            Process process = cmd.start();
            StringBuilder sb = new StringBuilder();
            String str;
            BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
            while ((str = br.readLine()) != null) {
                sb.append(str);
            }
            br.close();

            result = sb.toString();
        } catch (Exception e) {
        }
        return result.toLowerCase();
    }


    /**
     * Classification produced by getNettp; only the subName form of a constant is ever stored.
     */
    enum NetworkType {
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO;

        /**
         * substring(8) removes the eight-character "NETWORK_" prefix, so NETWORK_4G gives "4G";
         * every constant must keep that prefix for this to work.
         */
        public String subName() {
            return name().substring(8);
        }
    }
}
