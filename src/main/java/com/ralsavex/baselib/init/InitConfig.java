/*
 * Holds init settings for an application: its key, channel and debug and log flags, exposed
 * through getters only, as no setters are declared.
 */
package com.ralsavex.baselib.init;

import android.app.Application;

public class InitConfig implements Cloneable {

    private Application application;
    private String appKey;
    private String channel;
    private boolean debug;
    private boolean logEnabled;

    /**
     * super.clone makes a shallow field copy, so the copy shares the same Application; it works
     * because the class implements Cloneable.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public Application getApplication() {
        return application;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isDebug() {
        return debug;
    }


    /**
     * Declares no members.
     */
    public static class InitConfigBuilder {

    }
}
