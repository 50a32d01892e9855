/*
 * Records two events for the order submission page, page id 10222: a module click, and page entry
 * carrying the selected model's id and name.
 */
package com.lanmetra.module_repair.datatracker

import com.ralbenor.zljtrackmodule.SensorDataTracker

object RepairOrderCommitTracker {
    /**
     * 点击page_id=10222（维修提交订单页）操作模块事件
     */
    fun trackClickModule(module: String?) {
        // Only page_id and the module name are attached.
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withInt("page_id", 10222)
                .withString("operation_module", module)
                .track()
    }

    /**
     * 进入page_id=10222（维修提交订单页）
     */
    fun trackEnterPageWithModel(modelId: String?, modelName: String?) {
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withInt("page_id", 10222)
                .withString("goods_model_id", modelId)
                .withString("goods_model_name", modelName)
                .track()
    }
}
