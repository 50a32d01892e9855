/*
 * Sends click events for page 10057 to SensorDataTracker, with every field optional and passed on
 * as given.
 */
package com.ralbenor.module_recycle.controller

import com.ralbenor.zljtrackmodule.SensorDataTracker

/**
 * 新版回收机型评估页
 */
object RecSubmitDialogTracker {
    private val pageId = 10057
    val pageTitle = "新机型评估页"
    val altPageTitle = "新机型评估页2"

    /**
     * 回收新版机型评估页点击埋点
     */
    fun trackOperation(
        module: String? = null,
        area: String? = null,
        model_id: String? = null,
        model_name: String? = null,
        re_order_no: String? = null,
        is_choose: String? = null,
        pageTitle: String? = null
    ) {
        // The pageTitle parameter shadows the object's pageTitle property, so page_title is only
        // what the caller passes (null by default), and callers choose pageTitle or altPageTitle
        // themselves.
        SensorDataTracker.getInstance()
            .newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("operation_module", module)
            .withString("operation_area", area)
            .withString("page_title", pageTitle)
            .withString("goods_model_id", model_id)
            .withString("goods_model_name", model_name)
            .withString("rec_order_no", re_order_no)
            .withString("is_choose", is_choose)
            .trackClick()
    }
}
