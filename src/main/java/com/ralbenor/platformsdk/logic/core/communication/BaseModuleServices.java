package com.ralbenor.platformsdk.logic.core.communication;

/**
 * @Description: ModuleServices  标识实现
 */

public interface BaseModuleServices {
}
