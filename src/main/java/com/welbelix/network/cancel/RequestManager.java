package com.welbelix.network.cancel;

/**
 * 请求的管理
 */
public interface RequestManager<T> {

}
