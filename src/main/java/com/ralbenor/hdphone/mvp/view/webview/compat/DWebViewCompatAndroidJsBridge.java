/*
 * A JavaScript interface for the older hybrid channel: each annotated method can be called from
 * page script, reports its name to ApiLegoTrackPool and logs it. hasNativeMethod looks up a method
 * on the object that bridgeObjectFetcher supplies for a name and checks its call style.
 * returnValue delivers the results of earlier native-to-page calls to returnValueHandler. Either
 * collaborator may be null, and the methods that use them check for that.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat;

import android.os.Build;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.ralbenor.hdphone.mvp.view.webview.compat.bridge.IInnerFetchJsBridgeObject;
import com.ralbenor.hdphone.mvp.view.webview.compat.bridge.IInnerReturnValue;
import com.ralbenor.hdphone.mvp.view.webview.compat.bridge.ParseUtil;
import com.ralbenor.platformsdk.bean.intercept.ApiLegoTrackPool;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ThreadUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * <p>
 * 文件描述：沿用旧代码hybrid的通道
 */
public class DWebViewCompatAndroidJsBridge {
  public static ChangeQuickRedirect changeQuickRedirect;
  private final String logTag = getClass().getSimpleName();
  private IInnerFetchJsBridgeObject bridgeObjectFetcher;
  private IInnerReturnValue returnValueHandler;

  public DWebViewCompatAndroidJsBridge(IInnerFetchJsBridgeObject loadObject, IInnerReturnValue returnValue) {
    this.bridgeObjectFetcher = loadObject;
    this.returnValueHandler = returnValue;
  }

  @Keep
  @JavascriptInterface
  public void disableJavascriptDialogBlock(Object info) throws JSONException {
    if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 18846, new Class[]{Object.class}, Void.TYPE).isSupported) {
      return;
    }

    ApiLegoTrackPool.getInstance().uploadApi("disableJavascriptDialogBlock");
    Logger2.log(logTag, "disableJavascriptDialogBlock " + info);
    JSONObject jsonObject = (JSONObject) info;

  }

  @Keep
  @JavascriptInterface
  public void dsinit(Object info) {
    if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 18843, new Class[]{Object.class}, Void.TYPE).isSupported) {
      return;
    }

    ApiLegoTrackPool.getInstance().uploadApi("dsinit");
    Logger2.log(logTag, "dsinit");
  }

  @Keep
  @JavascriptInterface
  public String closePage(Object info) throws JSONException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 18845, new Class[]{Object.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }

    ApiLegoTrackPool.getInstance().uploadApi("closePage");
    Logger2.log(logTag, "closePage " + info);

    return null;
  }

  @Keep
  @JavascriptInterface
  public boolean hasNativeMethod(Object info) throws JSONException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 18844, new Class[]{Object.class}, Boolean.TYPE);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    }

    ApiLegoTrackPool.getInstance().uploadApi("hasNativeMethod");
    Logger2.log(logTag, "hasNativeMethod " + info);
    JSONObject jsonObject = (JSONObject) info;
    // Both name and type are required; getString throws JSONException for a missing key, and that
    // exception leaves this method through its throws clause.
    String methodName = jsonObject.getString("name").trim();
    String returnType = jsonObject.getString("type").trim();
    // The name is split by ParseUtil.splitNamespace; the first part selects the object from the
    // fetcher, and the second is the method name looked up on it.
    String[] nameStr = ParseUtil.splitNamespace(methodName);
    Object jsb = bridgeObjectFetcher == null ? null : bridgeObjectFetcher.getJsBridgeObject(nameStr[0], nameStr[1]);
    if (jsb != null) {
      Method mt = null;
      Class cls = jsb.getClass();
      boolean b2 = false;
      try {
        // A method taking (Object, CompletionHandler) is asynchronous and sets b2; failing that, a
        // method taking (Object) is synchronous; with neither, mt stays null and the answer is
        // false.
        mt = cls.getMethod(nameStr[1], new Class[]{Object.class, CompletionHandler.class});
        b2 = true;
      } catch (Exception e) {
        try {
          mt = cls.getMethod(nameStr[1], new Class[]{Object.class});
        } catch (Exception ep) {

        }
      }

      if (mt != null) {
        // On API 17 and above, only methods marked @JavascriptInterface count as present.
        if (Build.VERSION.SDK_INT >= 17) {
          JavascriptInterface JSAnnotation = mt.getAnnotation(JavascriptInterface.class);
          if (JSAnnotation == null) {
            return false;
          }
        }
        // A type of all accepts either style, asyn needs the handler form and syn the
        // single-argument form: a method taking only Object queried with asyn returns false.
        if ("all".equals(returnType) || (b2 && "asyn".equals(returnType)) || (!b2 && "syn".equals(returnType))) {
          return true;
        }
      }
    }
    return false;
  }

  @Keep
  @JavascriptInterface
  public void returnValue(Object obj) {
    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 18847, new Class[]{Object.class}, Void.TYPE).isSupported) {
      return;
    }

    ApiLegoTrackPool.getInstance().uploadApi("returnValue");
    Logger2.log(logTag, "returnValue " + obj);
    // JavascriptInterface calls arrive on a WebView background thread; the parsing and the handler
    // call are posted through ThreadUtils.
    ThreadUtils.post(new Runnable() {
      public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

      @Override
      public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18848, new Class[0], Void.TYPE).isSupported) {
          NBSRunnableInstrumentation.sufRunMethod(this);
          return;
        }
        JSONObject jsonObject = (JSONObject) obj;
        try {
          // id and complete must be present, or getInt or getBoolean throws and the exception is
          // printed with no callback made. data is optional and is null when absent.
          int id = jsonObject.getInt("id");
          boolean complete = jsonObject.getBoolean("complete");
          Object ret = null;
          if (jsonObject.has("data")) {
            ret = jsonObject.get("data");
          }
          if (returnValueHandler != null)
            returnValueHandler.returnValue(id, ret, complete);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
      }
    });
  }
}
