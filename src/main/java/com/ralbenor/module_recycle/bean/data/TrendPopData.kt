/*
 * Holds the price trend pop-up payload: images, expected price, model, past transactions, the
 * trend series with its text, and a PriceSmsSubscribe entry. Every field is nullable and starts as
 * null.
 */
package com.ralbenor.module_recycle.bean.data

import com.ralbenor.module_recycle.bean.entity.RecycleMaxPricePhoneBean

class TrendPopData {
    var show_img: String? = null
    var show_img_bl: String? = null
    var show_eva_subscribe: String? = null
    var model: TrendPopModel? = null
    var expect_price: String? = null
    var history_transaction: List<TrendPopHistoryItem>? = null
    /**
     * Reuses the trend type nested in RecycleMaxPricePhoneBean.
     */
    var model_price_trend: RecycleMaxPricePhoneBean.TrendBean? = null
    var model_price_trend_text: TrendText? = null
    var eva_subscribe: PriceSmsSubscribe? = null
}
