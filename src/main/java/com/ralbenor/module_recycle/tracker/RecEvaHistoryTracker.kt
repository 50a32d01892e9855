/*
 * Sends analytics events for one page, and every method tags its event with the same page id.
 * Clicks and page-enter events are built here through SensorDataTracker, while red-pack popup
 * clicks and shows are handed to RecNewUserRedPackDialogTracker along with that id.
 */
package com.ralbenor.module_recycle.tracker

import com.ralbenor.module_recycle.controller.RecNewUserRedPackDialogTracker
import com.ralbenor.zljtrackmodule.SensorDataTracker

object RecEvaHistoryTracker {
    /**
     * All five methods read this one value, so changing it moves every event from this tracker to
     * another page id.
     */
    private var pageId = 10290
    fun trackModuleClick(module: String?) {
        // This event is sent with trackClick, unlike trackEnterPage, which uses track.
        SensorDataTracker.getInstance().newSensorData("click_app").withInt("page_id", pageId)
                .withString("operation_module", module).trackClick()
    }

    fun trackRedPackModuleClick(module: String?, activityName: String?) {
        RecNewUserRedPackDialogTracker.trackPopupClick(pageId, module, activityName)
    }

    fun trackRedPackActivityAction(activityName: String?) {
        RecNewUserRedPackDialogTracker.trackPopupShow(pageId, activityName)
    }

    /**
     * Sent with track rather than trackClick, so this is recorded as a page-view event, not a click.
     */
    fun trackEnterPage() {
        SensorDataTracker.getInstance().newSensorData("enter_page").withInt("page_id", pageId).track()
    }

    /**
     * This is the same click_app event as trackModuleClick, with the goods model id and name
     * added; all three arguments go to withString unchecked.
     */
    fun trackGoodsModelClick(module: String?, modelId: String?, modelName: String?) {
        SensorDataTracker.getInstance().newSensorData("click_app").withInt("page_id", pageId)
                .withString("operation_module", module)
                .withString("goods_model_id", modelId)
                .withString("goods_model_name", modelName).trackClick()
    }
}
