package com.ralbenor.platformsdk.logic.core.communication;

/**
 * 配置用户中心
 */

public interface IConfigUserCenterInterface {
}
