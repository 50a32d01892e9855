package com.ralbenor.hdphone.service

import com.ralbenor.platformsdk.components.module_login.UserInfoHelper
import com.ralsavex.module.webview.prefetch.ILoginStateService
import com.ralsavex.remotecaller.RemoteCaller

object LoginStateForPrefetchService : ILoginStateService {

    private var registered = false

    /**
     * Registration runs at most once per process, so repeated calls do not register this service
     * with RemoteCaller twice. The flag is not synchronized.
     */
    fun register() {
        if (!registered) {
            registered = true
            RemoteCaller.getInstance().register(this)
        }
    }

    override fun isLogin(): Boolean? {
        return UserInfoHelper.checkIsLogin()
    }
}
