/*
 * Listens for the UNIVERSAL_NOTIFY command and forwards the type and data strings of each non-null
 * message to the UniversalNotifyManager singleton. The manager routes them to the callbacks
 * registered for that type. As with the hang-up receiver, the constructor is private and
 * getInstance returns the one lazily created instance. Errors are ignored.
 */
package com.ralsavex.im.sdk.core.notify.receiver

import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.im.module.adapter.Cmd
import com.ralsavex.im.module.adapter.CmdConfig
import com.ralsavex.im.module.api.listener.PersistMsgListener
import com.ralsavex.im.module.api.respmsg.notify.UniversalMessageNotifyVo
import com.ralsavex.im.module.interf.IException
import com.ralsavex.im.sdk.core.notify.universalnotify.UniversalNotifyManager

class UniversalNotifyReceiver private constructor() : PersistMsgListener<UniversalMessageNotifyVo>() {
    override fun onGetMsg(respVo: UniversalMessageNotifyVo?): Boolean {
        // A null message is dropped, but it still returns true like a forwarded one.
        if (respVo == null) {
            return true
        }

        ZLog.info("receive UniversalMessageNotify notify")
        UniversalNotifyManager.getInstance().dispatch(respVo.type, respVo.data)
        return true
    }

    override fun onError(e: IException) {
    }

    override fun getListenCmd(): Cmd {
        return CmdConfig.UNIVERSAL_NOTIFY
    }


    companion object {
        private val lazyInstance by lazy { UniversalNotifyReceiver() }

        @JvmStatic
        fun getInstance(): UniversalNotifyReceiver {
            return lazyInstance
        }
    }
}
