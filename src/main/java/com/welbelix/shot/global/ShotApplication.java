/*
 * At application start, registers one fixed ShotConfig with the ShotConfigHelp singleton. The
 * login dialog later reads its app source "ds" from there. The debug flag and the top activity are
 * delegated to ShotConfigUtils, whose versions here return false and null.
 */
package com.welbelix.shot.global;

import android.app.Activity;
import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.welbelix.shot.util.ShotConfigHelp;
import com.welbelix.shot.util.ShotLogUtil;

public class ShotApplication extends Application {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate() {
        // A patched onCreate replaces the whole body, including the super call and the config
        // registration.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38129, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        ShotLogUtil.debug("ShotApplication", "ShotApplication onCreate");
        // Registration runs in Application.onCreate, so the config is in place before any activity
        // of the process is created.
        ShotConfigHelp.getInstance().init(this, new ShotConfig() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String getAppSource() {
                return "ds";
            }

            @Override
            public String getDeviceId() {
                return "00000000-0000-0000-0000-000000000000";
            }

            @Override
            public Activity getTopActivity() {
                return ShotConfigUtils.getTopActivity(this);
            }

            @Override
            public ShotLegoInitConfig getLegoInitConfig() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38130, new Class[0], ShotLegoInitConfig.class);
                if (result.isSupported) {
                    return (ShotLegoInitConfig) result.result;
                }
                ShotLegoInitConfig config = new ShotLegoInitConfig();
                // Every field is set in one chain. Since isDebug returns false, the key is
                // "demoapp", both URLs are null and debug mode is off, while reporting stays
                // enabled.
                return config.setAppKey(isDebug() ? "demoapp_test" : "demoapp").setBuildNumber("16").setAppName("demoshop").setAppVersion("1.0.0").setExtraInfo(null).setDeviceId("00000000-0000-0000-0000-000000000000").setSdkEnabled(true).setLatitude(0.0d).setLongitude(0.0d).setDebugMode(isDebug()).setReportEnabled(true).setApiUrl(isDebug() ? "http://tracking.example/v1/coke" : null).setReportUrl(isDebug() ? "http://tracking.example/v1/coke" : null);
            }

            @Override
            public boolean isDebug() {
                return ShotConfigUtils.isDebugEnabled(this);
            }

            @Override
            public String getServicePhone() {
                return "13000000000";
            }
        });
    }
}
