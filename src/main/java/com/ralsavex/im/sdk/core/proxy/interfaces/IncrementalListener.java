package com.ralsavex.im.sdk.core.proxy.interfaces;

import java.util.List;

/**
 * 增量数据更新监听器
 */
public interface IncrementalListener<T> {

    /**
     * 当有新增Vo时，回调接口
     * @param addVoList  addVoList
     */
    void onAdded(List<T> addVoList);

    /**
     * 当有删除Vo时，回调接口
     * @param removeVoList  removeVoList
     */
    void onRemoved(List<T> removeVoList);

    /**
     * 更新发生异常
     */
    void onFailed();
}
