/*
 * Sends show and click events for a new-user red-packet popup to the Sensors tracker. The caller
 * supplies the page id. The operation area, activity type and activity name are fixed fields of
 * the object, so both events carry identical values for them.
 */
package com.ralbenor.module_recycle.controller

import com.ralbenor.zljtrackmodule.SensorDataTracker

object RecNewUserRedPackDialogTracker {
    private var operationArea = "10000.10"
    private var activityType = "2"
    private var activityName = "新人红包"

    /**
     * Sent through trackExposure and carries no operation_module.
     */
    fun trackPopupShow(pageId:Int,activity_name:String?) {
        SensorDataTracker.getInstance().newSensorData("popup_show")
            .withInt("page_id", pageId)
            .withString("operation_area", operationArea)
            .withString("activity_type", activityType)
            .withString("activity_name", activityName)
            .trackExposure()
    }

    /**
     * Sent through trackClick. Besides the shared fixed fields, it adds only the operation_module
     * passed in.
     */
    fun trackPopupClick(pageId:Int,operation_module:String?,activity_name:String?) {
        SensorDataTracker.getInstance().newSensorData("popup_click")
            .withInt("page_id", pageId)
            .withString("operation_module", operation_module)
            .withString("operation_area", operationArea)
            .withString("activity_type", activityType)
            .withString("activity_name", activityName)
            .trackClick()
    }

}
