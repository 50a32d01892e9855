package com.ralbenor.platformsdk.logic.core.framework.userCase;

/**
 * 请求标识接口
 */
public interface URequest {
}
