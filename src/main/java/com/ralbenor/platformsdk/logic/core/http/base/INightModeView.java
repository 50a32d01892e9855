package com.ralbenor.platformsdk.logic.core.http.base;

/**
 * Description:夜间模式相关业务层面的UI监听 <br>
 */
public interface INightModeView {
}
