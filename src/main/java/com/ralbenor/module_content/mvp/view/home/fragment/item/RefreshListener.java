/*
 * Single-method callback for asking a holder to refresh content.
 */
package com.ralbenor.module_content.mvp.view.home.fragment.item;

/**
 * 模块描述 刷新内容
 */
public interface RefreshListener {
    void onRefresh();
}
