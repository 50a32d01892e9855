/*
 * Declares the contract for brace-based rich text: a validity check, splitting into typed
 * segments, and coloring into a CharSequence. TextType pairs each segment's text with TYPE_NORMAL
 * or TYPE_RICH.
 */
package com.ralsavex.module.coreutils.interf

interface ParseRichTextUtil {

    fun containsValidRichText(str: String?): Boolean

    /**
     * 按 {} 拆分为普通文本和富文本片段
     */
    fun split(str: String?): List<TextType>?

    /**
     * 分别为普通文本和富文本片段着色
     */
    fun colorRichText(
            str: String?,
            normalTextColorInt: Int,
            richTextColorInt: Int
    ): CharSequence?

    class TextType(
            val type: Int,
            val text: String
    ) {
        // Implementations compare type against these constants to choose each segment's color.
        companion object {
            /**
             * 普通文本
             */
            const val TYPE_NORMAL = 0

            /**
             * 富文本
             */
            const val TYPE_RICH = 1
        }
    }
}
