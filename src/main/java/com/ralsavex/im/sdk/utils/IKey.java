package com.ralsavex.im.sdk.utils;

/**
 * 定义主键
 *
 * @param <V> 泛型
 */
public interface IKey<V> extends Comparable<V> {

    long getKey();
}
