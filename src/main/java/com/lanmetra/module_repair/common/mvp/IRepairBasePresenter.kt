/*
 * Presenter contract: request starts a call for a request code, with progress off and no loading
 * message by default, and returns an Int request tag.
 */
package com.lanmetra.module_repair.common.mvp

import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter

interface IRepairBasePresenter<T : IBaseRePairView> : IBasePresenter<T> {

    fun request(req: Int, params: Map<String, String>?, enableProgress: Boolean? = false, loadMessage: String? = null): Int
}
