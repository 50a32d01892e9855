/*
 * When invoked, records a popup click with code 10007, the btn_sure text and the title. It then
 * opens pack.btn_url through RecycleHelper.jumpToUrl, using the fragment's current activity.
 */
package com.ralbenor.module_recycle.view.home

import com.ralbenor.module_recycle.bean.data.RecNewUserRedPackData
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.controller.RecNewUserRedPackDialogTracker

internal class RedPackSureAction(
    private val pack: RecNewUserRedPackData,
    private val fragment: RecycleHomeFragmentV3
) : () -> kotlin.Unit {
    override fun invoke() {
        RecNewUserRedPackDialogTracker.trackPopupClick(10007, pack.btn_sure, pack.title)
        RecycleHelper.jumpToUrl(fragment.activity, pack.btn_url)
    }
}
