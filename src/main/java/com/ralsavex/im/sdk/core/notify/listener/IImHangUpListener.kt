/*
 * Callback contract that receives hang-up notifications as a HangUpNotifyVo.
 */
package com.ralsavex.im.sdk.core.notify.listener

import com.ralsavex.im.module.api.respmsg.notify.HangUpNotifyVo

interface IImHangUpListener : IImListener {
    fun onHangUp(vo: HangUpNotifyVo)
}
