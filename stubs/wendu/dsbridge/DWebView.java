// Stand-in for DSBridge-Android's wendu.dsbridge.DWebView (not served by Maven Central): a WebView
// with a two-way JavaScript bridge. Pages call Java through the "_dsbridge" interface
// (call("namespace.method", "{\"data\":..,\"_dscbstub\":\"cb\"}")), reaching the public
// @JavascriptInterface methods, taking (Object) or (Object, CompletionHandler), of the objects
// added with addJavascriptObject. Java calls the page's handlers with callHandler, which runs
// window._handleMessageFromNative({...}); the page answers through returnValue.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Map<Integer, OnReturnValue> handlerMap = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int callID = 0;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return DWebView.this.call(methodName, argStr);
            }
        }, "_dsbridge");
        addJavascriptObject(new Object() {
            @JavascriptInterface
            public void returnValue(Object arg) {
                DWebView.this.returnValue(arg);
            }
        }, "_dsb");
    }

    /** Adds an object whose @JavascriptInterface methods pages call as "namespace.method"; null is the root namespace. */
    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        JSONObject info = new JSONObject();
        int id = callID++;
        try {
            info.put("method", method);
            info.put("callbackId", id);
            info.put("data", new JSONArray(args == null ? new Object[0] : args).toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        if (handler != null) {
            handlerMap.put(id, handler);
        }
        String script = "window._handleMessageFromNative(" + info + ")";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    /** The page's answer to callHandler: {"id":n,"data":value,"complete":bool}. */
    @SuppressWarnings("unchecked")
    void returnValue(Object arg) {
        if (!(arg instanceof JSONObject)) {
            return;
        }
        JSONObject json = (JSONObject) arg;
        int id = json.optInt("id", -1);
        OnReturnValue handler = handlerMap.get(id);
        if (handler == null) {
            return;
        }
        if (json.has("data")) {
            handler.onValue(json.opt("data"));
        }
        if (json.optBoolean("complete", true)) {
            handlerMap.remove(id);
        }
    }

    /**
     * A page's call: returns {"code":0,"data":result} for a synchronous method, and for an
     * asynchronous one {"code":-1} at once with the result sent to the page's callback later;
     * {"code":-1} too when the method is missing, not annotated or fails.
     */
    String call(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            int dot = methodName.lastIndexOf('.');
            String namespace = dot < 0 ? "" : methodName.substring(0, dot);
            String name = methodName.substring(dot + 1);
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null) {
                return ret.toString();
            }
            JSONObject args = new JSONObject(argStr == null ? "{}" : argStr);
            Object data = args.opt("data");
            String callback = args.has("_dscbstub") ? args.getString("_dscbstub") : null;
            Method method;
            boolean async = true;
            try {
                method = target.getClass().getMethod(name, Object.class, CompletionHandler.class);
            } catch (NoSuchMethodException e) {
                method = target.getClass().getMethod(name, Object.class);
                async = false;
            }
            if (!method.isAnnotationPresent(JavascriptInterface.class)) {
                return ret.toString();
            }
            method.setAccessible(true);
            if (async) {
                method.invoke(target, data, new CompletionHandler<Object>() {
                    @Override
                    public void complete(Object retValue) {
                        send(retValue, true);
                    }

                    @Override
                    public void setProgressData(Object value) {
                        send(value, false);
                    }

                    private void send(Object value, boolean last) {
                        if (callback == null) {
                            return;
                        }
                        JSONObject result = new JSONObject();
                        try {
                            result.put("code", 0);
                            result.put("data", value);
                        } catch (JSONException e) {
                            return;
                        }
                        String script = callback + "(" + result + ".data);" + (last ? "delete window." + callback : "");
                        mainHandler.post(() -> evaluateJavascript(script, null));
                    }
                });
            } else {
                Object value = method.invoke(target, data);
                ret.put("code", 0);
                ret.put("data", value);
            }
        } catch (Exception e) {
            // a missing method, bad arguments or a throwing method leave code -1
        }
        return ret.toString();
    }
}
