/*
 * Evaluate holds one product review as nullable strings plus a list of Source media, and it
 * implements MultiItemEntity so a multi-type adapter can choose each row's layout from
 * getItemType, which turns the review_type text into a number.
 */
package com.ralbenor.hdphone.choiceness.product.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.platformsdk.util.StringUtils

/**
 * As a data class with every property declared var, equals and hashCode cover all these fields, so
 * changing one after the object is put in a hash-based collection changes its hash.
 */
data class Evaluate(
	var all_tag: String?,//全部标签
	var audit: String?,
	var avatar: String?, //评价人头像
	var brand_id: String?,
	var brand_type: String?,
	var comment_num: String?,  //被评论数量
	var content: String?,
	var cover_url: String?,
	var created_at: String?,  //评论时间
	var deleted_at: String?,
	var evaluation_type: String?,  //评论类型
	var evaluation_type_bak: String?,
	var goal: String?,
	var is_add_useful: String?,
	var is_anonymous: String?,  //是否匿名
	var is_product_show: String?,  //是否显示商品
	var is_water: String?,
	var key_props: String?,
	var label: String?,
	var main_pic: String?,
	var model_id: String?,
	var model_name: String?,
	var order_no: String?,
	var pat_product_id: String?,
	var price: String?,
	var product_id: String?,
	var product_name: String?,
	var product_type: String?,
	var remote_port: String?,  //远程端口
	var reply: String?,  //回复
	var review_id: String?,  //评论ID
	var review_type: String?,  //评论类型
	var score: String?,  //评分
	var show_ask_btn: String?,  //是否显示提问按钮
	var sort: String?,
	var source_list: List<Source>?, //图片
	var tag_str: String?,
	var tag_type_1: String?,  //商品评论标签
	var tag_type_2: String?,
	var tag_type_4: String?,
	var tag_type_7: String?,
	var title: String?,  //评论标题
	var top: String?,
	var type_id: String?,
	var update_at: String?,
	var updated_at: String?,
	var useful_num: String?,
	var user_id: String?, //用户ID
	var user_name: String?,  //评论人姓名
	var video_direction: String?,
	var video_url: String?
) : MultiItemEntity {

	/**
	 * The adapter reads this number to pick a layout, so review_type "2" selects item type 2.
	 */
	override fun getItemType(): Int {
		// 评论类型作为条目类型，默认 3
		val cReviewType = review_type
		// Non-numeric review_type values go through StringUtils.parseInt with 3 as the default
		// argument.
		return StringUtils.parseInt(cReviewType, 3)
	}
}
