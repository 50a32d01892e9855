/*
 * Declares a listener callback that receives TestEvent instances through onEvent.
 */
package com.ralsavex.module.http.zzreferer.api

import com.ralsavex.remotecaller.interfaces.IListenerCaller

interface MAPITestEventListener:IListenerCaller {

	fun onEvent(event: TestEvent)
}
