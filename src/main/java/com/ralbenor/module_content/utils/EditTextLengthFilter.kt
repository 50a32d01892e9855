package com.ralbenor.module_content.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter that caps the weighted length of an edit field, counting a code point of 2048 or
 * above as 2 and any other as 1.
 */
class EditTextLengthFilter : InputFilter {
    private var maxLength = 0
    private var exceedListener: ExceedLengthListener? = null

    constructor(maxLength: Int) {
        this.maxLength = maxLength
    }

    constructor(maxLength: Int, exceedListener: ExceedLengthListener?) {
        this.maxLength = maxLength
        this.exceedListener = exceedListener
    }

    /**
     * Limits the weighted length of the text, see [calculateLength].
     */
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {

        // room left once the replaced range of dest is taken out
        val keep = maxLength - (calculateLength(dest, 0, dest?.length ?: 0) - calculateLength(dest, dstart, dend))

        // no room left: reject the input
        return if (keep <= 0) {
            // The listener hears of every rejection, with the text as it stood before this edit.
            exceedListener?.onLengthExceeded(dest)
            ""
        }

        // the input fits: accept it unchanged
        else if (keep >= calculateLength(source, start, end)) {
            // Returning null lets the framework insert source as given.
            null

            // only part of the input fits: keep that part
        } else {
            exceedListener?.onLengthExceeded(dest)
            truncateToLength(source, start, keep)
        }
    }


    /**
     * Weighted length of csq in [begin, end): a code point below 2048 counts 1, any other counts 2.
     */
    private fun calculateLength(csq: CharSequence?, begin: Int, end: Int): Int {
        var len = 0
        // Empty, null or reversed ranges weigh 0, and an out-of-range end is clamped to the text
        // length.
        if (csq == null || begin > end || begin >= csq.length) {
            return 0
        }
        var i = maxOf(begin, 0)
        var endI = minOf(end, csq.length)
        while (i < endI) {
            var c = csq[i].toInt()
            i++

            // join a surrogate pair into one code point
            if (Character.isHighSurrogate(c.toChar())
                    && i < endI
                    && Character.isLowSurrogate(csq[i])) {
                val y = Character.toCodePoint(c.toChar(), csq[i])
                c = y
                i++
            }
            len += if (c < 2048) {
                1
            } else {
                2
            }
        }

        return len
    }


    /**
     * Cuts the text from start so that its weighted length does not exceed keep.
     *
     * @param s      CharSequence
     * @param start  index the kept text begins at
     * @param keep   weighted length to keep, see [calculateLength]
     * @return the shortened CharSequence, s itself if keep is never reached, null for a null s or a negative start
     */
    private fun truncateToLength(s: CharSequence?, start: Int, keep: Int): CharSequence? {

        if (s == null || start < 0) {
            return null
        }
        // Surrogate pairs move begin one extra step so the kept part never ends between the two
        // halves.
        var begin = maxOf(start, 0)
        var counter = 0
        var strLen = s.length
        while (begin < strLen) {
            var y = s[begin].toInt()
            var realOffset = 1
            if (Character.isHighSurrogate(y.toChar()) && begin + 1 < strLen) {
                var nextY = s[begin + 1]
                if (Character.isLowSurrogate(nextY)) {
                    y = Character.toCodePoint(y.toChar(), nextY)
                    realOffset++
                    begin++
                }
            }
            counter += if (y < 2048) {
                1
            } else {
                2
            }

            // Stop exactly at keep, or step back over the last code point when a 2-weight one
            // would overshoot by 1.
            if (counter == keep) {
                return s.subSequence(start, begin + 1)
            } else if (counter == keep + 1) {
                return s.subSequence(start, begin + 1 - realOffset)
            }
            begin++
        }

        // If the counter never reaches keep, all of s from index 0 is returned, not only from
        // start.
        return s
    }


    interface ExceedLengthListener {
        fun onLengthExceeded(text: CharSequence?)
    }

    companion object
}
