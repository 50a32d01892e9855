/*
 * Detects a notch and enables drawing into it on EMUI devices through vendor classes loaded by
 * reflection, so the code still runs where those classes are absent. hasNotch calls the static
 * HwNotchSizeUtil.hasNotchInScreen. applyNotchMode wraps the window's LayoutParams in
 * LayoutParamsEx, adds a vendor flag and re-applies the decor view layout. Every reflective
 * failure is swallowed: detection gives false, and the apply call simply ends early.
 */
package com.ralbenor.platformsdk.logic.core.statusbar;

import android.annotation.TargetApi;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

@TargetApi(26)
public class HuawiNotchScreenImpl implements INotchScreenInterface {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean hasNotch(@NonNull Window window) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 32210, new Class[]{Window.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            boolean ret = false;
            try {
                Class<?> HwNotchSizeUtil = Class.forName("com.huawei.android.util.HwNotchSizeUtil");
                Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
                // The class object is passed as the receiver, which reflection ignores for a
                // static method.
                ret = (boolean) get.invoke(HwNotchSizeUtil);
            } catch (Throwable e) {

            }
            return ret;
        }
    }

    @Override
    public void applyNotchMode(@NonNull Window window) {
        if (!PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 32211, new Class[]{Window.class}, Void.TYPE).isSupported) {
            try {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                Class<?> layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
                Constructor con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
                Object layoutParamsExObj = con.newInstance(layoutParams);
                Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
                method.invoke(layoutParamsExObj, Integer.valueOf(0x00010000));
                // Asks the window manager to lay out the decor view again so the changed
                // attributes are applied.
                window.getWindowManager().updateViewLayout(window.getDecorView(), window.getDecorView().getLayoutParams());
            } catch (Throwable e) {

            }

        }
    }

    /**
     * Package-private, so instances are made inside this package, as NotchScreenHelper does.
     */
    HuawiNotchScreenImpl() {
    }
}
