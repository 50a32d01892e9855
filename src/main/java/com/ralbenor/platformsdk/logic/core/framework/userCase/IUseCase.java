/*
 * Entry point that each use case implements to do its work.
 */
package com.ralbenor.platformsdk.logic.core.framework.userCase;

/**
 * 交互层接口
 */
public interface IUseCase {
    void run();
 }
