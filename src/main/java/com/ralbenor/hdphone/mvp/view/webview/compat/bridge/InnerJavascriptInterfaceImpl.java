/*
 * Dispatches calls from page script to registered Java objects by namespace and method name, using
 * reflection. addJavascriptObject stores objects per namespace in javascriptObjects. call then
 * splits the dotted name with ParseUtil, picks an object through getJsBridgeObject and parses the
 * JSON argument. It invokes the method only if it is public, annotated with JavascriptInterface,
 * and takes (Object) or (Object, CompletionHandler). Synchronous methods answer in the returned
 * JSON string; asynchronous ones answer later through a script run by the IEvaluateJavascript
 * evaluator. Most methods first offer the call to PatchProxy and return its result instead when it
 * reports the call as supported.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat.bridge;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

@NBSInstrumented
public class InnerJavascriptInterfaceImpl implements IInnerJavaScriptInterface {
    /**
     * Passed to each PatchProxy.proxy call in this class; a method body runs only when the proxy
     * reports the call as not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to the runtime class's simple name, so a subclass logs under its own name.
     */
    private String tag;
    /**
     * Maps a namespace to its objects in registration order; the unnamed namespace uses the key ""
     * because null namespaces are normalized to it.
     */
    private Map<String, ArrayList<Object>> javascriptObjects;
    private IEvaluateJavascript evaluator;
    private static boolean debugMode;
    /**
     * A letter, underscore or dollar first, then letters, digits, underscores or dollars: "cb_1"
     * matches, while "1cb" and "a.b" do not.
     */
    private static final Pattern JS_IDENTIFIER = Pattern.compile("[A-Za-z_$][A-Za-z0-9_$]*");

    /**
     * With a null evaluator, executeScript drops every script, including async callback scripts.
     */
    public InnerJavascriptInterfaceImpl(IEvaluateJavascript evaluator) {
        this.tag = this.getClass().getSimpleName();
        this.javascriptObjects = new HashMap();
        this.evaluator = evaluator;
    }

    /**
     * Always logs; the page alert follows only in debug mode, with single quotes escaped so the
     * message stays inside the quoted alert argument.
     */
    private void showDebugError(String msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 18991, new Class[]{String.class}, Void.TYPE).isSupported) {
            Logger2.d(this.tag, msg);
            if (debugMode) {
                this.executeScript(String.format("alert('%s')", "DEBUG ERR MSG:\\n" + msg.replaceAll("\\'", "\\\\'")));
            }

        }
    }

    /**
     * Null gives false, and matches() requires the whole string to fit the pattern, not just a
     * prefix.
     */
    private static boolean isJavascriptIdentifier(String name) {
        return name != null && JS_IDENTIFIER.matcher(name).matches();
    }

    /**
     * Empty or null scripts are skipped, as are all scripts when no evaluator was supplied.
     */
    private void executeScript(String script) {
        if (!PatchProxy.proxy(new Object[]{script}, this, changeQuickRedirect, false, 18993, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (!TextUtils.isEmpty(script) && this.evaluator != null) {
                this.evaluator.evaluateJavascript(script);
            }

        }
    }

    /**
     * Reports whether the class has a public, possibly inherited, method of this name taking
     * (Object, CompletionHandler) or (Object); the JavascriptInterface annotation is not checked
     * here but later in call.
     */
    private boolean hasJavascriptMethod(Class jsBridgeClass, String methodName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsBridgeClass, methodName}, this, changeQuickRedirect, false, 18995, new Class[]{Class.class, String.class}, Boolean.TYPE);
        if (!proxyResult.isSupported) {
            boolean b = false;
            Method method = null;

            // Accept either the asynchronous (with CompletionHandler) or the synchronous signature
            try {
                method = jsBridgeClass.getMethod(methodName, new Class[]{Object.class, CompletionHandler.class});
            } catch (Exception e) {
                try {
                    method = jsBridgeClass.getMethod(methodName, new Class[]{Object.class});
                } catch (Exception ignored) {
                }
            }

            if (method != null) {
                b = true;
            }

            return b;
        }
        return (Boolean) proxyResult.result;
    }

    @Override
    public final void addJavascriptObject(Object object, String namespace) {
        if (!PatchProxy.proxy(new Object[]{object, namespace}, this, changeQuickRedirect, false, 18996, new Class[]{Object.class, String.class}, Void.TYPE).isSupported) {
            // A null namespace is stored under "", the same key splitNamespace yields for a name
            // without a dot.
            if (namespace == null) {
                namespace = "";
            }

            // Null objects are ignored; the same object may be added more than once, and lookup
            // returns the earliest match.
            if (object != null) {
                if (this.javascriptObjects.get(namespace) == null) {
                    this.javascriptObjects.put(namespace, new ArrayList());
                }

                ((ArrayList) this.javascriptObjects.get(namespace)).add(object);
            }

        }
    }

    @Override
    public String call(String methodName, String argStr) {
        // Paired with sufRunMethod before each return below, including the patched path.
        NBSRunnableInstrumentation.preRunMethod(this);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{methodName, argStr}, this, changeQuickRedirect, false, 18992, new Class[]{String.class, String.class}, String.class);
        if (!proxyResult.isSupported) {
            // methodName must be non-null since trim is called on it; "ui.toast" looks up method
            // "toast" in namespace "ui", while plain "toast" looks in namespace "".
            String[] nsStr = ParseUtil.splitNamespace(methodName.trim());
            methodName = nsStr[1];
            Object jsb = this.getJsBridgeObject(nsStr[0], methodName);
            Logger2.d(this.tag, " call   methodName=> " + methodName + " jsb=> " + jsb + " argStr=>" + argStr);
            // The reply starts as {"code":-1}; every failure path returns it unchanged, and only a
            // successful synchronous call sets code to 0.
            JSONObject returnValue = new JSONObject();
            try {
                returnValue.put("code", -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (jsb == null) {
                this.showDebugError("Js bridge  called, but can't find a corresponded JavascriptInterface object , please check your code!");
                String result = returnValue.toString();
                NBSRunnableInstrumentation.sufRunMethod(this);
                return result;
            } else {
                Object arg;
                String callback;
                try {
                    // argStr must be a JSON object string such as {"data":5,"_dscbstub":"cb1"};
                    // anything that fails to parse lands in the catch below.
                    JSONObject args = new JSONObject(argStr);
                    callback = null;
                    // The name is written directly into the script that sendResult runs, so it is
                    // kept only if it matches JS_IDENTIFIER; with an invalid name the method still
                    // runs but its results are never delivered.
                    if (args.has("_dscbstub")) {
                        callback = args.getString("_dscbstub");
                        if (!isJavascriptIdentifier(callback)) {
                            this.showDebugError("The callback name must be a valid JavaScript identifier!");
                            callback = null;
                        }
                    }

                    arg = null;
                    // A missing data key passes null to the Java method.
                    if (args.has("data")) {
                        arg = args.get("data");
                    }

                    Logger2.d(this.tag, "has _dscbstub");
                } catch (JSONException e) {
                    this.showDebugError(String.format("The argument of \"%s\" must be a JSON object string!", methodName));
                    e.printStackTrace();
                    String error = returnValue.toString();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return error;
                }

                Class cls = jsb.getClass();
                boolean asyn = false;
                Method method = null;

                // The async signature is tried first, so a class declaring both forms is called
                // asynchronously.
                try {
                    method = cls.getMethod(methodName, new Class[]{Object.class, CompletionHandler.class});
                    asyn = true;
                } catch (Exception e) {
                    try {
                        method = cls.getMethod(methodName, new Class[]{Object.class});
                    } catch (Exception ignored) {
                    }
                }

                Logger2.d(this.tag, "asyn is " + asyn);
                if (method == null) {
                    this.showDebugError("Not find method \"" + methodName + "\" implementation! please check if the  signature or namespace of the method is right ");
                    String result = returnValue.toString();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return result;
                } else if (!method.isAnnotationPresent(JavascriptInterface.class)) {
                    this.showDebugError("Method " + methodName + " is not invoked, since it is not declared with JavascriptInterface annotation! ");
                    String result = returnValue.toString();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return result;
                } else {
                    // Lets invoke proceed when the declaring class itself is not public, such as
                    // an anonymous or package-private class.
                    method.setAccessible(true);

                    try {
                        if (asyn) {
                            // Copied into a final local so the anonymous handler can read it after
                            // call has returned.
                            final String callbackStub = callback;
                            method.invoke(jsb, new Object[]{arg, new CompletionHandler<Object>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                // With callback "cb1" and value 5 the script is
                                // cb1({"code":0,"data":5}.data); and a completed result appends
                                // delete window.cb1 so the page drops its callback; with no
                                // callback nothing is sent.
                                private void sendResult(Object value, boolean completed) {
                                    if (!PatchProxy.proxy(new Object[]{value, new Byte(completed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19002, new Class[]{Object.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                                        try {
                                            JSONObject returnValue = new JSONObject();
                                            returnValue.put("code", 0);
                                            returnValue.put("data", value);
                                            if (callbackStub != null) {
                                                String script = String.format("%s(%s.data);", callbackStub, returnValue.toString());
                                                if (completed) {
                                                    script = script + "delete window." + callbackStub;
                                                }

                                                Logger2.d(InnerJavascriptInterfaceImpl.this.tag, "script is " + script + " ret value is " + returnValue.toString());
                                                InnerJavascriptInterfaceImpl.this.executeScript(script);
                                            }

                                        } catch (Exception e) {
                                            // Errors while building or sending the reply are only
                                            // printed, so the page gets no result for that value.
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                // The final result is sent and then the page callback is deleted.
                                @Override
                                public void complete(Object retValue) {
                                    if (!PatchProxy.proxy(new Object[]{retValue}, this, changeQuickRedirect, false, 18999, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                        this.sendResult(retValue, true);
                                    }
                                }

                                // A partial result is sent while the page callback is kept for
                                // later values.
                                @Override
                                public void setProgressData(Object value) {
                                    if (!PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19001, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                        this.sendResult(value, false);
                                    }
                                }
                            }});
                            // The immediate reply of an async call is still the initial
                            // {"code":-1}; the real result reaches the page only through the
                            // callback script.
                            Logger2.d(this.tag, "ret string is " + returnValue.toString());
                            String result = returnValue.toString();
                            NBSRunnableInstrumentation.sufRunMethod(this);
                            return result;
                        } else {
                            Object ret = method.invoke(jsb, new Object[]{arg});
                            returnValue.put("code", 0);
                            // Android's JSONObject.put with a null value removes the key, so a
                            // void or null-returning method yields {"code":0} with no data.
                            returnValue.put("data", ret);
                            Logger2.d(this.tag, "ret is " + returnValue.toString());
                            String result = returnValue.toString();
                            NBSRunnableInstrumentation.sufRunMethod(this);
                            return result;
                        }
                    } catch (Exception e) {
                        // Covers reflection failures, including exceptions thrown inside the
                        // bridge method and argument type mismatches; the reply keeps code -1.
                        e.printStackTrace();
                        this.showDebugError(String.format("Call failed：The parameter of \"%s\" in Java is invalid.", methodName));
                        String result = returnValue.toString();
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return result;
                    }
                }
            }
        }
        String patched = (String) proxyResult.result;
        NBSRunnableInstrumentation.sufRunMethod(this);
        return patched;
    }

    /**
     * Returns the first object in the namespace's list, in registration order, whose class passes
     * hasJavascriptMethod; an unknown namespace or no match gives null.
     */
    @Override
    public Object getJsBridgeObject(String jsName, String methodName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsName, methodName}, this, changeQuickRedirect, false, 18994, new Class[]{String.class, String.class}, Object.class);
        if (!proxyResult.isSupported) {
            List objects = this.javascriptObjects.get(jsName);
            if (objects == null) {
                return null;
            } else {
                Iterator iterator = objects.iterator();

                do {
                    if (!iterator.hasNext()) {
                        return null;
                    }

                    Object object = iterator.next();

                    // A reflection error for one object is skipped, so the search moves on to the
                    // next object.
                    try {
                        if (this.hasJavascriptMethod(object.getClass(), methodName)) {
                            return object;
                        }
                    } catch (Exception ignored) {
                    }
                } while (true);
            }
        } else {
            return proxyResult.result;
        }
    }

    /**
     * Drops every object under the namespace at once; null means the "" namespace, as in
     * addJavascriptObject.
     */
    @Override
    public final void removeJavascriptObject(String namespace) {
        if (!PatchProxy.proxy(new Object[]{namespace}, this, changeQuickRedirect, false, 18997, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (namespace == null) {
                namespace = "";
            }

            this.javascriptObjects.remove(namespace);
        }
    }
}
