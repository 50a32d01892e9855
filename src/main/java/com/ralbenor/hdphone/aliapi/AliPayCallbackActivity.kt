/*
 * Serves as a transparent return point for a payment flow: it reads errCode and errStr from the
 * launching intent's data URI, wraps them in an AliPayResult, posts that on RxBus with code 12294
 * and finishes inside the same onCreate, so it never sets up a screen. The other overrides only
 * wrap the standard lifecycle and input calls with NBS instrumentation hooks.
 */
package com.ralbenor.hdphone.aliapi

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import com.ralbenor.platformsdk.logic.core.alipay.AliPayResult
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class AliPayCallbackActivity : AppCompatActivity(){
    public override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 869, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            // The end hook is called on the patched path too, so every create-begin mark still
            // gets its matching end mark.
            NBSAppInstrumentation.activityCreateEndIns()
            return
        }
        super.onCreate(savedInstanceState)
        val aliPayResult = AliPayResult()
        // With no data URI or no such query parameter the field is left null, and the event is
        // posted anyway.
        aliPayResult.resultStatus = intent.data?.getQueryParameter("errCode")
        aliPayResult.result = intent.data?.getQueryParameter("errStr")
        val rxBusEvent = RxBusEvent()
        rxBusEvent.data = aliPayResult
        rxBusEvent.code = 12294
        // The result is posted before finish, so it is already on the bus when the activity
        // closes.
        RxBus.post(rxBusEvent)
        finish()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }


    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    /**
     * onStop has a single instrumentation call rather than a begin and end pair like the other
     * lifecycle methods.
     */
    public override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

      companion object {
      		@JvmField
      		var changeQuickRedirect: ChangeQuickRedirect? = null
      }

}
