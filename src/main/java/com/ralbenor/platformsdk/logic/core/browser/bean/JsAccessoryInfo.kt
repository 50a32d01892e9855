/*
 * Holds product and sk strings, with an optional sku id and list_ab.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean

data class JsAccessoryInfo(var product_id: String,
                           var sk: String,
                           var sku_id: String?,
                           var list_ab: String?)
