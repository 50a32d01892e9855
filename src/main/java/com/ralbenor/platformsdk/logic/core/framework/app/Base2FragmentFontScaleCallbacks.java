/*
 * Keeps Base2Fragment's shared static scaledDensity in step with the application's display metrics
 * after configuration changes.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Base2FragmentFontScaleCallbacks implements ComponentCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    Application application;

    public void onConfigurationChanged(Configuration configuration) {
        // Stops when the patch proxy handles the call, when the configuration is null, or when its
        // font scale is not positive.
        if (PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 30625, new Class[]{Configuration.class}, Void.TYPE).isSupported || configuration == null || configuration.fontScale <= 0.0F) {
            return;
        }

        Base2Fragment.scaledDensity = this.application.getResources().getDisplayMetrics().scaledDensity;
    }

    public void onLowMemory() {
    }
}
