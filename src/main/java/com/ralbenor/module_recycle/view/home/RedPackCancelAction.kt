/*
 * When invoked, records a popup click with code 10007, the pack's btn_cancel text and its title;
 * it does nothing else.
 */
package com.ralbenor.module_recycle.view.home

import com.ralbenor.module_recycle.bean.data.RecNewUserRedPackData
import com.ralbenor.module_recycle.controller.RecNewUserRedPackDialogTracker

internal class RedPackCancelAction(private val pack: RecNewUserRedPackData) : () -> kotlin.Unit {
    override fun invoke() {
        RecNewUserRedPackDialogTracker.trackPopupClick(10007, pack.btn_cancel, pack.title)
    }
}
