/*
 * Groups current and past EvaModelInfo entries, tab labels, a title and a header button link, with
 * every field defaulting to null.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class EvaModelCard(
    val history_eva_models: List<EvaModelInfo>? = null,
    val tabs: List<String>? = null,
    val current_model_info: EvaModelInfo? = null,
    val head_btn_text: String? = null,
    val head_btn_url: String? = null,
    val title: String? = null
)
