package com.ralsavex.module.webview.prefetch

import com.ralsavex.remotecaller.interfaces.IServiceCaller

/**
 * The app's login state, registered with RemoteCaller by the app: a prefetch whose template
 * needs login is sent only when the user is logged in.
 */
interface ILoginStateService : IServiceCaller {
    /**
     * Whether the user is logged in; null when the app cannot tell.
     */
    fun isLogin(): Boolean?
}
