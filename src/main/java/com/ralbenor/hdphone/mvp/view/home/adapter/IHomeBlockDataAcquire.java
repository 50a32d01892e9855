/*
 * A single callback that hands a home block its acquired data of type T, which may be null.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import androidx.annotation.Nullable;

/**
 * Desc: 数据请求与分发接口
 */
public interface IHomeBlockDataAcquire<T> {

    void onDataAcquired(@Nullable T data);
}
