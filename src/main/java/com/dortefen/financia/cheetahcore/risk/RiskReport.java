package com.dortefen.financia.cheetahcore.risk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.dortefen.financia.cheetahcore.risk.config.RiskConfig;
import com.dortefen.financia.cheetahcore.risk.utils.CheetahRiskUtils;
import com.dortefen.financial.borrow.net.NetWork;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device risk report: the device's values (with the host's implantation) posted as JSON
 * ("data") to the report url. Which optional parts it holds (installed apps, Wi-Fi MAC) is set by
 * the builder and by {@link #configureReport}.
 */
public class RiskReport implements RiskCreator {

    private final Context context;
    private String reportUrl;
    private String clientCode;
    private boolean appListReport;
    private boolean macReport;
    private boolean faultReport;
    private RiskImplantation implantation;

    private RiskReport(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    void setImplantation(RiskImplantation implantation) {
        this.implantation = implantation;
    }

    /**
     * Sets whether the report holds the installed apps and the Wi-Fi MAC, then sends it in the
     * background.
     */
    public void configureReport(boolean appListReport, boolean macReport) {
        this.appListReport = appListReport;
        this.macReport = macReport;
        final String json = new JSONObject(create(context)).toString();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>(1);
                params.put("data", json);
                new NetWork().doNetWork(reportUrl, params);
            }
        }, "risk-report").start();
    }

    @SuppressLint("MissingPermission")
    @Override
    public HashMap<String, Object> create(Context context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("client_code", clientCode);
        map.put(RiskConfig.sceneKey, RiskConfig.sceneType);
        map.put("os", "Android");
        map.put("osv", Build.VERSION.RELEASE);
        map.put("brand", Build.BRAND);
        map.put("model", Build.MODEL);
        map.put("udid", CheetahRiskUtils.getDeviceId2(context));
        map.put("foreground", CheetahRiskUtils.isAppInForeground(context));
        map.put("fault_report", faultReport);
        map.put("ctime", CheetahRiskUtils.getCurrentTimeString());
        if (macReport) {
            WifiInfo wifi = CheetahRiskUtils.getWifiInfo(
                    (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
            map.put("mac", wifi == null ? "" : wifi.getMacAddress());
        }
        if (appListReport) {
            List<String> apps = new ArrayList<>();
            for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
                apps.add(info.packageName);
            }
            map.put("app_list", apps.toString());
        }
        if (implantation != null) {
            implantation.getImplantation(map);
        }
        return map;
    }

    public static final class Builder {
        private final RiskReport report;

        Builder(Context context) {
            report = new RiskReport(context);
        }

        public Builder setReportUrl(String reportUrl) {
            report.reportUrl = reportUrl;
            return this;
        }

        public Builder setClientCode(String clientCode) {
            report.clientCode = clientCode;
            return this;
        }

        public Builder setAppListReport(boolean appListReport) {
            report.appListReport = appListReport;
            return this;
        }

        public Builder setMacReport(boolean macReport) {
            report.macReport = macReport;
            return this;
        }

        public Builder setFaultReport(boolean faultReport) {
            report.faultReport = faultReport;
            return this;
        }

        public Builder setImplantation(RiskImplantation implantation) {
            report.implantation = implantation;
            return this;
        }

        /** The report, which is also its own default creator of the device's values. */
        public RiskReport getDefaultCreator() {
            return report;
        }
    }
}
