package com.ralbenor.module_recycle.tracker

import com.ralbenor.module_recycle.controller.RecNewUserRedPackDialogTracker
import com.ralbenor.zljtrackmodule.SensorDataTracker

/**
 * Every event from this tracker reports the same page id, including the red-pack popup events
 * forwarded to RecNewUserRedPackDialogTracker.
 */
object RecEvaHistoryTracker {
    private var pageId = 10290
    fun trackModuleClick(module: String?) {
        SensorDataTracker.getInstance().setEventName("click_app").putInt("page_id", pageId)
                .putString("operation_module", module).track()
    }

    fun trackRedPackModuleClick(module: String?, activityName: String?) {
        RecNewUserRedPackDialogTracker.trackPopupClick(pageId, module, activityName)
    }

    fun trackRedPackActivityAction(activityName: String?) {
        RecNewUserRedPackDialogTracker.trackPopupShow(pageId, activityName)
    }

    /**
     * Uses trackPage rather than track, so this is recorded as a page-view event, not a click.
     */
    fun trackEnterPage() {
        SensorDataTracker.getInstance().setEventName("enter_page").putInt("page_id", pageId).trackPage()
    }

    fun trackGoodsModelClick(module: String?, modelId: String?, modelName: String?) {
        SensorDataTracker.getInstance().setEventName("click_app").putInt("page_id", pageId)
                .putString("operation_module", module)
                .putString("goods_model_id", modelId)
                .putString("goods_model_name", modelName).track()
    }
}
