/*
 * Contract for the mine header section controllers: each receives the header container, the key of
 * its section, an untyped data object and an event callback, and builds, refreshes or removes that
 * section.
 */
package com.ralbenor.hdphone.view.mine.controller;

import android.content.Context;

import com.ralbenor.hdphone.mvp.view.home.callback.MineHeaderEventCallback;
import com.ralbenor.hdphone.view.mine.MineHeaderEnum;
import com.ralbenor.hdphone.view.mine.MineHeaderView;

/**
 * Because object is untyped, each implementation checks its type before casting; the
 * implementations shown null-check the callback before using it.
 */
public interface IHeaderController {
    /**
     * 更新Header
     *
     * @param context          Header需要更新的Context
     * @param mineHeaderView   Controller管理的MineHeaderView对象
     * @param mineHeaderWeight 更新Header的类型标识。每次更新的时候需要MineHeaderView能够定位到需要更新的位置。
     * @param object           对应的数据Bean对象
     */
    void updateHeader(Context context, MineHeaderView mineHeaderView,
                      MineHeaderEnum.MineHeaderWeight mineHeaderWeight, Object object,
                      MineHeaderEventCallback callback);
}
