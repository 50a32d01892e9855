/*
 * Model entry holding brand, category and model ids plus a name, all nullable.
 */
package com.lanmetra.module_repair.entity

data class RepairClassifyModelItem (
    var brand_id:String? = null,
    var category_id:String? = null,
    var model_id:String? = null,
    var model_name:String? = null
)
