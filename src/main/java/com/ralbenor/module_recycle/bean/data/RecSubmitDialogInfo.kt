/*
 * Holds what the recycling order-submit dialog needs: the quoted price, contact details and
 * default address, door pickup time slots, a terms link, and optional instalment, pay-score and
 * add-price blocks.
 */
package com.ralbenor.module_recycle.bean.data

import com.ralbenor.module_recycle.bean.entity.ExpressDoorTimeBean
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean

/**
 * Every constructor argument has a default, so the class can be built with no arguments;
 * dateSelPos and timeSelPos are the only var properties, start at 0, and can change after
 * construction.
 */
data class RecSubmitDialogInfo(
        val model: SubmitModelInfo? = null,

        /**
         * 后台用户唯一凭证
         */
        val unique_key: String? = null,

        val price: String? = null,

        /**
         * （默认）获取用户地址信息
         */
        val address_name: String? = null,
        val phone: String? = null,
        val address: String? = null,
        val default_address: UserAddressDataBean? = null,

        /**
         * 上门取件时间段
         */
        val shangmen_times: List<ExpressDoorTimeBean.DoorTimeBean>? = null,

        /**
         * “物品回收服务接受网站”链接
         */
        val term_of_service_url: String? = null,

        /**
         * 分期限时因子
         */
        val limit_time_order: SubmitLimitTimeOrder? = null,

        /**
         * 微信支付分
         */
        val pay_score: SubmitPayScoreInfo? = null,

        val add_price_zh: SubmitAddPriceZh? = null,

        var dateSelPos: Int = 0,
        var timeSelPos: Int = 0
)
