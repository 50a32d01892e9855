package com.ralbenor.platformsdk.logic.core.framework.userCase;

/**
 * 响应标识接口
 */
public interface UResponse {

}
