/*
 * Reports the current page's PageInfo annotation, or null when there is none.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import androidx.annotation.Nullable;

import com.ralbenor.zljtrackmodule.annotation.PageInfo;

/**
 *   Description:获取当前页面信息
 */

public interface IAcquirePageInfo {

    @Nullable
    PageInfo getPageInfo();
}
