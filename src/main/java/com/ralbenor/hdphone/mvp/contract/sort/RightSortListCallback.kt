/*
 * Callback that passes a received SortBean list and its stored reqId to showSortList on the view
 * attached to the given presenter.
 */
package com.ralbenor.hdphone.mvp.contract.sort

import com.ralbenor.hdphone.bean.jsonbean.SortBean

internal class RightSortListCallback(private val presenter: BSortPresentImpl, private val reqId: Int) : (List<SortBean>) -> Unit {
    override fun invoke(list: List<SortBean>) {
        presenter.getAttachedView().showSortList(list, reqId)
    }
}
