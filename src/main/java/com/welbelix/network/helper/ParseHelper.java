package com.welbelix.network.helper;

/**
 * 把请求的原始结果解析后交给回调
 */
public interface ParseHelper<T> {

    void parseResponse(T data);
}
