package com.ralsavex.pagepathlibrary.interf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 页面发生变化时回调
 */
public interface IPageChangeListener {

    /**
     * 进入页面
     *
     * @param to            进入的页面
     * @param customRefPage 自定义的来源页面
     */
    void onPageEnter(@NonNull String to, @Nullable String customRefPage);

    /**
     * 离开页面
     *
     * @param from 离开的页面
     */
    void onPageLeave(@Nullable String from);

    /**
     * 页面发生切换
     *
     * @param from 来源页面
     * @param to   目标页面
     */
    void onPageSwitch(@NonNull String from, @Nullable String to);

    /**
     * 页面重置
     *
     * @param newReset 重置成的新的页面数据
     */
    void onPageReset(@Nullable String newReset);

    /**
     * 页面有关PagePath的事件
     *
     * @param eventType 事件类型
     * @param ref       来源页面信息
     * @param customRef 自定义来源页面信息
     */
    void onPagePathEvent(int eventType, @Nullable String ref, @Nullable String customRef);
}
