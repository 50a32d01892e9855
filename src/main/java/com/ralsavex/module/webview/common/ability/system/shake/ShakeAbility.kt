/*
 * Gives web and Kraken containers a JS call that vibrates the device once. The public systemShake
 * reads the required time string, turns it into milliseconds and hands it, with the container's
 * context, to the private overload that drives the system Vibrator. The request is then completed
 * with "-1" on a bad number or "0" once vibration is started.
 */
package com.ralsavex.module.webview.common.ability.system.shake

import android.content.Context
import android.os.Vibrator

import com.ralsavex.module.kraken.container.AbilityGroupForKraken
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

@AbilityGroupForWeb
@AbilityGroupForKraken
class ShakeAbility : AbilityForJs() {

    /**
     * 执行系统震动
     */
    @AbilityMethodForJs(param = SystemShakeParam::class)
    fun systemShake(req: JsReq<SystemShakeParam>) {
        val timeLong: Long
        try {
            // Only whole numbers parse, so "500" gives 500 ms, while "1.5", "" or "abc" throw
            // NumberFormatException.
            timeLong = req.data.time.toLong()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            req.complete("-1", "time不是数字")
            // Returning here keeps the Vibrator from being reached with no valid duration.
            return
        }
        systemShake(req.jsContainer.getContext(), timeLong)
        req.complete("0", "调用成功")
    }

    private fun systemShake(context: Context, time: Long) {
        // The pattern {0, time} means no delay and then one burst of the requested length, for
        // example {0, 500} for "500".
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // 等待时间,震动时间 -1震动过一次就关闭震动，0为一直震动
        vibrator.vibrate(longArrayOf(0L, time), -1)
    }

    data class SystemShakeParam(
        @AbilityRequiredFiled
        var time: String
    ) : InvokeParam()
}
