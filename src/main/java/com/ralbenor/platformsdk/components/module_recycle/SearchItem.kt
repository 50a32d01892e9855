/*
 * Immutable value holding an optional brand id, model id and model name; equality compares all
 * three, and each defaults to null.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class SearchItem(
	val brand_id: String? = null,
	val model_id: String? = null,
	val model_name: String? = null
)
