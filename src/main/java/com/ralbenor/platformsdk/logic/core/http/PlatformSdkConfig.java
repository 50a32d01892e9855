/*
 * Holds request-identity values in static fields and performs SDK setup. When given a Builder,
 * init copies its version into appVersion, builds userAgent from platform, the system version,
 * appName and appVersion, and initializes Logger2. The ToastHelperUtil step runs whether or not a
 * Builder is given. Each step runs inside MethodWrapper.run under a label, and Builder only
 * collects tag, debug and version through chained setters.
 */
package com.ralbenor.platformsdk.logic.core.http;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MethodWrapper;
import com.ralbenor.platformsdk.util.SystemUtil;
import com.ralbenor.platformsdk.util.ToastHelperUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PlatformSdkConfig {
    /**
     * Stays empty until init runs with a non-null Builder, so read it only after init.
     */
    public static String userAgent = "";
    public static String platform = "android";
    public static String appVersion = "";
    public static String appName = "demoapp";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void init(@NonNull final Context context, Builder builder) {
        if (PatchProxy.proxy(new Object[]{context, builder}, null, changeQuickRedirect, true, 30834, new Class[]{Context.class, Builder.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != builder) {
            MethodWrapper.run(PlatformSdkConfig.class.getSimpleName() + " initLogger", new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30835, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    appVersion = builder.version;
                    // Example: with system version 11 and version 2.3.0 this yields android/11
                    // demoapp/2.3.0; a version never set prints as null.
                    userAgent = String.format("%1$s/%2$s %3$s/%4$s", platform, SystemUtil.getSystemVersion(), appName, appVersion);

                    // 非调试时使用高于所有日志级别的 99
                    Logger2.init(builder.debug ? Log.VERBOSE : 99, false, builder.tag);
                }
            });
        }
        MethodWrapper.run(PlatformSdkConfig.class.getSimpleName() + "toastHelper", new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30836, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ToastHelperUtil.init(context);
            }
        });
    }

    public final static class Builder {
        private String tag;

        private boolean debug;

        private String version;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }
    }
}
