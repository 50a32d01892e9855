/*
 * Implements a two-way channel between native code and page JavaScript on top of the container's
 * WebView. Native-to-page calls from callHandler get increasing ids and wait in callInfoList until
 * the page calls dsinit on the _dsb object. dispatchStartupQueue then sends them in order and sets
 * the list to null; after that, calls go out at once. Each call becomes a
 * window._handleMessageFromNative script run on the main thread. Replies come back through
 * mReturnHandler, which finds the waiting OnReturnValue by callback id, and page-to-native calls
 * arrive through call and go to the inner interface.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.view.webview.compat.bridge.IEvaluateJavascript;
import com.ralbenor.hdphone.mvp.view.webview.compat.bridge.IInnerJavaScriptInterface;
import com.ralbenor.hdphone.mvp.view.webview.compat.bridge.IInnerReturnValue;
import com.ralbenor.hdphone.mvp.view.webview.compat.bridge.InnerJavascriptInterfaceImpl;
import com.ralbenor.platformsdk.bean.intercept.ApiLegoTrackPool;
import com.ralbenor.platformsdk.ui.base.view.IZljBridgeApi;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.ralsavex.module.webview.container.buz.bridge.IWebBridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import wendu.dsbridge.OnReturnValue;

@SuppressWarnings("unused")
@NBSInstrumented
public class ZZCompatDsBridge extends IWebBridge implements IZljBridgeApi, IEvaluateJavascript {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "ZLJCompatBridge";
    /**
     * Bound to the main looper; runOnMainThread posts through it when called from any other
     * thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds calls made before the page is ready; null marks that dsinit has run. Nothing in this
     * class sets the list again, so the queue is used only once, at startup.
     */
    private ArrayList<CallInfo> callInfoList = new ArrayList<>();
    /**
     * One counter serves both callHandler forms, so ids never repeat between them; it is only
     * incremented inside synchronized methods.
     */
    private int callID = 0;
    /**
     * Maps a callback id to the handler waiting for that call's reply; only the three-argument
     * callHandler adds entries.
     */
    private Map<Integer, OnReturnValue> handlerMap = Collections.synchronizedMap(new HashMap());

    private IInnerReturnValue mReturnHandler = new IInnerReturnValue() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void returnValue(int callbackId, @Nullable Object value, boolean completed) {
            if (PatchProxy.proxy(new Object[]{callbackId, value, new Byte(completed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18873, new Class[]{Integer.TYPE, Object.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            OnReturnValue handler = handlerMap.get(callbackId);
            if (handler != null) {
                if (value != null) {
                    handler.onValue(value);
                }
                if (completed) {
                    handlerMap.remove(callbackId);
                }
            }
        }
    };
    /**
     * Built with a reference to this bridge; addJavascriptObject, removeJavascriptObject and call
     * all delegate to it.
     */
    private final IInnerJavaScriptInterface mInterface = new InnerJavascriptInterfaceImpl(this);

    /**
     * Passes no result callback, so any value the script produces is discarded; the one-argument
     * evaluateJavascript reaches this only on the main thread.
     */
    private void _evaluateJavascript(String script) {
        if (PatchProxy.proxy(new Object[]{script}, this, changeQuickRedirect, false, 18858, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        getWebContainerLayout().getWebView().evaluateJavascript(script, null);
    }

    private void dispatchJavascriptCall(CallInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 18860, new Class[]{CallInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The text from CallInfo.toString becomes the single argument of the page-side handler.
        String script = String.format("window._handleMessageFromNative(%s)", new Object[]{info.toString()});
        Logger2.log(TAG, "dispatchJavascriptCall" + info);
        // Goes through the main-thread wrapper, so callHandler can be used from any thread.
        this.evaluateJavascript(script);
    }

    /**
     * Synchronized with both callHandler forms, so no call can be added between draining the queue
     * and setting it to null. A later dsinit, for example after reload, finds the list null and
     * sends nothing.
     */
    private synchronized void dispatchStartupQueue() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18856, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.callInfoList != null) {
            Iterator<CallInfo> iterator = this.callInfoList.iterator();
            while (iterator.hasNext()) {
                CallInfo info = iterator.next();
                dispatchJavascriptCall(info);
            }
            this.callInfoList = null;
        }
    }

    public ZZCompatDsBridge() {
        // Field initializers have already run, so mInterface and mReturnHandler exist here;
        // addJavascriptObject can be overridden, and a subclass override runs before that
        // subclass's own fields are set.
        this.init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18855, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Registered under the _dsb namespace; the page calling dsinit on this object is the
        // signal that queued calls may be sent.
        this.addJavascriptObject(new DWebViewCompatAndroidJsBridge(mInterface, mReturnHandler) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            @JavascriptInterface
            @Keep
            public void dsinit(final Object object) {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 18872, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                ApiLegoTrackPool.getInstance().uploadApi("dsinit");
                super.dsinit(object);
                Logger2.log(TAG, " dsinit");
                // The queue is flushed only after the base dsinit has run.
                ZZCompatDsBridge.this.dispatchStartupQueue();
            }
        }, "_dsb");
    }

    private void runOnMainThread(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 18859, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        // On the main thread the runnable runs inline and finishes before this returns; from any
        // other thread it is posted and runs later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            this.mMainHandler.post(runnable);
        }

    }

    public final void addJavascriptInterface(Object object, String name) {
        if (PatchProxy.proxy(new Object[]{object, name}, this, changeQuickRedirect, false, 18869, new Class[]{Object.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Registers the object straight on the WebView, outside the namespace table that
        // addJavascriptObject uses.
        this.getWebContainerLayout().getWebView().addJavascriptInterface(object, name);
    }

    public void addJavascriptObject(@NonNull Object object, @Nullable String namespace) {
        if (PatchProxy.proxy(new Object[]{object, namespace}, this, changeQuickRedirect, false, 18862, new Class[]{Object.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mInterface.addJavascriptObject(object, namespace);
    }

    @JavascriptInterface
    @Keep
    public final String call(String method, String argStr) {
        // The instrumentation hooks bracket both the patched return and the normal return.
        NBSRunnableInstrumentation.preRunMethod(this);
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{method, argStr}, this, changeQuickRedirect, false, 18857, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            String str = (String) proxy.result;
            NBSRunnableInstrumentation.sufRunMethod(this);
            return str;
        }
        ApiLegoTrackPool.getInstance().uploadApi("call");
        // Returns the inner interface's result string unchanged to the calling page script.
        String call = this.mInterface.call(method, argStr);
        NBSRunnableInstrumentation.sufRunMethod(this);
        return call;
    }

    @Deprecated@SuppressWarnings("SpellCheckingInspection")
    public final synchronized <T> void callHandler(@NonNull String method, Object[] args, OnReturnValue<T> handler) {
        Logger2.log(TAG, "callHandler handler " + method);
        CallInfo callInfo = new CallInfo(method, callID++, args);
        if (handler != null) {
            handlerMap.put(callInfo.callbackId, handler);
        }

        // Before dsinit the call waits in the queue; afterwards it is sent immediately.
        if (this.callInfoList != null) {
            this.callInfoList.add(callInfo);
        } else {
            this.dispatchJavascriptCall(callInfo);
        }
    }

    /**
     * Can be called from any thread; the script runs on the main thread through
     * _evaluateJavascript.
     */
    public final void evaluateJavascript(final String script) {
        if (PatchProxy.proxy(new Object[]{script}, this, changeQuickRedirect, false, 18864, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        runOnMainThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18874, new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                ZZCompatDsBridge.this._evaluateJavascript(script);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    public final WebSettings getSettings() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18868, new Class[0], WebSettings.class);
        // Read from the WebView on each call.
        return proxy.isSupported ? (WebSettings) proxy.result : this.getWebContainerLayout().getWebView().getSettings();
    }

    public final void loadUrl(final String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 18866, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Loading is moved to the main thread in the same way as script evaluation.
        this.runOnMainThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18875, new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                WebView webview = getWebContainerLayout().getWebView();
                if (!(webview instanceof View)) {
                    webview.loadUrl(url);
                } else {
                    NBSWebLoadInstrument.loadUrl((View) webview, url);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    public void reload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18867, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reloads the current page on the main thread; queued calls are not sent again, because
        // the queue is already null after the first dsinit.
        runOnMainThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18876, new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                ZZCompatDsBridge.this.getWebContainerLayout().getWebView().reload();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    public void removeJavascriptObject(@Nullable String namespace) {
        if (PatchProxy.proxy(new Object[]{namespace}, this, changeQuickRedirect, false, 18863, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removes by namespace through the inner interface; objects added with
        // addJavascriptInterface stay on the WebView.
        this.mInterface.removeJavascriptObject(namespace);
    }

    public final void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        if (PatchProxy.proxy(new Object[]{script, resultCallback}, this, changeQuickRedirect, false, 18865, new Class[]{String.class, ValueCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike the one-argument form, this calls the WebView directly on the current thread and
        // passes the result callback through, so the caller must already be on the main thread.
        this.getWebContainerLayout().getWebView().evaluateJavascript(script, resultCallback);
    }

    @SuppressWarnings("SpellCheckingInspection")
    public final synchronized void callHandler(@Nullable String method, Object[] args) {
        if (PatchProxy.proxy(new Object[]{method, args}, this, changeQuickRedirect, false, 18861, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }

        Logger2.log(TAG, "callHandler  " + method);
        CallInfo callInfo = new CallInfo(method, callID++, args);
        if (this.callInfoList != null) {
            this.callInfoList.add(callInfo);
        } else {
            this.dispatchJavascriptCall(callInfo);
        }
    }

    @NonNull
    public final String getJavascriptInterfaceName() {
        // This fixed name is separate from the _dsb namespace used for the init object.
        return "_dsbridge";
    }
}
