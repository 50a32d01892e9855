package com.ralbenor.liveplayermodule.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * Description: 订阅直播结果
 */
public class LiveSubscribeResultBean extends BaseResponse {
}
