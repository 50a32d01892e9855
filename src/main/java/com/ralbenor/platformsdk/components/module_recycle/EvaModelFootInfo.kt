/*
 * Holds footer text, countdown, progress and button values as nullable strings that default to
 * null.
 */
package com.ralbenor.platformsdk.components.module_recycle

/**
 * Only isFixedProgress and elapsedRealtime are var, so only they can be reassigned after
 * construction.
 */
data class EvaModelFootInfo(
    val text: String? = null,
    val highlight_text: String? = null,
    val count_down: String? = null,
    val progress_type: String? = null,
    val progress_num: String? = null,
    val btn_text: String? = null,
    val btn_url: String? = null,
    var isFixedProgress: String? = null,
    var elapsedRealtime: String? = null
)
