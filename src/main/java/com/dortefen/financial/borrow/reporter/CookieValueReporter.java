/*
 * Builds key=value strings describing the device and app and writes them one by one as cookies for
 * a single domain through AgentWebConfig.syncCookie. Each getter creates a fresh CommonReporter,
 * so values cached there do not carry over between calls, and stores the raw value in a field that
 * toString prints. Longitude and latitude live in fields written by a location callback that
 * getLocation registers, and syncRiskCookie calls getLocation before reading them.
 */
package com.dortefen.financial.borrow.reporter;

import android.content.Context;
import android.os.Build;

import com.dortefen.financial.borrow.bean.LocationInfo;
import com.dortefen.financial.borrow.browser.AgentWebConfig;
import com.dortefen.financial.borrow.location.ILocationCallBack;
import com.dortefen.financial.borrow.location.LocationUtils;

public final class CookieValueReporter {
    /**
     * Separator between cookie name and value, so getOs yields "os=Android".
     */
    private static String STITCHINGCHAR = "=";

    private String os;
    private String osv;
    private String brand;
    private String ua;
    private String openudid;
    /**
     * lon and lat start as empty strings, so getLon and getLat produce "lon=" and "lat=" rather
     * than null before any location arrives.
     */
    private String lon = "";//经度
    private String lat = "";//纬度
    private String version;
    private String nettype;
    private String sdkVersion;
    private String lip;//内网IP
    private String ppi;

    public String getBrand() {
        brand = new CommonReporter().getBrand();
        return "brand" + STITCHINGCHAR + brand;
    }

    public String getLat(Context context) {
        // lat is set only by the location callback and is empty until it fires.
        return "lat" + STITCHINGCHAR + lat;
    }

    public String getLip(Context context) {
        lip = new CommonReporter().getLip();
        return "lip" + STITCHINGCHAR + lip;
    }

    /**
     * Registers a callback that overwrites lon and lat on success, using empty strings for a null
     * LocationInfo; onFailure leaves the previous values untouched.
     */
    public void getLocation(Context context) {

        ILocationCallBack callBack = new ILocationCallBack() {
            @Override
            public void onSuccess(LocationInfo locationInfo) {
                lon = locationInfo != null ? locationInfo.getLongitude() + "" : "";
                lat = locationInfo != null ? locationInfo.getLatitude() + "" : "";
            }

            @Override
            public void onFailure() {

            }
        };
        // The lookup answers at once from the last known fix, so syncRiskCookie reads the
        // callback's lon and lat right afterwards; without a fix they stay empty.
        new LocationUtils(context).beginLocatioon(callBack);
    }

    public String getLon(Context context) {
        return "lon" + STITCHINGCHAR + lon;
    }

    public String getNettype(Context context) {
        nettype = new CommonReporter().getNettp(context);
        return "nettype" + STITCHINGCHAR + nettype;
    }

    public String getOpenudid(Context context) {
        openudid = new CommonReporter().getUdid(context);
        return "openudid" + STITCHINGCHAR + openudid;
    }

    public String getOs() {
        os = new CommonReporter().getOs();
        return "os" + STITCHINGCHAR + os;
    }

    public String getOsv() {
        osv = new CommonReporter().getOsv();
        return "osv" + STITCHINGCHAR + osv;
    }

    /**
     * The cookie name is "r", but the value is CommonReporter's screen size string such as
     * "1080*2340".
     */
    public String getR(Context context) {
        ppi = new CommonReporter().getPpi(context);
        return "r" + STITCHINGCHAR + ppi;
    }

    /**
     * A fixed version string, not a value read from the device.
     */
    public String getSdkVersion() {
        sdkVersion = "3.1.6";
        return "sdkVersion" + STITCHINGCHAR + sdkVersion;
    }

    /**
     * The device model, the same source CommonReporter.getDvt reads.
     */
    public String getUa() {
        ua = Build.MODEL;
        return "ua" + STITCHINGCHAR + ua;
    }

    public String getVersion(Context context) {
        version = new CommonReporter().getApv(context);
        return "version" + STITCHINGCHAR + version;
    }

    /**
     * Writes the app key cookie first, then the device cookies in this order, then a literal
     * "OS:Android" entry. getLocation runs before getLon and getLat so the callback has a chance
     * to fill them, and String.format turns a null appKey into "app_key=null".
     */
    public void syncRiskCookie(Context context, String appKey) {

        AgentWebConfig.syncCookie(".finance.example", String.format("app_key=%s", appKey));
        AgentWebConfig.syncCookie(".finance.example", this.getOs());
        AgentWebConfig.syncCookie(".finance.example", this.getUa());
        AgentWebConfig.syncCookie(".finance.example", this.getOsv());

        AgentWebConfig.syncCookie(".finance.example", this.getBrand());

        AgentWebConfig.syncCookie(".finance.example", this.getOpenudid(context));
        this.getLocation(context);
        AgentWebConfig.syncCookie(".finance.example", this.getLon(context));
        AgentWebConfig.syncCookie(".finance.example", this.getLat(context));
        AgentWebConfig.syncCookie(".finance.example", this.getVersion(context));
        AgentWebConfig.syncCookie(".finance.example", this.getNettype(context));
        AgentWebConfig.syncCookie(".finance.example", this.getSdkVersion());
        AgentWebConfig.syncCookie(".finance.example", this.getLip(context));
        AgentWebConfig.syncCookie(".finance.example", this.getR(context));

        //同步OS属性
        AgentWebConfig.syncCookie(".finance.example", "OS:Android");
    }

    /**
     * Prints the raw values gathered so far; fields whose getter has not yet run show null.
     */
    @Override
    public String toString() {
        return "CookieValueReporter{" +
                "os='" + os + '\'' +
                ", osv='" + osv + '\'' +
                ", brand='" + brand + '\'' +
                ", ua='" + ua + '\'' +
                ", openudid='" + openudid + '\'' +
                ", lon='" + lon + '\'' +
                ", lat='" + lat + '\'' +
                ", version='" + version + '\'' +
                ", nettype='" + nettype + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", lip='" + lip + '\'' +
                '}';
    }
}
