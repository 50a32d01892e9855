/*
 * Holds the screenshot SDK's process-wide state in one eagerly created instance: the Application
 * and ShotConfig passed to init, a server-side common config set later through setCommonConfig,
 * the user id and a local shake toggle. init must run first; it starts shared preferences,
 * networking, the config request, the screenshot manager and activity tracking, then sets up
 * LegoManager tracking. The getters read that state and return fallbacks such as false, null or
 * "unKnown" before it exists, while the feature checks combine the common config with local flags.
 */
package com.welbelix.shot.util;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.welbelix.shot.bean.ShotCommonConfigBean;
import com.welbelix.shot.global.ShotConfig;
import com.welbelix.shot.global.ShotConfigRequestCallBack;
import com.welbelix.shot.global.ShotLegoInitConfig;
import com.welbelix.shot.manager.ShotScreenShotManager;
import com.ralsavex.zljlego.track.IZzLegoInitConfig;
import com.ralsavex.zljlego.track.LegoManager;

import org.jetbrains.annotations.NotNull;

public class ShotConfigHelp {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created at class load, so getInstance never returns null and every caller shares the same
     * fields.
     */
    private final static ShotConfigHelp instance = new ShotConfigHelp();
    private ShotConfigHelp() {}

    public static ShotConfigHelp getInstance() {
        return instance;
    }


    /**
     * Null until init runs; getApplication returns it as is.
     */
    private Application application;

    private ShotConfig config;
    /**
     * Server-provided switches; while null, the shake, tracking and screen checks all return false
     * and getUserName returns null.
     */
    private ShotCommonConfigBean commonConfig;
    /**
     * Starts as "0" until setUid is called, and is what the tracking callback reports as the user
     * id.
     */
    private String uid = "0";
    /**
     * Local on/off choice set by setShakeEnabled; only one of the three conditions checked in
     * isShakeEnabled.
     */
    private boolean isShakeChecked = false;

