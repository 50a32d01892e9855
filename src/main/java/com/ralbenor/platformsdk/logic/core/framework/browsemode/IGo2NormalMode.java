package com.ralbenor.platformsdk.logic.core.framework.browsemode;

/**
 * 切换到正常模式
 */
public interface IGo2NormalMode {
    // 切换到正常模式
    void goNormalMode();
}
