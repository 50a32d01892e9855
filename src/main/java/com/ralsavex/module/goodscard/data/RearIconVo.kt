/*
 * Holds corner icon text whose text and border colours are parsed lazily from hex strings. Fixed
 * default colours are used when the strings are absent.
 */
package com.ralsavex.module.goodscard.data

import android.graphics.Color

import androidx.annotation.Keep

import com.ralsavex.module.coreutils.impl.UtilExport

/**
 * 角标信息
 *
 * @param textColor 字体颜色，十六进制格式
 * @param borderColor 边框颜色，十六进制格式
 * @param text 角标文字
 */
@Keep
class RearIconVo(
    private val textColor: String?,
    private val borderColor: String?,
    val text: String? = null,
) {
    /**
     * The transient delegate keeps serializers such as Gson from touching the cached colour.
     * Parsing runs once, on the first getTextColor call.
     */
    @delegate:Transient
    private val _textColor: Int
            by lazy {
                // A null textColor falls back to "#FF674B", and the same colour is also passed as
                // an int.
                UtilExport.PARSE.parseColor(textColor ?: "#FF674B", Color.parseColor("#FF674B"))
            }

    @delegate:Transient
    private val _borderColor: Int
            by lazy {
                UtilExport.PARSE.parseColor(
                    borderColor ?: "#FFCFC1",
                    Color.parseColor("#FFCFC1")
                )
            }

    constructor() : this(null, null, null)

    fun getTextColor(): Int = _textColor

    fun getBorderColor(): Int = _borderColor
}
