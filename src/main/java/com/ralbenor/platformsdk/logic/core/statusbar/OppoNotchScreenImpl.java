/*
 * Reports a notch on Oppo ROMs by asking the application's package manager, through
 * BaseApplication, for a vendor system feature. The window argument is not used, and
 * applyNotchMode leaves the window unchanged.
 */
package com.ralbenor.platformsdk.logic.core.statusbar;

import android.annotation.TargetApi;
import android.view.Window;

import androidx.annotation.NonNull;

import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@TargetApi(26)
public class OppoNotchScreenImpl implements INotchScreenInterface {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean hasNotch(@NonNull Window window) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 32214, new Class[]{Window.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            boolean ret = false;
            try {
                // Any throwable is swallowed and reported as no notch.
                ret = BaseApplication.getInstance().getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
            } catch (Throwable e) {

            }

            return ret;
        }
    }

    @Override
    public void applyNotchMode(@NonNull Window window) {
    }

    /**
     * Package-private, so NotchScreenHelper creates the instance.
     */
    OppoNotchScreenImpl() {
    }
}
