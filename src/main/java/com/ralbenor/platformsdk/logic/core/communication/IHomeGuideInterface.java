package com.ralbenor.platformsdk.logic.core.communication;

/**
 * 首页引导
 */

public interface IHomeGuideInterface {
    /**
     * 是否需要显示首页引导
     */
    boolean isGuideShown();

    /**
     * 标记首页引导
     */
    void markGuideShown(String mRoomID);

    /**
     * 获取首页引导url
     */
    String getGuideUrl();

    /**
     * 首页引导是否可用
     */
    boolean isGuideEnabled();
}
