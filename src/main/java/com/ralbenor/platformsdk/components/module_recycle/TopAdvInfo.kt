/*
 * Immutable value grouping a title, image URLs, colour strings and a nested AdvItemInfo list;
 * every field is nullable and defaults to null.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class TopAdvInfo(
	val com_photo_id: String? = null,
	val title: String? = null,
	val img_url: String? = null,
	val aspect_ratio: String? = null,
	val state_img: String? = null,
	val state_color: String? = null,
	val font_color: String? = null,
	val adv_list: List<AdvItemInfo>? = null
)
