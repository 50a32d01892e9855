package com.ralsavex.module.zzwebresource.config;

import android.content.Context;

import com.ralsavex.module.zzwebresource.common.interfaces.IBuryingPointCatcher;
import com.ralsavex.module.zzwebresource.common.interfaces.IExceptionCatcher;
import com.ralsavex.module.zzwebresource.common.interfaces.ILogCatcher;

/**
 * What ZZWebResource.init needs: a context and the app's id for offline packages, with the
 * optional catchers of logs, errors and tracking events.
 */
public final class InitParams {
    private Context context;
    private boolean debug;
    private boolean buildInOfflinePackageEnabled;
    private String appId;
    private IBuryingPointCatcher buryingPointCatcher;
    private IExceptionCatcher exceptionCatcher;
    private ILogCatcher logCatcher;

    private InitParams() {
    }

    public static Builder create() {
        return new Builder();
    }

    /**
     * @return whether the params can start the module: they and their context are set
     */
    public static boolean isValide(InitParams params) {
        return params != null && params.context != null;
    }

    public Context getContext() {
        return context;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isBuildInOfflinePackageEnabled() {
        return buildInOfflinePackageEnabled;
    }

    public String getAppId() {
        return appId == null ? "" : appId;
    }

    public IBuryingPointCatcher getBuryingPointCatcher() {
        return buryingPointCatcher;
    }

    public IExceptionCatcher getExceptionCatcher() {
        return exceptionCatcher;
    }

    public ILogCatcher getLogCatcher() {
        return logCatcher;
    }

    public static final class Builder {
        private final InitParams params = new InitParams();

        public Builder context(Context context) {
            params.context = context;
            return this;
        }

        public Builder debug(boolean debug) {
            params.debug = debug;
            return this;
        }

        public Builder enableBuildInOfflinePackage(boolean enable) {
            params.buildInOfflinePackageEnabled = enable;
            return this;
        }

        public Builder appId(String appId) {
            params.appId = appId;
            return this;
        }

        public Builder buryingPointCatcher(IBuryingPointCatcher catcher) {
            params.buryingPointCatcher = catcher;
            return this;
        }

        public Builder exceptionCatcher(IExceptionCatcher catcher) {
            params.exceptionCatcher = catcher;
            return this;
        }

        public Builder logCatcher(ILogCatcher catcher) {
            params.logCatcher = catcher;
            return this;
        }

        public InitParams build() {
            return params;
        }
    }
}
