/*
 * Serves as the app's Application base: it installs MultiDex while the base context attaches, and
 * on Oppo, Meizu or Flyme ROMs runs WatchDogKiller in the main process only. In onCreate it
 * publishes itself as the static instance and initialises the shared utilities. Subclasses must
 * call super.onCreate, as CallSuper marks, since getInstance returns null until it has run.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDex;

import com.sylatec.debuglibrary.config.GlobalConfigManager;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.DebugUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.RomUtils;
import com.ralbenor.platformsdk.util.Utils;
import com.ralbenor.platformsdk.util.WatchDogKiller;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BaseApplication extends Application {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static BaseApplication instance;
    public static String baseUrl = "https://app.example";
    private final String tag = this.getClass().getSimpleName();

    public static BaseApplication getInstance() {
        return BaseApplication.instance;
    }

    /**
     * Reads the debug panel's flag from GlobalConfigManager on each call; nothing is cached here.
     */
    public static boolean isDebug() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30626, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return GlobalConfigManager.getInstance().isOpenDebug();
    }

    @Override
    public void attachBaseContext(Context base) {
        if (PatchProxy.proxy(new Object[]{base}, this, changeQuickRedirect, false, 30628, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.attachBaseContext(base);
        // Installed right after the base context is attached, so classes kept in secondary dex
        // files can load for the rest of startup.
        MultiDex.install(this);
        Logger2.log(tag, "attachBaseContext");

        // Only the process that Utils.isMainProcess accepts runs the ROM check; the app's other
        // processes skip the kill.
        if (Utils.isMainProcess(this)) {
            Logger2.log(tag, "inMainProcess true");
            if (RomUtils.isOppo() || RomUtils.isMeizu() || RomUtils.isFlyme()) {
                Logger2.log(tag, "Oppo is " + RomUtils.isOppo());
                Logger2.log(tag, "Meizu is " + RomUtils.isMeizu());
                Logger2.log(tag, "Meizu is " + RomUtils.isFlyme());
                WatchDogKiller.kill();
            }
        }
    }

    @Override
    @CallSuper
    public void onCreate() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 30627, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        // Set only after super.onCreate, so code running before this point gets null from
        // getInstance.
        BaseApplication.instance = this;
        Utils.init(this);
        // Keeps the open activities for ActivityUtils (the top activity, finishing by class).
        ActivityUtils.init(this);
        // The debug panel's settings (hosts, proxy, logging) apply from the start on.
        DebugUtil.init(this);
    }

}
