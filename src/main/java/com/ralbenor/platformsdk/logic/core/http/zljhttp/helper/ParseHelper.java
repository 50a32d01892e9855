package com.ralbenor.platformsdk.logic.core.http.zljhttp.helper;

/**
 * 解析辅助接口
 */
public interface ParseHelper<T> {
}
