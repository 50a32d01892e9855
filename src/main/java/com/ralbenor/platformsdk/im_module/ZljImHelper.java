/*
 * Singleton wrapper over the IM SDK. initIm starts the SDK, with logging tied to the listener's
 * debug flag. It also registers a universal-notify callback and a message listener that only logs.
 * init logs in anonymously by device UUID and app version, login logs in as the current user with
 * the login listener below, and logout ends a logged-in session. Every method first asks
 * PatchProxy, through the static changeQuickRedirect, whether a redirect handles the call, and if
 * so returns that result instead of running its body. The notify callback field is the state
 * shared by initIm, getUniversalNotifyCallback and unregisterUniversalNotify.
 */
package com.ralbenor.platformsdk.im_module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.sdk.ZZIM;
import com.ralsavex.im.sdk.config.ConfigParam;
import com.ralsavex.im.sdk.core.IMApi;
import com.ralsavex.im.sdk.core.model.UserInfo;
import com.ralsavex.im.sdk.core.notify.listener.IImMessageListener;
import com.ralsavex.im.sdk.core.notify.listener.ImLoginListener;
import com.ralsavex.im.sdk.core.notify.universalnotify.UniversalNotifyCallback;
import com.ralsavex.im.sdk.core.notify.universalnotify.UniversalNotifyManager;
import com.ralsavex.im.sdk.core.proxy.LoginProxy;
import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im_module.ZljImLoginManager;

public class ZljImHelper {
    /**
     * Read by every PatchProxy check in this class's own methods; the anonymous listeners below
     * declare their own field with the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holder idiom: instance is built when SingleHolder is first initialized, which the first
     * getInstance call triggers, and JVM class initialization runs that only once.
     */
    public static class SingleHolder {
        public static ZljImHelper instance = new ZljImHelper();

        private SingleHolder() {
        }
    }

    public static ZljImHelper getInstance() {
        return SingleHolder.instance;
    }

    /**
     * Assigned only in initIm, so it stays null until initIm has run with a non-null listener.
     */
    private UniversalNotifyCallback notifyCallback;

    public ZljImUniversalNotifyCallback getUniversalNotifyCallback() {
        // When PatchProxy reports isSupported, its result is returned and the body is skipped; the
        // same check opens each method below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29893, new Class[0], ZljImUniversalNotifyCallback.class);
        if (result.isSupported) {
            return (ZljImUniversalNotifyCallback) result.result;
        }
        // Before initIm, each call returns a new callback that is not registered with
        // UniversalNotifyManager. After initIm, the registered instance is returned. The cast
        // holds because initIm only ever stores a ZljImUniversalNotifyCallback.
        if (notifyCallback == null) {
            return new ZljImUniversalNotifyCallback();
        }
        return (ZljImUniversalNotifyCallback) notifyCallback;
    }

