package com.ralbenor.platformsdk.logic.core.framework.browsemode;

/**
 * 模式切换接口
 */
public interface IBrowseMode {
    /**
     * @return 返回模式类型
     */
    BrowseModeType getModeType();

    /**
     * 进入该模式
     */
    void enter();
}
