/*
 * Opens the history link from the order detail data in the submit-order activity each time the
 * subscribed stream emits.
 */
package com.ralbenor.module_recycle.view

import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean
import com.ralbenor.module_recycle.common.RecycleHelper
import io.reactivex.functions.Consumer

internal class HeaderHistoryConsumer<T>(
    private val bean: RecycleConfirmOrderDetailBean.DataBean,
    private val activity: RecycleSubmitOrderActivity
) : Consumer<T> {
    /**
     * The emitted item is ignored; the URL always comes from the bean captured at construction.
     */
    override fun accept(t: T) {
        (RecycleHelper.jumpToUrl(
            activity, bean.history_info.link_url
        ))
    }
}
