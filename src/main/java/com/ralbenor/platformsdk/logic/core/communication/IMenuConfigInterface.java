/*
 * Per-position menu getters: each takes a position annotated to the range 0 to 4, so five entries,
 * and returns that entry's title, icon, URL, label pair or name.
 */
package com.ralbenor.platformsdk.logic.core.communication;

import android.util.Pair;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

/**
 * 整个app菜单管理
 */

public interface IMenuConfigInterface {

    /**
     * 获取菜单名称
     */
    @Nullable
    String getMenuTitle(@IntRange(from = 0, to = 4) int mPosition);

    /**
     * 获取菜单图标
     */
    @Nullable
    String getMenuIcon(@IntRange(from = 0, to = 4) int mPosition);

    /**
     * 获取菜单链接
     */
    @Nullable
    String getMenuUrl(@IntRange(from = 0, to = 4) int mPosition);

    /**
     * 获取页面名称和标识id
     */
    Pair<String, String> getMenuLabels(@IntRange(from = 0, to = 4) int mPosition);

    /**
     * Unlike the title, icon and URL getters, getMenuName carries no Nullable mark.
     */
    String getMenuName(@IntRange(from = 0, to = 4) int mPosition);
}
