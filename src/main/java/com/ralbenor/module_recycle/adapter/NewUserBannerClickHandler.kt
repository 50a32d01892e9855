/*
 * Click handler for the new-user banner, used as a (View) -> Unit function. It tracks the module
 * click with a status label and the banner title, then opens jump_url.
 */
package com.ralbenor.module_recycle.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.controller.RecHomeV3Tracker
import com.ralbenor.platformsdk.components.module_recycle.NewUserBannerInfo


/**
 * 功能描述: new user banner点击事件
 */
internal class NewUserBannerClickHandler(
        private val bannerInfo: NewUserBannerInfo,
        private val adapter: RecycleHomeAdapterV3,
        private val it: BaseViewHolder) : (View) -> Unit {
    override fun invoke(it: View) {
        // A new_user_status of "1" tracks "点击领取". Any other value, null included, tracks "已领取".
        val status = if (bannerInfo.new_user_status == "1") "点击领取" else "已领取"
        RecHomeV3Tracker.trackModuleNameClick(status, bannerInfo.title)
        RecycleHelper.jumpToUrl(adapter.context, bannerInfo.jump_url)
    }
}
