/*
 * Identifies the pop-up's model by nullable id and name strings.
 */
package com.ralbenor.module_recycle.bean.data

class TrendPopModel {
    var model_id: String? = null
    var model_name: String? = null
}
