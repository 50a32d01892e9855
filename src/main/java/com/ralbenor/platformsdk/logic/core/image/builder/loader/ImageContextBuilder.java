/*
 * Keeps a weak handle to whatever the caller passed (a Fragment, an Activity, another Context or
 * anything else) and turns it into Glide request managers or a Context on demand. isAlive gates
 * getGlideRequests, so a finishing or destroyed Activity, or a collected referent, yields null
 * instead of a request. Nothing here holds the caller strongly, so each method has to cope with
 * the referent vanishing between calls.
 */
package com.ralbenor.platformsdk.logic.core.image.builder.loader;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.ralbenor.platformsdk.logic.core.image.GlideApp;
import com.ralbenor.platformsdk.logic.core.image.GlideInitExceptionReport;
import com.ralbenor.platformsdk.logic.core.image.GlideRequests;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public abstract class ImageContextBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WeakReference<Object> contextRef;

    public ImageContextBuilder(Object obj) {
        this.contextRef = new WeakReference<>(obj);
    }

    public GlideRequests getGlideRequests() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31940, new Class[0], GlideRequests.class);
        if (proxy.isSupported) {
            return (GlideRequests) proxy.result;
        } else if (!isAlive()) {
            return null;
        } else {
            try {
                // Counted before the referent is resolved, so every attempt that passes isAlive is
                // counted, including attempts that fail.
                GlideInitExceptionReport.incrementCallTimes();
                Object obj = this.contextRef.get();
                // Fragment is tested first, and Activity before Context, because an Activity is
                // also a Context; reversing the order would send Activities to the plain Context
                // overload.
                if (obj instanceof Fragment) {
                    return GlideApp.with((Fragment) obj);
                }
                if (obj instanceof Activity) {
                    return GlideApp.with((Activity) obj);
                }
                if (obj instanceof Context) {
                    return GlideApp.with((Context) obj);
                }
                // Reached for an unsupported type, or for a referent collected after isAlive ran.
                return null;
            } catch (Exception e) {
                GlideInitExceptionReport.reportGlideInitException(e);
                return null;
            }
        }
    }

    public boolean isAlive() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31941, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (this.contextRef == null) {
            return false;
        } else {
            Object obj = this.contextRef.get();
            if (obj == null) {
                return false;
            }
            // Only Activities are checked for lifecycle state; a Fragment or a plain Context
            // counts as alive for as long as it is still referenced.
            if (!(obj instanceof Activity)) {
                return true;
            }
            Activity activity = (Activity) obj;
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                return true;
            }
            return false;
        }
    }

    public Context getContext() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31942, new Class[0], Context.class);
        if (proxy.isSupported) {
            return (Context) proxy.result;
        } else if (this.contextRef == null) {
            return null;
        } else {
            Object obj = this.contextRef.get();
            if (obj instanceof Context) {
                return (Context) obj;
            }
            if (obj instanceof Fragment) {
                // May itself be null when the fragment is not attached.
                return ((Fragment) obj).getContext();
            }
            return null;
        }
    }
}
