/*
 * Wraps ARouter's Postcard in a chainable builder. build(path) gets a Postcard from ARouter and
 * hands it to a new Router. The Router's with* methods copy extras, flags or transitions onto that
 * Postcard and return the same Router, and a navigate method then starts the navigation. Every
 * public method first offers the call to PatchProxy under its own numeric id and returns the
 * patch's result when the patch reports it handled.
 */
package com.ralbenor.platformsdk.logic.core.route;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;

public class ZLJRouter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and returns this same
     * object; the private constructor prevents any other instance.
     */
    private final static ZLJRouter instance = new ZLJRouter();

    public static ZLJRouter getInstance() {
        return instance;
    }

    private ZLJRouter() {
    }

    public Router build(String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 32076, new Class[]{String.class}, Router.class);
        if (proxyResult.isSupported) {
            return (Router) proxyResult.result;
        } else {
            // Each call wraps the Postcard ARouter returns for path in a new Router, so extras set
            // while building one route stay on that route's Postcard.
            return new Router(ARouter.getInstance().build(path));
        }
    }

    /**
     * An inner (non-static) class, so every Router holds a reference to the enclosing ZLJRouter;
     * outside code obtains one through build rather than constructing it directly.
     */
    public class Router {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The single Postcard that the with* methods change and the navigate methods launch; it is
         * assigned only in the constructor.
         */
        private Postcard postcard;

        public Router(Postcard postcard) {
            this.postcard = postcard;
        }

        /**
         * Navigates without a caller context and returns whatever ARouter's navigation yields for
         * the target, such as a fragment or service instance.
         */
        public Object navigate() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32077, new Class[0], Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            } else {
                return postcard.navigation();
            }
        }

        /**
         * Same as navigate, but ARouter starts the target from the given context.
         */
        public Object navigateFrom(Context context) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32078, new Class[]{Context.class}, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            } else {
                return postcard.navigation(context);
            }
        }

        /**
         * requestCode is boxed with new Integer only to fit the patch argument array; the real
         * call below passes the primitive.
         */
        public void navigateForResult(Activity activity, int requestCode) {
            if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode)}, this, changeQuickRedirect, false, 32080, new Class[]{Activity.class,
                    int.class}, Void.TYPE).isSupported) {
                return;
            }
            // Starting with requestCode routes the target's result to activity's onActivityResult;
            // the null third argument registers no navigation callback.
            postcard.navigation(activity, requestCode, null);
        }

        public Router withTransition(int enterAnim, int exitAnim) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(enterAnim), Integer.valueOf(exitAnim)}, this, changeQuickRedirect, false, 32111, new Class[]{Integer.TYPE, Integer.TYPE}, Router.class);
            if (result.isSupported) {
                return (Router) result.result;
            } else {
                // Only records the enter and exit animation resources; they take effect when a
                // navigate method runs later.
                this.postcard.withTransition(enterAnim, exitAnim);
                return this;
            }
        }

        /**
         * Every with* method follows this pattern: offer the call to the patch hook, otherwise put
         * value into the Postcard's extras under key and return this so calls can chain. Setting
         * the same key twice keeps the later value.
         */
        public Router withString(@Nullable String key, @Nullable String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 32087, new Class[]{String.class, String.class}, Router.class);
            if (result.isSupported) {
                return (Router) result.result;
            } else {
                this.postcard.withString(key, value);
                return this;
            }
        }

        public Router withBoolean(@Nullable String key, boolean value) {
            // The boolean is passed to the patch hook boxed as a Byte, 1 for true and 0 for false,
            // while the declared parameter type stays Boolean.TYPE.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32088, new Class[]{String.class, Boolean.TYPE}, Router.class);
            if (result.isSupported) {
                return (Router) result.result;
            } else {
                this.postcard.withBoolean(key, value);
                return this;
            }
        }

        public Router withInt(@Nullable String key, int value) {
            // value is autoboxed to Integer for the argument array; the Postcard receives the
            // primitive.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 32090, new Class[]{String.class, Integer.TYPE}, Router.class);
            if (result.isSupported) {
                return (Router) result.result;
            } else {
                this.postcard.withInt(key, value);
                return this;
            }
        }

        /**
         * Hands flag to the Postcard as the Intent flags used when an activity target starts;
         * combine several flags with bitwise OR before calling.
         */
        public Router withFlags(int flag) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{flag}, this, changeQuickRedirect, false, 32083, new Class[]{Integer.TYPE}, Router.class);
            if (result.isSupported) {
                return (Router) result.result;
            } else {
                this.postcard.withFlags(flag);
                return this;
            }
        }

        /**
         * The Parcelable is stored as is and written into the target's extras when navigation
         * runs.
         */
        public Router withParcelable(@Nullable String key, @Nullable Parcelable value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 32097, new Class[]{String.class, Parcelable.class}, Router.class);
            if (result.isSupported) {
                return (Router) result.result;
            } else {
                this.postcard.withParcelable(key, value);
                return this;
            }
        }

        /**
         * Stores the whole list under one key; the target reads it back as a String ArrayList.
         */
        public Router withStringArrayList(@Nullable String key, @Nullable ArrayList<String> value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 32102, new Class[]{String.class, ArrayList.class}, Router.class);
            if (result.isSupported) {
                return (Router) result.result;
            } else {
                this.postcard.withStringArrayList(key, value);
                return this;
            }
        }

        /**
         * The wildcard lets callers pass a list of any Parcelable subtype without casting.
         */
        public Router withParcelableArrayList(@Nullable String key, @Nullable ArrayList<? extends Parcelable> value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 32099, new Class[]{String.class, ArrayList.class}, Router.class);
            if (result.isSupported) {
                return (Router) result.result;
            } else {
                this.postcard.withParcelableArrayList(key, value);
                return this;
            }
        }

        /**
         * Use when the value is not Parcelable; it is stored under key like the other extras.
         */
        public Router withSerializable(@Nullable String key, @Nullable Serializable value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 32104, new Class[]{String.class, Serializable.class}, Router.class);
            if (result.isSupported) {
                return (Router) result.result;
            } else {
                this.postcard.withSerializable(key, value);
                return this;
            }
        }

        public Router withBundle(Bundle bundle) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 32082, new Class[]{Bundle.class}, Router.class);
            if (result.isSupported) {
                return (Router) result.result;
            } else {
                // Passes the whole bundle to the Postcard's with method instead of setting a
                // single key.
                this.postcard.with(bundle);
                return this;
            }
        }

    }


}
