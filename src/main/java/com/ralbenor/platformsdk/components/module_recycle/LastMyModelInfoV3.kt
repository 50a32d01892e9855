/*
 * Immutable record of thirteen optional text fields, with only the equals, hashCode, copy and
 * toString that a data class generates.
 */
package com.ralbenor.platformsdk.components.module_recycle

/**
 * Each parameter defaults to null, so a no-argument call is valid and readers must null-check
 * every field; re_money, coupon_price and is_local stay String, not numbers or booleans.
 */
data class LastMyModelInfoV3(val price_title:String? = null,
                             val model_id:String? = null,
                             val brand_id:String? = null,
                             val model_name:String? = null,
                             val model_img:String? = null,
                             val re_money:String?= null,
                             val is_local:String? = null,
                             val is_local_text:String? = null,
                             val jump_type:String? = null,
                             val jump_url:String? = null,
                             val addPriceZh:String? = null,
                             val coupon_price:String? = null,
                             val animate_url: String? = null)
