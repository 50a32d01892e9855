/*
 * Holds a label's raw color strings and turns each one into a color int lazily, on first read.
 */
package com.ralsavex.module.goodscard.data.element

import android.graphics.Color
import androidx.annotation.Keep
import com.ralsavex.module.coreutils.impl.UtilExport

@Keep
class LabelsInfoItem(
        val borderColor: String? = null,
        val bgColor: String? = null,
        val labelText: String? = null,
        val textColor: String? = null
) {

    /**
     * Marks the lazy delegate field transient so that serializers working on fields skip it.
     */
    @delegate:Transient
    val bgColorInt: Int by lazy {
        // A missing bgColor falls back to fully transparent.
        UtilExport.PARSE.parseColor(bgColor ?: "#00000000", 0)
    }

    @delegate:Transient
    val borderColorInt: Int by lazy {
        UtilExport.PARSE.parseColor(borderColor ?: "#111111", Color.parseColor("#111111"))
    }

    @delegate:Transient
    val textColorInt: Int by lazy {
        UtilExport.PARSE.parseColor(textColor ?: "#111111", Color.parseColor("#111111"))
    }
}
