/*
 * Declares a remote-caller service whose doSomething takes a TestEvent and reports a Boolean
 * result.
 */
package com.ralsavex.module.screen_capture_state.api

import com.ralsavex.remotecaller.interfaces.IServiceCaller

interface MAPITestService : IServiceCaller {

    fun doSomething(event: TestEvent): Boolean
}
