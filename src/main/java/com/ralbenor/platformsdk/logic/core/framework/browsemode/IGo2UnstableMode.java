/*
 * A mode that switchMode re-applies even when its type is already current.
 */
package com.ralbenor.platformsdk.logic.core.framework.browsemode;

/**
 * 切换到未确定（UNSTABLE_TYPE）模式
 */
public interface IGo2UnstableMode {
    void goUnstableMode();

}
