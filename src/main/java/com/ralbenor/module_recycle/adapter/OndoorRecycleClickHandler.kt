/*
 * Click handler for the ondoor recycle button. It tracks the button text as an operation-module
 * click, then opens the button's request url.
 */
package com.ralbenor.module_recycle.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.controller.RecHomeV3Tracker
import com.ralbenor.platformsdk.components.module_recycle.OndoorRecycleInfo

/**
 * 功能描述: 上门回收按钮点击事件
 */


internal class OndoorRecycleClickHandler(
        private val ondoorInfo: OndoorRecycleInfo,
        private val adapter: RecycleHomeAdapterV3,
        private val it: BaseViewHolder) : (View) -> Unit {
    override fun invoke(it: View) {
        RecHomeV3Tracker.trackOperationModuleClick(ondoorInfo.but_txt)
        // orEmpty turns a null url into an empty string before the jump.
        RecycleHelper.jumpToUrl(adapter.context, ondoorInfo.but_txt_request_url.orEmpty())
    }
}
