/*
 * Represents one recorded page visit and renders it as a path segment. An item is built either
 * from an Activity, held weakly so the record does not keep the screen alive, or from a bare page
 * code. getPagePath writes S and the sequence number, then a marker for the visit type, then the
 * page code or class name.
 */
package com.ralsavex.pagepathlibrary.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.ralsavex.pagepathlibrary.interf.IPageCode;

import java.lang.ref.WeakReference;

/**
 * 页面路径封装，代表一个页面对象实例
 *
 */
public class PageItemVo {
    private String className;
    private String pageCode;
    private WeakReference<Activity> activityRef;
    private int pageType;
    private int seq;
    /**
     * Set when an IPageCode activity reports it is not tracked; PageManager then discards the
     * item.
     */
    boolean filtered;

    PageItemVo(Activity activity, int pageType, int seq) {
        this.activityRef = new WeakReference(activity);
        this.pageType = pageType;
        this.className = activity.getClass().getName();
        this.seq = seq;
        if ((activity instanceof IPageCode)) {
            Pair r = ((IPageCode)activity).getPageInfo();
            // Only the first element of the page info pair becomes the code.
            this.pageCode = r.first.toString();
            filtered = !((IPageCode)activity).isPageTracked();
        }
    }

    PageItemVo(String pageCode, int pageType, int seq) {
        this.pageType = pageType;
        this.seq = seq;
        this.pageCode = pageCode;
        this.className = pageCode;
    }

    private String buildPath(String symbol, String clsName) {
        // Types 4 and 5 pass null and get only the marker, so seq 7 with type 4 gives S7F0.
        if (clsName == null) {
            return "S" + seq + symbol;
        }
        // 尝试查表找pageCode
        if (TextUtils.isEmpty(pageCode)) {
            // A code found here is stored in the field, so later paths skip the lookup.
            pageCode = PageNameCode.lookupCode(clsName);
        }
        if (pageCode == null) {
            // For example seq 3, type 1 and no code for com.x.Main give S3Icom.x.Main; with code
            // 12 they give S3I12.
            return "S" + seq + symbol + clsName;
        } else {
            return "S" + seq + symbol + pageCode;
        }
    }

    public Activity getActivity() {
        WeakReference activ = activityRef;
        if (activ == null) {
            return null;
        }
        return (Activity)activ.get();
    }

    public String getClassName() {
        return className;
    }

    public String getPagePath() {
        if (className == null) {
            return "";
        }
        String str;
        // Types as PageManager uses them: 1 new page, 2 closing, 3 an already listed activity
        // started again, 4 open marker, 5 stop marker; any other value uses N.
        switch (pageType) {
            case 1:
                str = buildPath("I", className);
                break;
            case 2:
                str = buildPath("O", className);
                break;
            case 3:
                str = buildPath("R", className);
                break;
            case 4:
                str = buildPath("F0", null);
                break;
            case 5:
                str = buildPath("B0", null);
                break;
            default:
                str = buildPath("N", className);
                break;
        }
        return str;
    }
}
