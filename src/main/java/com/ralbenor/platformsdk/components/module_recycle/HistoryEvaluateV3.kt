/*
 * Holds one model's jump link, id, name and price, all nullable strings defaulting to null.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class HistoryEvaluateV3(
    var jump_url: String? = null,
    var model_id: String? = null,
    var model_name: String? = null,
    var price: String? = null
)
