/*
 * Implements MAPITestService with a doSomething that ignores the event and always returns false.
 */
package com.ralsavex.module.subsamplingscaleimageview

import com.ralsavex.module.subsamplingscaleimageview.api.MAPITestService
import com.ralsavex.module.subsamplingscaleimageview.api.TestEvent

class MAPITestServiceImpl : MAPITestService {
    override fun doSomething(event: TestEvent): Boolean {
        return false
    }
}
