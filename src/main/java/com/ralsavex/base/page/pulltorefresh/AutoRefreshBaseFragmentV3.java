/*
 * Adds automatic refresh on top of the pull-to-refresh fragment. When the page is shown again
 * after being hidden, or resumes after its first resume, it calls autoRefresh, which by default
 * runs the parent's refresh. onHiddenChanged keeps visibleToUser in step with the hidden state, so
 * a resume while hidden triggers nothing. The backing fields are private with no setters, so
 * subclasses change this behavior by overriding isAutoRefreshEnabled, isRefreshOnShow or
 * autoRefresh.
 */
package com.ralsavex.base.page.pulltorefresh;

import android.os.Bundle;

import com.dortefen.ralsavex.support.zlog.main.ZLog;

/**
 * Fragment的基类，提供自动刷新的功能。
 * 用于集中处理页面从后台进入前台或者重新可见后刷新操作
 */

public abstract class AutoRefreshBaseFragmentV3  extends PullToRefreshBaseFragmentV3 {

    /**
     * 当页面重新可见时刷新数据
     */
    private boolean autoRefreshEnabled = true;

    /**
     * 默认不显示进度加载对话框
     */
    private boolean refreshOnShow = false;

    private boolean visibleToUser = true;

    /**
     * 跳过第一次onResume
     */
    private boolean skipFirstResume = true;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        visibleToUser = !hidden;

        if (this.isVisibleToUser() && isAutoRefreshEnabled()) {
            if (isRefreshOnShow()) {
                showLoading(true);
            }
            autoRefresh();
        }
    }


    @Override
    public void onResume() {

        super.onResume();

        ZLog.logFormat("%s -> onResume", tag);
        // The first resume after creation is skipped once; every later resume is treated as a
        // return to the foreground.
        if (skipFirstResume) {
            skipFirstResume = false;
            return;
        }
        if (this.isVisibleToUser() && isAutoRefreshEnabled()) {
            if (isRefreshOnShow()) {
                showLoading(true);
            }
            autoRefresh();
        }
    }


    protected final boolean isVisibleToUser() {
        return visibleToUser;
    }


    /**
     * 自动刷新时回调
     */
    protected void autoRefresh() {
        refresh();
    }

    /**
     * 页面自动刷新时是否显示加载对话框，默认为false
     */
    protected boolean isRefreshOnShow() {
        return refreshOnShow;
    }

    /**
     * 页面可见后是否自动刷新，缺省为开启
     */
    protected boolean isAutoRefreshEnabled() {
        return autoRefreshEnabled;
    }
}
