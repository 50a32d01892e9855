/*
 * Nullable strings for type, model and brand, each as an id and a name, plus price range and prop
 * string; every field defaults to null.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean

data class JsChooseModelAndSkuDataBean(
    var type_id : String? = null,
    var model_id :String? = null,
    var brand_id :String? =null,
    var type_name :String? =null,
    var model_name :String? = null,
    var brand_name :String? = null,
    var price_range :String? =null,
    var prop_str :String? =null,
    var is_dynamic_obj :Map<String,String>? =null
)
