package com.ralsavex.lib.slideback.inter;

/**
 * 侧滑主入口
 */
public interface ISlideBack {

    /**
     * 回到上个页面
     */
    void onBack();

}
