/*
 * Shows an explanatory pop-up with the pay-score text whenever the subscribed stream emits, then
 * records a click event for the credit recycle explanation module.
 */
package com.ralbenor.module_recycle.view

import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.zljtrackmodule.SensorDataTracker
import io.reactivex.functions.Consumer

internal class PayScoreDialogConsumer1<T>(
    private val bean: RecycleConfirmOrderDetailBean.PayScoreData,
    private val activity: RecycleSubmitOrderActivity
) : Consumer<T> {
    override fun accept(t: T) {
        ConfirmDialog(activity, "").apply {
            setDialogType(2)
            setButtonStyle(0)
            // A null pop text becomes an empty string, so the dialog still opens with blank
            // content.
            setContentText(bean.pop_text ?: "")
            setContentTextSize(14)
            setConfirmText("我知道了")
            show()
            // Tracking runs right after show, using the activity's class as the page.
            SensorDataTracker.getInstance().newSensorData("click_app").withPageInfoClass(activity.javaClass)
                .withObject("operation_module", "信用回收说明").track()
        }
    }
}
