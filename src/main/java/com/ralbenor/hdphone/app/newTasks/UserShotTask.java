/*
 * Initializes the shot SDK on the main thread when the app may initialize and is in full mode. It
 * passes an anonymous ShotConfig whose getters supply the device UUID, a Base64-encoded mobile
 * number, the top activity and the app's debug flag. Once init returns, it reads the shot login
 * flag, user id and user name from ShotPollingInfoHelp and copies them into GlobalConfigManager,
 * so those reads depend on init running first. Each patchable method first asks PatchProxy, and
 * when a patch reports the call as supported, the patch's result is returned instead of the body.
 */
package com.ralbenor.hdphone.app.newTasks;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Base64;

import com.sylatec.debuglibrary.config.GlobalConfigManager;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.library.zljLaunch.BaseTask;
import com.ralbenor.platformsdk.library.zljLaunch.InitThread;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.framework.browsemode.BrowseModeEntrance;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.welbelix.shot.global.ShotConfig;
import com.welbelix.shot.global.ShotConfigUtils;
import com.welbelix.shot.global.ShotLegoInitConfig;
import com.welbelix.shot.util.ShotConfigHelp;
import com.welbelix.shot.util.ShotPollingInfoHelp;

/**
 * 拍客 登录状态 task
 */
public class UserShotTask extends BaseTask {
    /**
     * Patch hook that every patchable method in this class passes to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void execute() {
        // A supported patch replaces the whole body, so neither SDK init nor the status copy below
        // happens.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 882, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any exception from init or the status reads is printed and swallowed, so
        // GlobalConfigManager keeps whatever shot values it held before.
        try {
            // Casts the task context to Application. This call must come before the
            // ShotPollingInfoHelp reads below.
            ShotConfigHelp.getInstance().init((Application) this.context, new ShotConfig() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public ShotLegoInitConfig getLegoInitConfig() {
                    return ShotConfigUtils.getLegoConfig(this);
                }

                @Override
                public String getAppCode() {
                    return "demo";
                }

                @Override
                public String getDeviceId() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 884, new Class[0], String.class);
                    if (proxy.isSupported) {
                        return (String) proxy.result;
                    }
                    // Without a patch, the device id is the app-wide UUID from DeviceUuidFactory.
                    return DeviceUuidFactory.getInstance().getDeviceUuid();
                }

                @Override
                public Activity getTopActivity() {
                    return ShotConfigUtils.getTopActivity(this);
                }

                @Override
                public String getMobile() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 885, new Class[0], String.class);
                    if (proxy.isSupported) {
                        return (String) proxy.result;
                    }
                    String mobilePhone = UserInfoHelper.getMobilePhone();
                    // A null or empty number yields null rather than an encoded empty string.
                    if (TextUtils.isEmpty(mobilePhone)) {
                        return null;
                    }
                    try {
                        // Encodes the platform-charset bytes, and DEFAULT appends a newline, so
                        // "abc" becomes "YWJj\n".
                        return Base64.encodeToString(mobilePhone.getBytes(), Base64.DEFAULT);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }

                @Override
                public boolean isDebug() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 886, new Class[0], Boolean.TYPE);
                    // Mirrors the application's debug flag unless a patch overrides it.
                    return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : BaseApplication.isDebug();
                }
            });
            GlobalConfigManager instance = GlobalConfigManager.getInstance();
            boolean isLogin = ShotPollingInfoHelp.getInstance().isLogin();
            String userId = ShotPollingInfoHelp.getInstance().getUserId();
            String userName = ShotPollingInfoHelp.getInstance().getUserName();
            Logger2.debug(this.tag, "checkLogin: " + isLogin);
            // The login state is stored as the string "1" when logged in and "0" otherwise.
            instance.setShotStatus(isLogin ? "1" : "0");
            instance.setShotUserId(userId);
            instance.setShotUserName(userName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldRun() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 883, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Both canInit and full browse mode must hold, otherwise the launcher skips execute.
        return canInit() && BrowseModeEntrance.getInstance().isFullMode();
    }

    @Override
    public InitThread getInitThread() {
        // Runs execute on the main thread, so SDK init and the status copy happen there.
        return InitThread.MAIN_THREAD;
    }
}
