package com.ralbenor.platformsdk.logic.core.framework.browsemode;

/**
 * 切换到浏览模式
 */
public interface IGo2BrowseMode {

    // 是否启用浏览模式
    boolean isBrowseModeEnabled();

    // 切换到浏览模式
    void goBrowseMode(IGo2BrowseMode current);

    // 浏览模式是否激活
    boolean isBrowseModeActive();
}
