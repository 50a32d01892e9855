package com.ralsavex.module.picker.api

import com.ralsavex.remotecaller.interfaces.IServiceCaller

/**
 * 示例的服务，只需要录入需要对外提供的方法
 */
interface MAPITestService : IServiceCaller {
    /**
     * 可以在这里处理一些逻辑
     *
     * @param event 事件描述
     */
    fun doSomething(event: TestEvent): Boolean
}
