/*
 * Callback that forwards each SortBean list it receives, along with the reqId it was built with,
 * to the presenter's attached view through showSortList.
 */
package com.ralbenor.hdphone.mvp.contract.sort

import com.ralbenor.hdphone.bean.jsonbean.SortBean

internal class HotRecommendDataCallback(private val presenter: BSortPresentImpl, private val reqId: Int) : (List<SortBean>) -> Unit {
    override fun invoke(list: List<SortBean>) {
        presenter.getAttachedView().showSortList(list, reqId)
    }
}
