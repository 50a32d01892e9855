/*
 * Reports web view API calls to the tracker. A lazily created singleton holds an upload switch and
 * a map of method names already reported. saveData must run first, because the switch starts false
 * and nothing is sent until a config turns it on. The one-argument uploadApi reports each method
 * name once and stores the marked map in MMKV so the mark outlives the process. The two-argument
 * form reports every call with its url and the user's login and token state.
 */
package com.ralbenor.platformsdk.bean.intercept;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ralbenor.platformsdk.bean.ApolloCommonConfigBean;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.zljlego.track.LegoManager;

import java.util.HashMap;

public class ApiLegoTrackPool {
   private static final String API_KEY = "api_key";
   private static final String TAG = "ApiLegoTrackPool";
   private static final String UPLOADED = "uploaded";
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Volatile, so the double-checked locking in getInstance never hands out a partly built
    * instance.
    */
   private static volatile ApiLegoTrackPool sInstance;
   private boolean isNeedUpload;
   /**
    * Maps each method name to an "uploaded" mark. It starts empty, and saveData replaces it with
    * the stored copy when one exists.
    */
   private HashMap<String, String> mHashMap;

   private ApiLegoTrackPool() {
      if (this.mHashMap == null) {
         this.mHashMap = new HashMap(16);
      }

   }

   public static ApiLegoTrackPool getInstance() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 29398, new Class[0], ApiLegoTrackPool.class);
      if (result.isSupported) {
         return (ApiLegoTrackPool) result.result;
      } else {
         if (sInstance == null) {
            synchronized(ApiLegoTrackPool.class) {
               if (sInstance == null) {
                  sInstance = new ApiLegoTrackPool();
               }
            }
         }
         return sInstance;
      }
   }

   public void saveData(ApolloCommonConfigBean bean) {
      if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 29399, new Class[]{ApolloCommonConfigBean.class}, Void.TYPE).isSupported) {
         return;
      }
      // The switch is read from the bean before the stored map, so it updates even when the early
      // return below keeps the current map.
      this.isNeedUpload = bean.isNeedStatistics();
      String json = MMKVUtil.getString("api_key");
      if (TextUtils.isEmpty(json)) {
         return;
      }

      // Replaces the in-memory map outright. uploadApi stores the map after every new mark, so the
      // stored copy already holds the marks made earlier.
      this.mHashMap = (HashMap)JsonUtils.fromJson(json, new TypeToken<HashMap>() {
      }.getType());
   }

   public void uploadApi(String methodName) {
      if (PatchProxy.proxy(new Object[]{methodName}, this, changeQuickRedirect, false, 29400, new Class[]{String.class}, Void.TYPE).isSupported) {
         return;
      }
      if (this.isNeedUpload) {
         HashMap<String, String> map = this.mHashMap;
         if (map == null) {
            return;
         }

         // each api method is reported only once
         if (TextUtils.equals((CharSequence)map.get(methodName), "uploaded")) {
            return;
         }

         // The mark is set and stored before the event is sent, so a later call with the same name
         // is skipped even if sending this one throws.
         this.mHashMap.put(methodName, "uploaded");
         MMKVUtil.putString("api_key", JsonUtils.toJson(this.mHashMap));
         LegoManager.getInstance().createTracker().addParam("log_type", "oldWebViewApi").addParam("methodName", methodName).addParam("dec", "旧webView api上报").setPageType("ZLJLOGPAGE").setActionType("log_details").track();
      }

   }

   public void uploadApi(String methodName, String url) {
      if (PatchProxy.proxy(new Object[]{methodName, url}, this, changeQuickRedirect, false, 29401, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
         return;
      }
      // No deduplication here: every call made while the switch is on sends an event. The map is
      // only checked for null and is never read or written.
      if (this.isNeedUpload) {
         if (this.mHashMap == null) {
            return;
         }

         String isLogin;
         // Login state and token presence are sent as the strings "1" or "0".
         if (UserInfoHelper.checkIsLogin()) {
            isLogin = "1";
         } else {
            isLogin = "0";
         }

         String hasToken;
         if (TextUtils.isEmpty(UserInfoHelper.getUserToken())) {
            hasToken = "0";
         } else {
            hasToken = "1";
         }

         LegoManager.getInstance().createTracker().addParam("log_type", "ZljWebViewApi").addParam("methodName", methodName).addParam("url", url).addParam("isLogin", isLogin).addParam("hasPPU", hasToken).setPageType("ZLJLOGPAGE").setActionType("log_details").track();
      }

   }
}
