/*
 * Keeps the list of live page visits and two path strings built from them: pendingPaths, handed
 * out and cleared by drainPendingPaths, and pagePaths, the full record read by peekPaths and
 * cleared by drainPagePaths. Every add goes through a PageItemVo numbered by a shared counter, and
 * filtered items are dropped before any path is written. Items whose activity has been garbage
 * collected are pruned in refreshPages and addStoppedPage. Fields are unsynchronized, and the
 * lifecycle entry points are marked for the UI thread.
 */
package com.ralsavex.pagepathlibrary.impl;

import android.app.Activity;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.ralsavex.pagepathlibrary.interf.IPageCode;

import java.util.ArrayList;

/**
 * 页面队列管理类<br/>
 * 通过{@link #refreshPages},{@link #addOpenPage}，{@link #addClosingPage}
 * 添加页面到队列中，同时记录页面路径；使用{@link #drainPendingPaths()}取出本次路径并清空，
 * 使用{@link #drainPagePaths()}取出全路径并清空。
 */
public class PageManager {
    private ArrayList<PageItemVo> pageItems = new ArrayList();

    /**
     * Scratch list that collects dead items during iteration so removal happens afterwards,
     * avoiding a ConcurrentModificationException.
     */
    private ArrayList<PageItemVo> staleItems = new ArrayList();

    /**
     * Incremented even for filtered items, so sequence numbers in paths can skip values.
     */
    private int counter = 0;
    private StringBuilder pendingPaths;
    private StringBuilder pagePaths;

    PageManager() {
    }

    private void addPage(Activity activity, int type) {
        String pagePath;
        PageItemVo pageItemVo = new PageItemVo(activity, type, counter++);
        if (pageItemVo.filtered) {
            return;
        }
        pageItems.add(pageItemVo);
        pagePath = pageItemVo.getPagePath();

        if (pendingPaths == null) {
            pendingPaths = new StringBuilder();
        }
        pendingPaths.append(pagePath);

        if (pagePaths == null) {
            pagePaths = new StringBuilder();
        }
        pagePaths.append(pagePath);
    }

    @UiThread
    void refreshPages(Activity activity) {
        if (activity == null) {
            return;
        }
        // Type 1 marks a first visit; finding the same activity instance still listed switches to
        // 3 and stops the loop, so dead items after it wait for a later prune.
        int type = 1;
        for (PageItemVo item : pageItems) {
            if (item.getActivity() == null) {
                Log.d("PageManager", "addPage: " + item.getClassName());
                staleItems.add(item);
            } else if (activity == item.getActivity()) {
                type = 3;
                break;
            }
        }
        // 清除无效的在页面队列中的page
        if (staleItems.size() > 0) {
            pageItems.removeAll(staleItems);
            staleItems.clear();
        }
        addPage(activity, type);
    }

    /**
     * 从外部直接添加人工页面
     */
    void addPageByCode(String pageCode, int pageType) {
        // Works like addPage for a code without an activity; such items hold no activity
        // reference, so the next prune removes them.
        PageItemVo item = new PageItemVo(pageCode, pageType, counter++);
        if (item.filtered) {
            return;
        }
        pageItems.add(item);
        String pagePath = item.getPagePath();

        if (pendingPaths == null) {
            pendingPaths = new StringBuilder();
        }
        pendingPaths.append(pagePath);

        if (pagePaths == null) {
            pagePaths = new StringBuilder();
        }
        pagePaths.append(pagePath);
    }

    /**
     * 只取全路径，不清空
     */
    String peekPaths() {
        // Returns null rather than an empty string until the first page has been recorded.
        if (pagePaths != null) {
            return pagePaths.toString();
        }
        return null;
    }

    /**
     * 只取本次路径，清空
     */
    String drainPendingPaths() {
        String path = null;
        if (pendingPaths != null) {
            path = pendingPaths.toString();
            // setLength(0) reuses the builder, while the returned string keeps the drained text.
            pendingPaths.setLength(0);
        }
        return path;
    }

    @Nullable
    Pair<String, String> getPageCode(Activity activity) {
        if (activity instanceof IPageCode) {
            return ((IPageCode)activity).getPageInfo();
        } else if (activity != null) {
            // For other activities the code comes from the name table and may be null; the second
            // element is the activity's hashCode as text.
            return new Pair<String, String>(PageNameCode.lookupCode(activity.getClass().getName()), Integer.toString(activity.hashCode()));
        }
        return null;
    }

    /**
     * 清空全路径，重新统计
     */
    String drainPagePaths() {
        String path = null;
        if (pagePaths != null) {
            path = pagePaths.toString();
            pagePaths.setLength(0);
        }
        return path;
    }

    void addStoppedPage(Activity activity) {
        // The stop marker is written first; pruning then drops items whose activity has been
        // collected.
        addPage(activity, 5);
        for (PageItemVo item : pageItems) {
            if (item.getActivity() == null) {
                Log.d("PageManager", "addPage: " + item.getClassName());
                staleItems.add(item);
            }
        }
        if (staleItems.size() > 0) {
            pageItems.removeAll(staleItems);
            staleItems.clear();
        }
    }

    void addOpenPage(Activity activity) {
        addPage(activity, 4);
    }

    @UiThread
    void addClosingPage(Activity activity) {
        if (activity == null) {
            return;
        }
        addPage(activity, 2);
    }
}
