/*
 * Implements the test service so that every event is ignored and false is returned.
 */
package com.ralsavex.module.pay

import com.ralsavex.module.pay.api.MAPITestService
import com.ralsavex.module.pay.api.TestEvent

class MAPITestServiceImpl : MAPITestService {
    override fun doSomething(event: TestEvent): Boolean {
        return false
    }
}
