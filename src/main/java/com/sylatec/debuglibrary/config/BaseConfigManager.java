package com.sylatec.debuglibrary.config;

import androidx.annotation.NonNull;

import com.sylatec.api.DeviceInfoFactory;
import com.sylatec.api.IGlobalConfigManager;
import com.sylatec.api.OnBaseConfigChangeListener;
import com.sylatec.api.UserInfoFactory;
import com.sylatec.constants.Version;

/**
 * The debug settings: the chosen environment's config, what the panel stores, and the app's
 * listener that applies a change.
 */
public abstract class BaseConfigManager implements IGlobalConfigManager {
    BaseConfig mConfig;
    OnBaseConfigChangeListener configChangeListener;
    DeviceInfoFactory deviceInfoFactory;
    UserInfoFactory userInfoFactory;

    @NonNull
    abstract String getDnsStatus();

    abstract void setDnsStatus(String isDns);

    abstract void changeDnsStatus(boolean isOpen);

    @NonNull
    abstract String getShotUserId();

    public abstract void setShotUserId(String userId);

    @NonNull
    abstract String getShotUserName();

    public abstract void setShotUserName(String userName);

    public abstract boolean isOpenDns();

    abstract String getShotStatus();

    abstract void changeShotStatus(boolean isOpen);

    abstract String getZljGoContent();

    abstract void setZljGoContent(String zlj);

    abstract void setUserAgent(String userAgent);

    abstract void setWebUserAgent(String userAgent);

    abstract void setGroupId(String groupId);

    abstract void setHostIp(String host);

    @NonNull
    public abstract String getGroupId();

    public abstract void setWebContentsDebuggingEnabled(boolean enable);

    abstract void closeDebug();

    public abstract void jumpByRouter(String routerUrl);

    abstract void imNotify();

    public BaseConfig getConfig() {
        return mConfig;
    }

    public Version getVersion() {
        return mConfig == null ? null : mConfig.getVersion();
    }

    /** The host, user agents and third-party ids may be changed only in a debug environment. */
    public boolean canChangeHost() {
        return mConfig.isDebugEnabled();
    }

    public boolean canChangeThirdConfig() {
        return mConfig.isDebugEnabled();
    }

    public boolean canHttpProxy() {
        return mConfig.isDebugEnabled();
    }

    public boolean isLoggable() {
        return mConfig.isLogEnabled();
    }

    /** Tells the app that the settings changed; isClear asks it to wipe its data and restart. */
    void notifyConfigChange(boolean isClear) {
        if (configChangeListener != null) {
            configChangeListener.onResetRequested(isClear);
        }
    }

    public void setConfigChangeListener(OnBaseConfigChangeListener configChangeListener) {
        this.configChangeListener = configChangeListener;
    }

    public DeviceInfoFactory getDeviceInfoFactory() {
        return deviceInfoFactory;
    }

    public void setDeviceInfoFactory(DeviceInfoFactory deviceInfoFactory) {
        this.deviceInfoFactory = deviceInfoFactory;
    }

    public void setUserInfoFactory(UserInfoFactory userInfoFactory) {
        this.userInfoFactory = userInfoFactory;
    }
}
