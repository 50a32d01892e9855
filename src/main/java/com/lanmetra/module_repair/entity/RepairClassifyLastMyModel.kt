/*
 * Holds one model record as nullable strings (ids, name, image, type code and type text), each
 * defaulting to null.
 */
package com.lanmetra.module_repair.entity

data class RepairClassifyLastMyModel (
    var brand_id:String? = null,
    var category_id:String? = null,
    var model_id:String? = null,
    var model_name:String? = null,
    var image:String? = null,
    var model_type_text:String? = null,
    var model_type:String? = null
)
