/*
 * Decides for each H5 url whether a web view load is intercepted, where true routes the url to the
 * old web view. saveUrlInterceptData must run first: it copies switches from a remote config bean
 * and loads a map from host/path keys to values that are either a minimum app version or a short
 * flag. intercept reduces a url to host and path and answers from mLocalMap, a cache of earlier
 * decisions ("1" old, "2" new) kept in MMKV. Otherwise it matches the config by exact key, then by
 * path prefix shortest first, and records the outcome.
 */
package com.ralbenor.platformsdk.bean.intercept;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ralbenor.platformsdk.bean.ApolloCommonConfigBean;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.zljlego.track.LegoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class H5UrlInterceptPool {
   private static final String KEY_APOLLO_MAP = "key_apollo_map_2022_9_6_15_55_57";
   private static final String KEY_LOCAL_MAP = "key_local_map_2022_9_6_15_55_57";
   private static final String TAG = "H5UrlInterceptPool";
   /**
    * These are the markers stored in mLocalMap; the methods compare against the same literal
    * strings "2" and "1".
    */
   private static final String URL_GO_2_NEW_WEB_VIEW = "2";
   private static final String URL_GO_2_OLD_WEB_VIEW = "1";
   public static ChangeQuickRedirect changeQuickRedirect;
   private static volatile H5UrlInterceptPool sInstance;
   /**
    * The three flags are assigned only in saveUrlInterceptData and stay false until it runs.
    */
   private boolean isNeedUpload;
   private boolean mAppVersionIsCanUse;
   private boolean mIsSdkOpen;
   /**
    * Remote config mapping a simplified url or path prefix to a version string or a flag. saveData
    * or saveUrlInterceptData replaces its contents wholesale.
    */
   private HashMap<String, String> mHashMap;
   /**
    * Cache of decided simplified urls. It is checked before the config, so a url is decided once
    * and later calls reuse that answer.
    */
   private HashMap<String, String> mLocalMap;

   private H5UrlInterceptPool() {
      if (this.mHashMap == null) {
         this.mHashMap = new HashMap(16);
      }

      if (this.mLocalMap == null) {
         this.mLocalMap = new HashMap(16);
      }

   }

   /**
    * True only when the cached value for url is "2". An absent url gives false, so intercept falls
    * through to the config.
    */
   private boolean canGo2NewWebView(String url) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 29408, new Class[]{String.class}, Boolean.TYPE);
      if (result.isSupported) {
         return (Boolean) result.result;
      } else {
         boolean contains = this.mLocalMap.containsKey(url);
         boolean canGo = false;
         if (contains) {
            if (TextUtils.equals(this.mLocalMap.get(url), "2")) {
               canGo = true;
            }

            return canGo;
         } else {
            return false;
         }
      }
   }

   /**
    * Mirror of canGo2NewWebView for the "1" marker; intercept checks it first.
    */
   private boolean canGo2OldWebView(String url) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 29407, new Class[]{String.class}, Boolean.TYPE);
      if (result.isSupported) {
         return (Boolean) result.result;
      } else {
         boolean contains = this.mLocalMap.containsKey(url);
         boolean canGo = false;
         if (contains) {
            if (TextUtils.equals(this.mLocalMap.get(url), "1")) {
               canGo = true;
            }

            return canGo;
         } else {
            return false;
         }
      }
   }

   public static H5UrlInterceptPool getInstance() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 29402, new Class[0], H5UrlInterceptPool.class);
      if (result.isSupported) {
         return (H5UrlInterceptPool) result.result;
      } else {
         if (sInstance == null) {
            synchronized(H5UrlInterceptPool.class) {
               if (sInstance == null) {
                  sInstance = new H5UrlInterceptPool();
               }
            }
         }
         return sInstance;
      }
   }

   // Builds the cumulative path prefixes of a "host/a/b/c" url: host/a, host/a/b, host/a/b/c
   private List<String> getUrlPartList(String url) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 29411, new Class[]{String.class}, List.class);
      if (result.isSupported) {
         return (List) result.result;
      } else {
         ArrayList partList = new ArrayList();

         int index;
         StringBuilder builder;
         String host;
         String prefix;
         try {
            // A url with no slash makes indexOf return -1, so substring throws and the catch
            // returns the still empty list. Any exception returns the prefixes gathered so far.
            index = url.indexOf("/");
            host = url.substring(0, index);
            url = url.substring(index);
            index = -1;

            // Each pass strips the leading slash, takes the next segment up to and including its
            // slash, and appends it to the previous prefix; index points at the last one added.
            // Tracing host/a/b/c gives host/a, then host/a/b, then stops at c.
            while(true) {
               url = url.substring(1);
               int slashIndex = url.indexOf("/");
               if (slashIndex == -1) {
                  break;
               }

               if (index == -1) {
                  builder = new StringBuilder();
                  builder.append(host);
                  builder.append("/");
                  prefix = builder.toString();
               } else {
                  builder = new StringBuilder();
                  builder.append((String)partList.get(index));
                  builder.append("/");
                  prefix = builder.toString();
               }

               builder = new StringBuilder();
               builder.append(prefix);
               builder.append(url.substring(0, slashIndex + 1));
               prefix = builder.toString();
               String part = prefix;
               if (prefix.endsWith("/")) {
                  part = prefix.substring(0, prefix.length() - 1);
               }

               partList.add(part);
               url = url.substring(slashIndex);
               ++index;
            }

            StringBuilder lastBuilder;
            // The final segment is appended as it is, so host/a/ yields host/a and host/a/, and
            // host/ yields only host/.
            if (index == -1) {
               lastBuilder = new StringBuilder();
               lastBuilder.append(host);
               lastBuilder.append("/");
            } else {
               builder = new StringBuilder();
               builder.append((String)partList.get(index));
               builder.append("/");
               lastBuilder = builder;
            }

            lastBuilder.append(url);
            partList.add(lastBuilder.toString());
         } catch (Exception e) {
            return partList;
         }

         return partList;
      }
   }

   private boolean mapIsEqual(HashMap<String, String> map, HashMap<String, String> otherMap) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{map, otherMap}, this, changeQuickRedirect, false, 29405, new Class[]{HashMap.class, HashMap.class}, Boolean.TYPE);
      if (result.isSupported) {
         return (Boolean) result.result;
      } else {
         // One-way check that returns true when every key of map has an equal value in otherMap,
         // with two nulls counting as equal. Extra keys in otherMap are ignored, so the caller
         // checks both directions. An empty map gives true.
         Iterator iterator = map.keySet().iterator();

         String key;
         do {
            if (!iterator.hasNext()) {
               return true;
            }

            key = (String)iterator.next();
         } while(TextUtils.equals(map.get(key), otherMap.get(key)));

         return false;
      }
   }

   private void saveData(HashMap<String, String> map) {
      if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 29404, new Class[]{HashMap.class}, Void.TYPE).isSupported) {
         return;
      }
      // Replaces the in-memory config and stores it, then overwrites the stored decision cache.
      // mLocalMap in memory keeps its entries.
      this.mHashMap.clear();
      this.mHashMap.putAll(map);
      MMKVUtil.putString("key_apollo_map_2022_9_6_15_55_57", JsonUtils.toJson(map));
      MMKVUtil.putString("key_local_map_2022_9_6_15_55_57", "");
   }

   private void uploadLego(String url, String simplifyUrl) {
      if (PatchProxy.proxy(new Object[]{url, simplifyUrl}, this, changeQuickRedirect, false, 29410, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
         return;
      }
      // Sends both the original url and its simplified form. intercept calls this even for cached
      // old decisions.
      if (this.isNeedUpload) {
         LegoManager.getInstance().createTracker().addParam("log_type", "FinanceUrl").addParam("url", url).addParam("simplify_url", simplifyUrl).setPageType("ZLJLOGPAGE").setActionType("log_details").track();
      }
   }

   // Returns true when the url has to be opened in the old web view
   private boolean versionIsCanUse(String url, String simplifyUrl, String key) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{url, simplifyUrl, key}, this, changeQuickRedirect, false, 29409, new Class[]{String.class, String.class, String.class}, Boolean.TYPE);
      if (result.isSupported) {
         return (Boolean) result.result;
      }
      try {
         // A missing or empty value sends the url to the new web view. This case and the flag
         // cases below update only the in-memory cache; only the version branch also stores it.
         String value = this.mHashMap.get(key);
         if (TextUtils.isEmpty(value)) {
            this.mLocalMap.put(simplifyUrl, "2");
            return false;
         }

         // longer values are a minimum app version, shorter ones a switch flag
         if (value.length() > 3) {
            boolean versionReached;
            // Version rule, for example with value 6.2.0: the app's own version name is parsed the
            // same way and compared. At or above the value means new web view ("2"); below means
            // old ("1") and is reported.
            if (AppConfigUtils.parseVersionCode(AppConfigUtils.getVersionName(BaseApplication.getInstance())) >= AppConfigUtils.parseVersionCode(value)) {
               versionReached = true;
            } else {
               versionReached = false;
            }

            if (versionReached) {
               this.mLocalMap.put(simplifyUrl, "2");
            } else {
               this.uploadLego(url, simplifyUrl);
               this.mLocalMap.put(simplifyUrl, "1");
            }

            MMKVUtil.putString("key_local_map_2022_9_6_15_55_57", JsonUtils.toJson(this.mLocalMap));
            return !versionReached;
         }

         // Flag rule for values of up to three characters: a value that parses to 1.0, such as "1"
         // or "1.0", sends the url to the old web view. Anything else, including a value for which
         // the default 2.0 is used, goes to the new one.
         if (StringUtils.toDoubleOrDefault(value, 2.0) == 1.0) {
            this.mLocalMap.put(simplifyUrl, "1");
            this.uploadLego(url, simplifyUrl);
            return true;
         }

         this.mLocalMap.put(simplifyUrl, "2");
      } catch (Exception e) {
      }
      // Reached after the new-web-view flag case or a swallowed exception; false keeps the url out
      // of the old web view.
      return false;
   }

   public boolean intercept(String url) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 29406, new Class[]{String.class}, Boolean.TYPE);
      if (result.isSupported) {
         return (Boolean) result.result;
      } else if (TextUtils.isEmpty(url)) {
         // An empty or null url is intercepted without touching the cache or the tracker.
         return true;
      } else {
         // Every lookup below uses this reduced form, and getUrlPartList expects it as a host
         // followed by a slash and a path.
         String simplifyUrl = StringUtils.getHostAndPath(url);
         if (this.canGo2OldWebView(simplifyUrl)) {
            // A cached old decision is reported again on every call.
            this.uploadLego(url, simplifyUrl);
            return true;
         } else if (this.canGo2NewWebView(simplifyUrl)) {
            return false;
         } else if (this.mHashMap.containsKey(simplifyUrl)) {
            // An exact config key wins over any prefix.
            return this.versionIsCanUse(url, simplifyUrl, simplifyUrl);
         } else {
            // Prefixes come shortest first, so host/a decides before host/a/b when both are keys.
            Iterator iterator = this.getUrlPartList(simplifyUrl).iterator();

            String part;
            do {
               if (!iterator.hasNext()) {
                  // When no key matches, the url is cached and stored as new web view, so the
                  // prefix walk is not repeated for it.
                  this.mLocalMap.put(simplifyUrl, "2");
                  MMKVUtil.putString("key_local_map_2022_9_6_15_55_57", JsonUtils.toJson(this.mLocalMap));
                  return false;
               }

               part = (String)iterator.next();
            } while(!this.mHashMap.containsKey(part));

            return this.versionIsCanUse(url, simplifyUrl, part);
         }
      }
   }

   public boolean isCanIntercept() {
      // False until saveUrlInterceptData has run with both switches on.
      return this.mIsSdkOpen && this.mAppVersionIsCanUse;
   }

   public void saveUrlInterceptData(ApolloCommonConfigBean bean) {
      if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 29403, new Class[]{ApolloCommonConfigBean.class}, Void.TYPE).isSupported) {
         return;
      }
      // The switches update even when the map is empty and the method returns early; in that case
      // the previous config and cache stay in memory.
      this.isNeedUpload = bean.isNeedUpload();
      this.mIsSdkOpen = bean.isSdkOpen();
      this.mAppVersionIsCanUse = bean.appVersionIsCanUse();
      HashMap<String, String> oldUrlMap = bean.getOldUrlMap();
      if (BeanUtils.isEmpty(oldUrlMap)) {
         return;
      }

      HashMap savedMap = (HashMap)JsonUtils.fromJson(MMKVUtil.getString("key_apollo_map_2022_9_6_15_55_57"), new TypeToken<HashMap<String, String>>() {
      }.getType());
      // With no stored config yet, the remote map is taken as it is.
      if (savedMap == null) {
         this.saveData(oldUrlMap);
         return;
      }

      // a changed remote config invalidates the cached per-url decisions
      if (!this.mapIsEqual(savedMap, oldUrlMap) || !this.mapIsEqual(oldUrlMap, savedMap)) {
         this.saveData(oldUrlMap);
         return;
      }

      // The config is unchanged, so it is kept in memory and the stored decisions are merged into
      // mLocalMap, with stored entries overwriting in-memory ones for the same url.
      this.mHashMap.clear();
      this.mHashMap.putAll(oldUrlMap);
      HashMap localMap = (HashMap)JsonUtils.fromJson(MMKVUtil.getString("key_local_map_2022_9_6_15_55_57"), new TypeToken<HashMap<String, String>>() {
      }.getType());
      if (localMap == null) {
         return;
      }

      this.mLocalMap.putAll(localMap);
   }
}
