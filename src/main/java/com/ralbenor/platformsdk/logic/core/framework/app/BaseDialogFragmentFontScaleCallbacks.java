/*
 * Component callback that refreshes the shared static BaseDialogFragment.scaledDensity from the
 * application's display metrics whenever the configuration changes.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseDialogFragmentFontScaleCallbacks implements ComponentCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;

    BaseDialogFragmentFontScaleCallbacks(Application application) {
        this.application = application;
    }

    Application application;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // When the patch proxy reports the call as handled, the method returns without touching
        // the stored density.
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 30720, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null configuration or a font scale of zero or less leaves the stored value unchanged;
        // any positive scale rereads the current scaledDensity.
        if (newConfig != null && newConfig.fontScale > 0) {
            BaseDialogFragment.scaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
        }
    }

    @Override
    public void onLowMemory() {

    }
}
