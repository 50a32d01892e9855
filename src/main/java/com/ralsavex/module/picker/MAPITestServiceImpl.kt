/*
 * Placeholder implementation of the picker MAPITestService whose doSomething ignores the event and
 * always returns false.
 */
package com.ralsavex.module.picker

import com.ralsavex.module.picker.api.MAPITestService
import com.ralsavex.module.picker.api.TestEvent

/**
 * 示例的类，仅仅作为对服务实现的参考
 */
class MAPITestServiceImpl : MAPITestService {
    override fun doSomething(event: TestEvent): Boolean {
        return false
    }
}
