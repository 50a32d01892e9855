/*
 * Carries one model's display data as nullable strings, price included, each defaulting to null,
 * so a no-argument instance has every field null.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class LastLocalModel(
    val model_id: String? = null,
    val model_name: String? = null,
    val model_img: String? = null,
    val price: String? = null,
    val btn_text: String? = null,
    val jump_url: String? = null,
    val icon_text: String? = null,
    val price_title: String? = null,
    val animate_url: String? = null
)
