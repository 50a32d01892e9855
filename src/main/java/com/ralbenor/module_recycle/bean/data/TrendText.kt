/*
 * Supplies the nullable title and content used by TrendPopData's model_price_trend_text.
 */
package com.ralbenor.module_recycle.bean.data

class TrendText {
    var title: String? = null
    var content: String? = null
}