    /**
     * Hands LegoManager a callback object whose getters forward to the given ShotLegoInitConfig,
     * except channel and uid, which come from this helper; application must already be set by
     * init.
     */
    private void initLego(ShotLegoInitConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 38218, new Class[]{ShotLegoInitConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each getter reads the lego config or this helper when LegoManager calls it, not when
        // init runs, so a uid set later through setUid is what the callback returns.
        LegoManager.getInstance().init(application, new IZzLegoInitConfig() {
            // Separate patch slot for this anonymous class, checked by each of its getters except
            // getSendInterval.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isPrivacyEnabled() {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38235, new Class[]{}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return config.isSdkEnabled();
            }

            @Override
            public String getRealtimeUrl() {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38241, new Class[]{}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return config.getApiUrl();
            }

            @Override
            public boolean isEncrypted() {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38240, new Class[]{}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return config.isReportEnabled();
            }

            @Override
            public long getSendInterval() {
                // Fixed at 10000 rather than read from the config, and with no patch check.
                return 10000L;
            }

            @Override
            public String getSoftVersion() {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38232, new Class[]{}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return config.getAppVersion();
            }

            @Override
            public String getProduceId() {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38230, new Class[]{}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return config.getBuildNumber();
            }

            @Override
            public boolean isDebug() {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38239, new Class[]{}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return config.isDebugMode();
            }

            @Override
            public String getAppId() {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38229, new Class[]{}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return config.getAppKey();
            }

            @Override
            public String getChannel() {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38231, new Class[]{}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // The channel is the outer ShotConfig's app source, or "unKnown" before init, not
                // a value from the lego config.
                return ShotConfigHelp.this.getChannelName();
            }

            @Override
            public String getDeviceId() {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38234, new Class[]{}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return config.getDeviceId();
            }

            @Override
            public double getLatitude() {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38237, new Class[]{}, Double.TYPE);
                if (result.isSupported) {
                    return (Double) result.result;
                }
                return config.getLatitude();
            }

            @Override
            public double getLongitude() {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38238, new Class[]{}, Double.TYPE);
                if (result.isSupported) {
                    return (Double) result.result;
                }
                return config.getLongitude();
            }

            @Override
            public String getSendUrl() {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38242, new Class[]{}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return config.getReportUrl();
            }

            @Override
            public String getUid() {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38233, new Class[]{}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // Read at call time, so it is "0" until setUid has been called.
                return ShotConfigHelp.this.getUid();
            }

        });
    }

    /**
     * Only logs on success; other code obtains it through getRequestCallBack. Its patch check uses
     * the outer class's static slot with no target object.
     */
    private final ShotConfigRequestCallBack requestCallBack = new ShotConfigRequestCallBack() {
        @Override
        public void onSuccess() {
            if (PatchProxy.proxy(new Object[]{}, null, ShotConfigHelp.changeQuickRedirect, true, 38228, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
            ShotLogUtil.debug("ShotConfigHelp","ShotConfigRequestCallBack onSuccess");
        }

    };

    /**
     * Stores the application and config before the setup steps, since they read this.application
     * and this.config; calling init again replaces both and repeats every step. The config request
     * is only started here, and commonConfig stays null until setCommonConfig is called.
     */
    public void init(@NotNull Application application, @NotNull ShotConfig config) {
        if (PatchProxy.proxy(new Object[]{application,config}, this, changeQuickRedirect, false, 38217, new Class[]{Application.class, ShotConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        this.application = application;
        this.config = config;
        //sp
        ShotSPHelp.getInstance().init(this.application);
        //网络
        ShotHttpUtils.initNetwork(this.application);
        //请求全局配置
        ShotHttpRequestUtils.requestShotConfig();
        //截屏
        ShotScreenShotManager.getInstance().init(this.application);
        //activity
        ShotActivityHelp.getInstance().registerLifecycle(this.application);
        // Registers an activity already showing when init runs, which the lifecycle callbacks
        // registered just above would not report as created.
        if (this.config.getTopActivity() != null) {
            ShotActivityHelp.getInstance().addActivity(this.config.getTopActivity());
        }
        //初始化lego
       ShotLegoInitConfig legoInitConfig = this.config.getLegoInitConfig();
        // Without a lego config, LegoManager only gets the debug flag; the full init with
        // callbacks happens only when one is given.
        if (null == legoInitConfig) {
            LegoManager.getInstance().setDebug2(this.application, this.config.isDebug());
        } else {
            initLego(legoInitConfig);
        }

        ShotLogUtil.debug("ShotConfigHelp","ShotConfigHelp init");
    }

    public boolean isDebug() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38219, new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Before init there is no config, so debug reports false.
        if (this.config == null) {
            return false;
        }
        return this.config.isDebug();
    }

    public Application getApplication() {
        return this.application;
    }

    public String getChannelName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38222, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (this.config == null) {
            // The fallback spelling "unKnown" differs from the "UNKNOWN" used in
            // ShotAppConfigUtils.
            return "unKnown";
        }
        return this.config.getAppSource();
    }

    public String getAppKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38221, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (this.config == null) {
            return null;
        }
        // Returns whatever the config's getServicePhone yields; null before init.
        return this.config.getServicePhone();
    }

    public String getDeviceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38220, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (this.config == null) {
            return null;
        }
        return this.config.getDeviceId();
    }

    public void setUid(String uid) {
        // Any value, including null, is stored as is and returned by getUid and by the tracking
        // callback.
        this.uid = uid;
    }

    public String getUid() {
        return this.uid;
    }

    public void setShakeEnabled(boolean shakeEnabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(shakeEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38226, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Set before updateMonitoring is called, so anything that call reads from isShakeEnabled
        // already reflects the new choice.
        this.isShakeChecked = shakeEnabled;
        ShotActivityHelp.getInstance().updateMonitoring();
    }

    public boolean isShakeEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38227, new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // All three must hold: the common config is present, the local toggle is on and the server
        // shake flag is on. For example, setShakeEnabled(true) with isShake() false still gives
        // false.
        if (this.commonConfig != null && isShakeChecked && this.commonConfig.isShake()) {
            return true;
        }
        else {
            return false;
        }
    }

    public boolean isTrackingEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38225, new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Tracking is decided only by the server config; no local toggle applies.
        if (this.commonConfig != null) {
            return this.commonConfig.isTracking();
        }
        else {
            return false;
        }
    }

    public String getUserName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38223, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null when either the common config or its user info is missing.
        if (this.commonConfig != null && this.commonConfig.getUserInfo() != null) {
            return this.commonConfig.getUserInfo().getName();
        }
        return null;
    }

    public boolean isScreenEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38224, new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Like tracking, screen capture follows only the server flag, and stays false until a
        // common config is set.
        if (this.commonConfig != null) {
            return this.commonConfig.isScreen();
        }
        else {
            return false;
        }
    }

    public void setCommonConfig(ShotCommonConfigBean commonConfig) {
        // Passing null reverts the shake, tracking and screen checks to false.
        this.commonConfig = commonConfig;
    }

    public ShotConfig getConfig() {
        return config;
    }

    public ShotConfigRequestCallBack getRequestCallBack() {
        return requestCallBack;
    }
}
