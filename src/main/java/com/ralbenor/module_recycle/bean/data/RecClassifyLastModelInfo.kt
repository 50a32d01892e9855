/*
 * Immutable record of one model's ids, name, images, price texts and jump URL, with every field
 * kept as a nullable String.
 */
package com.ralbenor.module_recycle.bean.data

data class RecClassifyLastModelInfo( val model_id:String?,
                                val brand_id:String?,val is_choose_sku:String?,
                                val model_name:String?,val model_img:String?,val resource_pic_url:String?,
                                val re_money:String?,val is_local_text:String?,val price_title:String?,val jump_url:String?)
