package com.ralsavex.module.subsamplingscaleimageview.api

import com.ralsavex.remotecaller.interfaces.IServiceCaller

/**
 * Service contract; returns whether the TestEvent was handled.
 */
interface MAPITestService: IServiceCaller {

	fun doSomething(event: TestEvent):Boolean
}
