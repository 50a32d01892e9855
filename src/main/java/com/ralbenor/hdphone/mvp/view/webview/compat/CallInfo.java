/*
 * Packs one call from native code to a page, made of a method name, a callback id and arguments,
 * which toString serializes into a JSON object.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallInfo {
   public static ChangeQuickRedirect changeQuickRedirect;
   public int callbackId;
   private String argsJson;
   private String method;

   /**
    * Null args become an empty list, so data is then the text []. The arguments are turned into
    * JSON text once here and stored as a string.
    */
   CallInfo(String method, int id, Object[] args) {
      if (args == null) {
         args = new Object[0];
      }

      this.argsJson = (new JSONArray(Arrays.asList(args))).toString();
      this.callbackId = id;
      this.method = method;
   }

   @Override
   public String toString() {
     PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18838, new Class[0], String.class);
     if (result.isSupported) {
       return (String) result.result;
     }
      JSONObject jsonObject = new JSONObject();

      try {
         jsonObject.put("method", this.method);
         jsonObject.put("callbackId", this.callbackId);
         // data holds that text as a JSON string, not a nested array: method pay, id 3 and args
         // {1, "a"} give method pay, callbackId 3 and data as the string [1,"a"].
         jsonObject.put("data", this.argsJson);
      } catch (JSONException e) {
         e.printStackTrace();
      }

      return jsonObject.toString();
   }
}