    public void login() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29876, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Logs in as the current user: the user id string is parsed to a long and sent with the
        // PPU value, the device UUID and the version name read from the application instance.
        // Progress and failure go to loginListener, an instance field set when the singleton is
        // built, so it exists before any call.
        ZljImLoginManager.INSTANCE.loginIm("", StringUtils.parseLong(UserInfoHelper.getZzUserId()), UserInfoHelper.getPPU(), DeviceUuidFactory.getInstance().getDeviceUuid(), AppConfigUtils.getVersionName(BaseApplication.getInstance()), loginListener);
    }

    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 29877, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Anonymous login keyed only by device UUID and the version name from the given context;
        // unlike login, it passes no user id, PPU or listener. It does not start the SDK itself;
        // initIm does that.
        ZljImLoginManager.INSTANCE.loginImAnonymous("", DeviceUuidFactory.getInstance().getDeviceUuid(), AppConfigUtils.getVersionName(context));
    }

    public void logout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29878, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no logged-in user this only writes a log line and returns, so the SDK's logout runs
        // only for an active session.
        if (!UserInfo.getInstance().isLoggedIn()) {
            ZLog.info("ZljImHelper" + ": " + "当前不是登录状态，退出登录不了~");
            return;
        }
        IMApi.getLoginProxy().logout();
    }

    /**
     * ZZIM sdk初始化
     * 初始化参数属性
     */
    public void initIm(ZljImParamListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 29875, new Class[]{ZljImParamListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null listener leaves the SDK unstarted and registers neither the callback nor the
        // message listener.
        if (listener == null) {
            return;
        }
        // SDK logging follows the listener's debug flag, while caching is turned on for every
        // build.
        ZZIM.init(listener.getContext(), ConfigParam.builder()
                .setEnableLog(listener.isDebug())
                .setEnableCache(true)
                .build());

        // Registered here and removed by unregisterUniversalNotify; unregisterUniversalNotify before initIm
        // passes null.
        this.notifyCallback = new ZljImUniversalNotifyCallback();
        // A second initIm registers another callback and overwrites the field, so
        // unregisterUniversalNotify then removes only the newest one.
        UniversalNotifyManager.Companion.getInstance().register(this.notifyCallback);
        // Each callback here only logs. The send and receive callbacks call toString on the
        // MessageVo, so vo must not be null there, and onMessageBackward does nothing.
        IMApi.addMessageListener(new IImMessageListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSend(MessageVo vo) {
                if (PatchProxy.proxy(new Object[]{vo}, this, changeQuickRedirect, false, 29895, new Class[]{MessageVo.class}, Void.TYPE).isSupported) {
                    return;
                }
                ZLog.info("onSend:%s" + ": " + vo.toString());
            }

            @Override
            public void onBeenRead(long uid, long time) {
                if (PatchProxy.proxy(new Object[]{uid, time}, this, changeQuickRedirect, false, 29899, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                ZLog.info("ZljImHelper" + ": " + "onBeenRead: uid" + uid + " time " + time);
            }

            @Override
            public void onReceived(MessageVo vo) {
                if (PatchProxy.proxy(new Object[]{vo}, this, changeQuickRedirect, false, 29898, new Class[]{MessageVo.class}, Void.TYPE).isSupported) {
                    return;
                }
                ZLog.info("onReceived:%s" + ": " + vo.toString());
            }

            @Override
            public void onSendFailed(MessageVo vo, IException e) {
                if (PatchProxy.proxy(new Object[]{vo, e}, this, changeQuickRedirect, false, 29897, new Class[]{MessageVo.class, IException.class}, Void.TYPE).isSupported) {
                    return;
                }
                ZLog.info("onSendFailed:%s" + ": " + vo.toString());
            }

            @Override
            public void onSendSuccess(MessageVo vo) {
                if (PatchProxy.proxy(new Object[]{vo}, this, changeQuickRedirect, false, 29896, new Class[]{MessageVo.class}, Void.TYPE).isSupported) {
                    return;
                }
                ZLog.info("onSendSuccess:%s" + ": " + vo.toString());
            }

            @Override
            public void onMessageBackward(long first, long second, @NonNull MessageVo vo) {
            }
        });
    }

    /**
     * Used by login only. It logs start, success and the failure message; onLoginFailed reads
     * getMessage, so the exception it gets must be non-null.
     */
    private final ImLoginListener loginListener = new ImLoginListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLoginSuccess() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29903, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            ZLog.info("ZljImHelper" + ": " + "mImLoginListener onLoginSuccess");
        }

        @Override
        public void onLoginFailed(LoginProxy.LoginException exception) {
            if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 29904, new Class[]{LoginProxy.LoginException.class}, Void.TYPE).isSupported) {
                return;
            }
            ZLog.info("ZljImHelper" + ": " + "mImLoginListener onLoginFailed exception : " + exception.getMessage());
        }

        @Override
        public void onLoginStart() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29905, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            ZLog.info("ZljImHelper" + ": " + "mImLoginListener onLoginStart");
        }
    };
    public void sendNotify(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 29894, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hands the text to an HTTP request and returns before any response arrives; the response
        // is only logged.
        ZljImNotifyRequest.sendRequest(content);
    }

    public void unregisterUniversalNotify() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29891, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passes whatever initIm last stored. The field is not cleared afterwards, so
        // getUniversalNotifyCallback keeps returning this now-unregistered instance.
        UniversalNotifyManager.Companion.getInstance().unregister(this.notifyCallback);
    }

    /**
     * Private, so the holder's instance is the only one.
     */
    private ZljImHelper() {
    }
}
