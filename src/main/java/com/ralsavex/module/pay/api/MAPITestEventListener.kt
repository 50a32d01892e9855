package com.ralsavex.module.pay.api

import com.ralsavex.remotecaller.interfaces.IListenerCaller

/**
 * 示例事件监听回调
 */
interface MAPITestEventListener : IListenerCaller {
    /**
     * 这里可以执行一些操作
     *
     * @param event 事件描述
     */
    fun onEvent(event: TestEvent)
}
