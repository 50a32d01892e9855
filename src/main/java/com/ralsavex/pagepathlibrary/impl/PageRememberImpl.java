/*
 * Records page paths from activity lifecycle callbacks and reports them to the inherited listener.
 * Started and paused activities produce enter and switch events keyed by page code plus a second
 * value. lastActivityKey holds the identity of the last created or started activity; when it is
 * empty at start or becomes empty at stop, an open or stop marker is written. The pageManager
 * field is package-visible so PagePathsReceiver works on the same record.
 */
package com.ralsavex.pagepathlibrary.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.ralsavex.pagepathlibrary.interf.IPageChangeListener;
import com.ralsavex.pagepathlibrary.interf.IPageRemember;

/**
 * 普通页面路径记录器
 *
 */
public class PageRememberImpl extends IPageRemember implements Application.ActivityLifecycleCallbacks {
    PageManager pageManager = new PageManager();
    private String lastActivityKey;

    private String identityKey(Object object) {
        // Uses the system identity hash as text, so keys ignore any overridden hashCode.
        return "" + System.identityHashCode(object);
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        lastActivityKey = identityKey(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Only a finishing activity is recorded as closing; any other pause only raises the switch
        // event.
        if (activity.isFinishing()) {
            pageManager.addClosingPage(activity);
        }
        Pair pageInfo = pageManager.getPageCode(activity);
        IPageChangeListener listener = this.listener;
        if (listener != null && pageInfo != null) {
            listener.onPageSwitch("O", (String)pageInfo.first + "_" + (String)pageInfo.second);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity) {
        // The key is empty only after a stop cleared it with no create since, as when an existing
        // activity starts again, so an F0 marker precedes the page.
        if (TextUtils.isEmpty(lastActivityKey)) {
            pageManager.addOpenPage(activity);
        }
        pageManager.refreshPages(activity);
        if (listener != null) {
            listener.onPageReset(pageManager.drainPendingPaths());
            Pair pageInfo = pageManager.getPageCode(activity);
            if (pageInfo != null) {
                listener.onPageEnter("I", (String)pageInfo.first + "_" + (String)pageInfo.second);
            }
        }
        lastActivityKey = identityKey(activity);
    }

    public void onActivityStopped(Activity activity) {
        // Only stopping the last started activity clears the key; if another has started since,
        // its key remains and no stop marker is written.
        if (identityKey(activity).equals(lastActivityKey)) {
            lastActivityKey = null;
        }
        if (TextUtils.isEmpty(lastActivityKey)) {
            pageManager.addStoppedPage(activity);
            if (listener != null) {
                listener.onPageReset(pageManager.drainPendingPaths());
                listener.onPageLeave(pageManager.drainPagePaths());
            }
        }
    }
}
