/*
 * Builds analytics event payloads. A DataProperty pairs an event name and a Context with a
 * JSONObject that chained put calls fill, and each call returns the same builder. Page identity
 * comes from the PageInfo annotation, read by reflection, so a page class carries its own id. The
 * tracker is one eagerly created instance that hands out builders. Every non-trivial method first
 * asks Robust's PatchProxy whether a hot patch covers it; if one does, the method returns the
 * patched result without running its own body.
 */
package com.ralbenor.zljtrackmodule;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

/**
 * @deprecated 不要使用这个乱七八糟的旧版本
 */
@Deprecated
public class ZLJDataTracker {

    /**
     * Robust sets this when a patch for the class loads. While it is null, PatchProxy.proxy
     * reports no patch and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class DataProperty {

        /**
         * The nested class keeps its own redirect, so patches for builder methods are looked up
         * here rather than on the outer class.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private String eventName;
        private JSONObject properties = new JSONObject();
        private Context context;

        public DataProperty(Context context, String eventName) {
            this.context = context;
            this.eventName = eventName;
        }

        public DataProperty putString(String key, String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key,value}, this, changeQuickRedirect, false, 35289, new Class[]{String.class,String.class}, DataProperty.class);
            if (result.isSupported) {
                return (DataProperty) result.result;
            }

            // TextUtils.isEmpty is true for both null and "", so such values leave the key absent
            // rather than storing an empty string.
            if (TextUtils.isEmpty(value)) {
                return this;
            }
            // JSONObject.put replaces any earlier value under the same key. A failure, such as a
            // null key, is caught and logged, and the builder is still returned.
            try {
                properties.put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return this;
        }

        public DataProperty putInt(String key, int value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key,value}, this, changeQuickRedirect, false, 35290, new Class[]{String.class,int.class}, DataProperty.class);
            if (result.isSupported) {
                return (DataProperty) result.result;
            }

            try {
                properties.put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return this;
        }

        public DataProperty putBoolean(String key, boolean value) {
            // Robust passes boolean arguments as a Byte
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key,new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35291, new Class[]{String.class,boolean.class}, DataProperty.class);
            if (result.isSupported) {
                return (DataProperty) result.result;
            }

            try {
                properties.put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }

        public DataProperty putPageInfo(String key, PageInfo pageInfo) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key,pageInfo}, this, changeQuickRedirect, false, 35293, new Class[]{String.class,PageInfo.class}, DataProperty.class);
            if (result.isSupported) {
                return (DataProperty) result.result;
            }

            // A missing annotation arrives here as null, which keeps the call a no-op instead of
            // throwing.
            if (pageInfo == null) {
                return this;
            }

            try {
                // Only the numeric id is stored; the name member of PageInfo is not used.
                properties.put(key, pageInfo.id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }

        public DataProperty putPageInfoOf(Class clazz) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 35296, new Class[]{Class.class}, DataProperty.class);
            if (result.isSupported) {
                return (DataProperty) result.result;
            }
            if (clazz == null) {
                return this;
            }
            // getAnnotation can find PageInfo because it has runtime retention. For a class
            // annotated @PageInfo(id = 12), this stores page_id = 12. An unannotated class yields
            // null, which putPageInfo ignores.
            return putPageInfo("page_id", (PageInfo) clazz.getAnnotation(PageInfo.class));
        }

        public DataProperty putPageClass(String key, Class clazz) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key,clazz}, this, changeQuickRedirect, false, 35295, new Class[]{String.class,Class.class}, DataProperty.class);
            if (result.isSupported) {
                return (DataProperty) result.result;
            }
            if (clazz == null) {
                return this;
            }
            // Same lookup as putPageInfoOf, but the caller picks the key instead of page_id.
            return putPageInfo(key, (PageInfo) clazz.getAnnotation(PageInfo.class));
        }

        public void send() {
        }

        /** Sends after the delay, through the caller's handler. */
        public void sendDelayed(android.os.Handler handler, long delayMillis) {
            // A null handler throws NullPointerException here, before anything is posted. The same
            // builder object is posted, so puts made before the delay ends are on it when send
            // runs.
            handler.postDelayed(this::send, delayMillis);
        }

        public void flush() {
        }

        public void reset() {
        }
    }

    /**
     * Created when the class loads and, with the private constructor, the only instance.
     */
    private static final ZLJDataTracker instance = new ZLJDataTracker();

    private ZLJDataTracker() {

    }

    @Deprecated
    public static ZLJDataTracker getInstance() {
        return instance;
    }

    @Deprecated
    public DataProperty newDataProperty(Context context, String eventName) {
        // Uses the Context passed here, unlike dataProperty, which takes the tracker's own context
        // field.
        return new DataProperty(context, eventName);
    }

    public DataProperty dataProperty(String eventName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{eventName}, this, changeQuickRedirect, false, 35288, new Class[]{String.class}, DataProperty.class);
        if (result.isSupported) {
            return (DataProperty) result.result;
        }

        return new DataProperty(context, eventName);
    }

    /**
     * Tells the tracker who signed in. This tracker sends nothing (see DataProperty.send), so
     * there is no user to record.
     */
    public void login(String userId) {
    }

    public ZLJDataTracker bindWebView(WebView webView) {
        return this;
    }

    private Context context;
    private String sourceId = "0";

    public static boolean enabled = false;
    private int pageIndex = -1;
}
