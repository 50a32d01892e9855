/*
 * Describes one button by type and text; list and btn_tips stay reassignable after construction.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class EvaButtonInfo(
    val btn_type : String? = null,
    val btn_text : String? = null,
    var list : MutableList<String>? = null,
    var btn_tips : String? = null
)
