package com.ralbenor.liveplayermodule.common;

/**
 * Describe : 这里集中管理直播模块的ReqTag
 */
public interface LiveReqTag {
}
