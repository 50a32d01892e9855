/*
 * Listens for the HANG_UP_NOTIFY command and passes each non-null HangUpNotifyVo to the
 * HangUpNotifyDispatcher singleton. The constructor is private, so the only instance is the lazily
 * created one that getInstance returns.
 */
package com.ralsavex.im.sdk.core.notify.receiver

import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.im.module.adapter.Cmd
import com.ralsavex.im.module.adapter.CmdConfig
import com.ralsavex.im.module.api.listener.PersistMsgListener
import com.ralsavex.im.module.api.respmsg.notify.HangUpNotifyVo
import com.ralsavex.im.module.interf.IException
import com.ralsavex.im.sdk.core.notify.dispater.HangUpNotifyDispatcher

class HangUpNotifyReceiver private constructor() :
    PersistMsgListener<HangUpNotifyVo>() {
    /**
     * Errors for this command are swallowed; nothing is logged or forwarded.
     */
    override fun onError(e: IException) {
    }

    override fun onGetMsg(respVo: HangUpNotifyVo?): Boolean {
        // A null payload is skipped without logging, yet returns the same true as a delivered one.
        if (respVo == null) {
            return true
        }

        ZLog.info("receive HangUpNotifyReceiver notify")
        HangUpNotifyDispatcher.getInstance().dispatchHangUp(respVo)
        return true
    }

    override fun getListenCmd(): Cmd {
        return CmdConfig.HANG_UP_NOTIFY
    }

    companion object {
        private val lazyInstance by lazy {
            HangUpNotifyReceiver()
        }

        @JvmStatic
        fun getInstance(): HangUpNotifyReceiver {
            return lazyInstance
        }
    }
}
