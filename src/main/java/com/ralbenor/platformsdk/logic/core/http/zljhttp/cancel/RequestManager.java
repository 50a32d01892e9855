package com.ralbenor.platformsdk.logic.core.http.zljhttp.cancel;

/**
 * 网络请求管理接口。
 */
public interface RequestManager<T> {
}
