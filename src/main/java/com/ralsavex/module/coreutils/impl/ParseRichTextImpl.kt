/*
 * Splits a string into plain segments and brace-delimited segments, and colors them as Android
 * spans. split first calls containsValidRichText, and any input that fails that check comes back
 * as a single normal segment. Otherwise the segments alternate normal, rich, normal and so on,
 * always ending with a normal one. colorRichText builds on split: it appends each segment to a
 * SpannableStringBuilder and spans it with the color for its type.
 */
package com.ralsavex.module.coreutils.impl

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import com.ralsavex.module.coreutils.interf.ParseRichTextUtil

object ParseRichTextImpl: ParseRichTextUtil {

    override fun split(str: String?): List<ParseRichTextUtil.TextType>? {
        return str?.run {
            // Input with unbalanced or nested braces, such as "a{b" or "a{{b}}", is not split at
            // all.
            if (!containsValidRichText(this)) {
                return@run listOf(ParseRichTextUtil.TextType(ParseRichTextUtil.TextType.TYPE_NORMAL, this))
            }

            val textTypeList = mutableListOf<ParseRichTextUtil.TextType>()
            var top: String = this
            // Validation guarantees the braces are paired and not nested, so on each pass the
            // first '{' comes before the first '}'. The remainder after that '}' stays valid too.
            while (top.contains("{")
                && top.contains("}")
            ) {
                val indexHead = top.indexOf("{")
                val indexTail = top.indexOf("}")

                // Empty normal segments are kept; "{x}" yields "", "x" and a final "".
                val normalString = top.substring(0, indexHead)
                textTypeList += ParseRichTextUtil.TextType(
                    ParseRichTextUtil.TextType.TYPE_NORMAL,
                    normalString
                )

                top.substring(indexHead + 1, indexTail).let {
                    textTypeList += ParseRichTextUtil.TextType(
                        ParseRichTextUtil.TextType.TYPE_RICH,
                        it
                    )
                }
                top = top.substring(indexTail + 1)
            }
            // The trailing text is always added, so "a{b}c{d}" gives "a", "b", "c", "d", "".
            textTypeList += ParseRichTextUtil.TextType(ParseRichTextUtil.TextType.TYPE_NORMAL, top)
            textTypeList
        }
    }

    override fun colorRichText(
        str: String?,
        @ColorInt normalTextColorInt: Int,
        @ColorInt richTextColorInt: Int
    ): CharSequence? {
        return split(str)?.run spanner@{
            val outputSpannable = SpannableStringBuilder()
            forEach { textType ->
                outputSpannable.append(textType.text)
                // The span start is the builder length minus this segment's length, which is where
                // the text appended just above begins. An empty segment gets a zero-length span.
                if (textType.type == ParseRichTextUtil.TextType.TYPE_RICH) {
                    outputSpannable.setSpan(
                        ForegroundColorSpan(richTextColorInt),
                        outputSpannable.length - textType.text.length,
                        outputSpannable.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else {
                    outputSpannable.setSpan(
                        ForegroundColorSpan(normalTextColorInt),
                        outputSpannable.length - textType.text.length,
                        outputSpannable.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
            outputSpannable
        }
    }

    /**
     * Returns true only when at least one '{' exists and every '{' is closed by a '}' before the
     * next '{'. For example, "a{b}c" and "{}" are true. "a}b{" fails at the stray '}', and "{a"
     * fails at the end because its tag stays open.
     */
    override fun containsValidRichText(str: String?): Boolean {
        return when {
            str == null || str.isBlank() -> false

            else -> {
                var containsHeadTag = false
                var incompleteTagging = false
                for (i in str.indices) {
                    when (str[i]) {
                        '{' -> {
                            if (incompleteTagging) {
                                return false
                            }
                            // Both flags are set at once: one records that some tag was opened,
                            // and the other marks a tag as open until a '}' closes it.
                            containsHeadTag = true.also { incompleteTagging = true }
                        }
                        '}' -> {
                            if (incompleteTagging) {
                                incompleteTagging = false
                            } else {
                                return false
                            }
                        }
                    }
                }
                containsHeadTag && !incompleteTagging
            }
        }
    }
}
