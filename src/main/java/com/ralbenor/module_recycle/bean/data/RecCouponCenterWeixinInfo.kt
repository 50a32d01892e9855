package com.ralbenor.module_recycle.bean.data

import com.google.gson.annotations.SerializedName

/**
 * 回收 优惠券中心 模块
 */
data class RecCouponCenterWeixinInfo(
        /**
         * 微信appid
         */
        val appid: String? = null,
        /**
         * 微信partnerid
         */
        val partnerid: String? = null,
        /**
         * 微信prepayid
         */
        val prepayid: String? = null,
        /**
         * 微信package
         */
        @SerializedName("package")
        val packagex: String? = null,
        /**
         * 微信noncestr
         */
        val noncestr: String? = null,
        /**
         * 微信timestamp
         */
        val timestamp: String? = null,
        /**
         * 微信sign
         */
        val sign: String? = null,
)
