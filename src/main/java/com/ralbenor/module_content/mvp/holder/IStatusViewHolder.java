package com.ralbenor.module_content.mvp.holder;

/**
 * Four calls that switch a screen region into its content, empty, loading or retry state.
 */
public interface IStatusViewHolder {

    /**
     * 显示内容
     */
    void showContentView();

    /**
     * 显示空布局
     */
    void showEmptyView();

    /**
     * 显示loading
     */
    void showLoadingView();

    /**
     * 显示错误重试
     */
    void showRetryView();

}
