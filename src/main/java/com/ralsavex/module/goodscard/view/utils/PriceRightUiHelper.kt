/*
 * Builds a two-slot array describing the text shown after a price, reusing arrays from a pool.
 * generate fills slot 0 from a valid PriceInfo, or only when that fails, slot 1 from
 * ExtraPriceInfo, struck through when needLine says so. Callers hand the array back through
 * recycle, which clears both entries before pooling it, so the array must not be read after
 * recycling.
 */
package com.ralsavex.module.goodscard.view.utils

import androidx.annotation.Size
import androidx.core.util.Pools

import com.ralsavex.module.goodscard.data.ExtraPriceInfo
import com.ralsavex.module.goodscard.data.PriceInfo

/**
 *    Desc: 处理价格后面的划线文字的效果。
 */
class PriceRightUiHelper {
    companion object {
        const val TEXT_STYLE_STRIKE_THRU = 1

        private fun generateFromPriceInfo(
            priceInfo: PriceInfo?,
            array: Array<TextUiInfo>
        ): Boolean {
            if (priceInfo == null || !priceInfo.isValid) return false
            array[0].text = priceInfo.text
            return true
        }

        private fun generateFromExtraPriceInfo(
            extraPriceInfo: ExtraPriceInfo?,
            array: Array<TextUiInfo>
        ): Boolean {
            if (extraPriceInfo == null) return false
            array[1].text = extraPriceInfo.oldPrice
            if (extraPriceInfo.needLine()) {
                array[1].textStyle = TEXT_STYLE_STRIKE_THRU
            }
            return true
        }
    }

    private val mTextUiInfoProvider = TextUiInfoProvider()

    @Size(2)
    fun generate(priceInfo: PriceInfo?, extraPriceInfo: ExtraPriceInfo?): Array<TextUiInfo> {
        val array = mTextUiInfoProvider.obtain()
        // Price info wins: a valid price gives [price text, empty], and slot 1 stays reset with
        // null text and style 0.
        if (generateFromPriceInfo(priceInfo, array)) return array
        // With an invalid price and extra info present the result is [empty, oldPrice]; with
        // neither, both slots stay empty.
        generateFromExtraPriceInfo(extraPriceInfo, array)
        return array
    }

    fun recycle(@Size(2) array: Array<TextUiInfo>) {
        mTextUiInfoProvider.recycle(array)
    }


    class TextUiInfo {
        var text: String? = null
        var textStyle: Int = 0

        fun reset() {
            text = null
            textStyle = 0
        }
    }

    class TextUiInfoProvider {
        /**
         * SimplePool keeps at most 20 released arrays and drops extras; releasing an array already
         * in the pool throws.
         */
        private val mPoll: Pools.SimplePool<Array<TextUiInfo>> = Pools.SimplePool(20)

        @Size(2)
        fun obtain(): Array<TextUiInfo> {
            // A fresh pair is allocated when the pool is empty.
            return mPoll.acquire() ?: arrayOf(TextUiInfo(), TextUiInfo())
        }

        fun recycle(@Size(2) array: Array<TextUiInfo>) {
            for (textUiInfo in array) {
                textUiInfo.reset()
            }
            mPoll.release(array)
        }
    }
}
