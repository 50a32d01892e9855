package com.ralbenor.platformsdk.logic.core.communication;

/**
 * @Description: 动态用户信息
 */

public interface IDynamicUserInfoInterface extends IHttpUrlAnalysisInterface {

    /**
     * 获取用户id
     */
    String getDynamicUserId();
}
