/*
 * Carries the nullable sku_group_id, level_id and token strings, all null until set.
 */
package com.ralbenor.module_recycle.bean.data

class TrendPopExtraParamsData {
    var sku_group_id: String? = null
    var level_id: String? = null
    var token: String? = null
}
