/*
 * Relays lifecycle signals to a bound ZLJWebView through callHandler: app foreground and
 * background from AppLifeCycleMonitor, screen on and off from a broadcast receiver, and volume key
 * presses from KeyCodeMonitor. handleEvent separately forwards the page events named in its
 * JsEvent annotation over the bridge it is given. bindWebView stores the view and registers the
 * receiver and key callback; unbindWebView undoes them. Every relay checks webView first, so
 * signals that arrive while no view is bound are dropped. enterForeground and enterBackground
 * carry one number that tells sources apart: 1 app background, 2 app foreground, 3 screen on, 4
 * screen off.
 */
package com.ralbenor.hdphone.mvp.view.browser.base.protocol.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.view.KeyEvent;

import com.ralbenor.platformsdk.logic.core.browser.bean.AudioInfo;
import com.ralbenor.platformsdk.logic.core.framework.app.AppLifeCycleMonitor;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.ui.base.view.IDsBridgeExecuteApi;
import com.ralbenor.platformsdk.ui.base.view.ZLJWebView;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.KeyCodeMonitor;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@JsEvent(events = {"enterBackground",
        "enterForeground",
        "onPageHide",
        "onPageShow"})
public class LifeCycleJsEventHandler implements IJsEventHandler {

    public static ChangeQuickRedirect changeQuickRedirect;
    // Target of every relay; set by bindWebView and cleared by unbindWebView, and null means the
    // relays do nothing.
    private ZLJWebView webView;
    // bindWebView registers it on the application context for SCREEN_ON and SCREEN_OFF only, so
    // onReceive expects just those two actions.
    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action;
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 10317, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            action = intent.getAction();
            if (action.equals(Intent.ACTION_SCREEN_ON)) { // 亮屏
                Logger2.log("LifeCycleJsEventHandler", "亮屏");
                if (null != webView) {
                    webView.callHandler("enterForeground", new Object[]{3}, null);
                }
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) { // 灭屏
                Logger2.log("LifeCycleJsEventHandler", "灭屏");
                if (null != webView) {
                    webView.callHandler("enterBackground", new Object[]{4}, null);
                }
            }
        }
    };
    // Created once in the constructor, so the same object can be added and removed across bind and
    // unbind.
    private AppLifeCycleMonitor.IAppLifeCycleCallback lifeCycleCallback;
    // Replaced on every bindWebView, and unbindWebView removes only the current one, so unbind
    // before binding again.
    private KeyCodeMonitor.ICallback keyCallback;

    public LifeCycleJsEventHandler() {
        Logger2.log("LifeCycleJsEventHandler", "LifeCycleJsEventHandler 创建");
        lifeCycleCallback = new AppLifeCycleMonitor.IAppLifeCycleCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onForeground() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10319, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log("LifeCycleJsEventHandler", "APP 进入前台");
                if (null != webView) {
                    webView.callHandler("enterForeground", new Object[]{2}, null);
                }
            }

            @Override
            public void onBackground() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10318, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log("LifeCycleJsEventHandler", "APP 进入后台");
                if (null != webView) {
                    webView.callHandler("enterBackground", new Object[]{1}, null);
                }
            }
        };
        // The callback is registered at construction and again in bindWebView, and stays registered
        // until unbindWebView is called.
        AppLifeCycleMonitor.getInstance().addCallback(lifeCycleCallback);
    }

    // Both volume readers use the application instance and STREAM_RING, so they work whether or
    // not a view is bound.
    private int getMaxVolume() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10313, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AudioManager audioManager = (AudioManager) BaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        // getStreamMaxVolume gives the top volume index of the ringer stream, for example 7, not a
        // percentage.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        return maxVolume;
    }

    private int getCurrentVolume() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10312, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AudioManager audioManager = (AudioManager) BaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        return currentVolume;
    }

    // Turns volume keys into onVolumeChange calls carrying a JSON AudioInfo; other keys, or no
    // bound view, return false. Example: volume up while the ring stream is at 5 of 7 sends an
    // AudioInfo with type "1", volume 5 and maxVolume 7, serialised by JsonUtils.toJson.
    private boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 10316, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Logger2.log("LifeCycleJsEventHandler", "onKeyDown keyCode = " + keyCode);
        if (null == webView) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                webView.callHandler("onVolumeChange", new Object[]{JsonUtils.toJson(getAudioInfo("0"))}, null);
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                webView.callHandler("onVolumeChange", new Object[]{JsonUtils.toJson(getAudioInfo("1"))}, null);
                return true;
        }
        return false;
    }

    @Override
    public boolean handleEvent(Context context, IDsBridgeExecuteApi utilApi, String eventName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, utilApi, eventName}, this, changeQuickRedirect, false, 10315, new Class[]{Context.class, IDsBridgeExecuteApi.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Logger2.log("LifeCycleJsEventHandler", "handleEvent eventName = " + eventName);
        // Page events go over the bridge argument, not webView, and only on API 19 and above; API
        // 18 or lower, or a null bridge, returns false.
        if (utilApi != null && Build.VERSION.SDK_INT > 18) {
            utilApi.callHandler(eventName, null, null);
            return true;
        }
        return false;
    }

    // Public, so callers can build the same snapshot; type is stored as given, which onKeyDown
    // sets to "0" for volume down and "1" for volume up.
    public AudioInfo getAudioInfo(String type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 10314, new Class[]{String.class}, AudioInfo.class);
        if (result.isSupported) {
            return (AudioInfo) result.result;
        }
        AudioInfo info = new AudioInfo();
        info.setOperationType(type);
        info.setVolume(getCurrentVolume());
        info.setMaxVolume(getMaxVolume());
        Logger2.log("LifeCycleJsEventHandler", "getAudioInfo : " + info.toString());
        return info;
    }

    public void bindWebView(ZLJWebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 10310, new Class[]{ZLJWebView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The view is stored before anything is registered, so the first screen or key event
        // already finds it.
        this.webView = webView;
        IntentFilter filter;
        if (this.webView != null && this.webView.getContext() != null) {
            try {
                Logger2.log("sylatec", " register " + screenReceiver);
                filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
                filter.addAction(Intent.ACTION_SCREEN_OFF);
                // Uses the application context, the same one unbindWebView unregisters from;
                // errors are printed, and the key and lifecycle callbacks are still added.
                this.webView.getContext().getApplicationContext().registerReceiver(screenReceiver, filter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        keyCallback = (keyCode, event) -> onKeyDown(keyCode, event);

        KeyCodeMonitor.getInstance().addCallback(keyCallback);
        // Removing first means this call re-adds the one lifeCycleCallback object rather than
        // stacking another add on top of the constructor's.
        AppLifeCycleMonitor.getInstance().removeCallback(lifeCycleCallback);
        AppLifeCycleMonitor.getInstance().addCallback(lifeCycleCallback);

    }

    public void unbindWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10311, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unregistering needs a bound view to reach the application context; without one, only the
        // two callbacks are removed.
        if (this.webView != null && this.webView.getContext() != null) {
            Logger2.log("sylatec", " unregister " + screenReceiver);
            try {
                this.webView.getContext().getApplicationContext().unregisterReceiver(screenReceiver);
                webView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppLifeCycleMonitor.getInstance().removeCallback(lifeCycleCallback);
        KeyCodeMonitor.getInstance().removeCallback(keyCallback);
    }
}
