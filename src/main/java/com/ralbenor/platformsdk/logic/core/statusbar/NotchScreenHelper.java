/*
 * Single entry point for notch handling that forwards each call to one delegate chosen when the
 * class loads.
 */
package com.ralbenor.platformsdk.logic.core.statusbar;

import android.os.Build;
import android.view.Window;

import androidx.annotation.NonNull;

import com.ralbenor.platformsdk.util.RomUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NotchScreenHelper implements INotchScreenInterface {
    public static ChangeQuickRedirect changeQuickRedirect;
    private INotchScreenInterface delegate;
    /**
     * Built eagerly, so the SDK and ROM checks run once, when the class initializes.
     */
    public static final  NotchScreenHelper instance = new NotchScreenHelper();

    private NotchScreenHelper() {
        // API 28 and above use AndroidPNotchScreen on any ROM. On API 26 and 27 the ROM checks run
        // in the order EMUI, Oppo, Vivo, MIUI, and the first match wins. For example, API 27 on an
        // Oppo ROM picks OppoNotchScreenImpl, while API 25 or an unmatched ROM leaves delegate
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            delegate = new AndroidPNotchScreen();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (RomUtils.isEmui()) {
                delegate = new HuawiNotchScreenImpl();
            } else if (RomUtils.isOppo()) {

                delegate = new OppoNotchScreenImpl();
            } else if (RomUtils.isVivo()) {

                delegate = new ViVoNotchScreenImpl();
            } else if (RomUtils.isMiui()) {

                delegate = new XiaoMiNotchScreenImpl();
            }
        }
    }

    @Override
    public boolean hasNotch(@NonNull Window window) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 32212, new Class[]{Window.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // With no delegate this reports no notch, and applyNotchMode does nothing.
            return delegate != null ? delegate.hasNotch(window) : false;
        }
    }

    @Override
    public void applyNotchMode(@NonNull Window window) {
        if (!PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 32213, new Class[]{Window.class}, Void.TYPE).isSupported) {
            if (delegate != null) {
                delegate.applyNotchMode(window);
            }

        }
    }
}
