/*
 * Holds one product-list filter selection as plain mutable fields, with single choices and their
 * ids as strings and multi-choice attributes as string lists. There is no logic, so callers assign
 * and read the fields directly. Every field starts as null, so an untouched filter reads as null,
 * not as an empty value.
 */
package com.ralbenor.hdphone.mvp.entity.product

class NewProductFilterDataTrackerBean {
    var brand: String? = null // 品牌
    var brand_id: String? = null // 品牌id
    var model: String? = null // 型号
    var model_id: String? = null // 型号id
    var type: String? = null // 类别
    var label_str: String? = null // 标签/配件
    var type_id: String? = null // 类别id
    var multi_range: String? = null // 自定义价格
    var activityList: String? = null // 优惠活动
    var color: List<String>? = null
    var size: List<String>? = null
    var version: List<String>? = null
    var priceRange: List<String>? = null
    var activityTag: List<String>? = null
    var percentage: List<String>? = null
    var senry: List<String>? = null
    var memory: List<String>? = null
    var harddisk: List<String>? = null
    var prop_str: String? = null // 属性
    var charge_num: List<String>? = null
    var network: List<String>? = null
    var gac: List<String>? = null
    var processor: List<String>? = null

}
