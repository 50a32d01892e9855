/*
 * Carries optional click-tracking fields, together with a click handler and a result action. A
 * Builder offers chained setters. The sortName argument is cut to its first 20 characters before
 * it is stored. build passes every builder field to the constructor, so the trim applies to built
 * objects as well.
 */
package com.ralsavex.zpm

import android.view.View

class ClickCommonParams(
    sortName: String? = null,
    val jumpUrl: String? = null,
    private val jumpPageQuery: String? = null,
    val infoId: String? = null,
    val postId: String? = null,
    val firsttab: String? = null,
    val extraCustomParams: Map<String, String>? = null,
    val onClick: ((View) -> Unit)? = null,
    val execution: ResultExecution? = null,
) {
    /**
     * Example: a 26-letter alphabet string is stored as its first 20 letters,
     * "abcdefghijklmnopqrst"; null and shorter names are kept as given.
     */
    val sortName: String? = if (sortName != null && sortName.length > 20) {
        sortName.substring(0, 20)
    } else sortName

    /**
     * Each constant carries a lowercase tag without separators; ADD_TO_CART's tag is "addtocart".
     */
    enum class ResultExecution(val value: String) {
        COLLECT("collect"), SHARE("share"), MESSAGE("message"), ADD_TO_CART("addtocart"), BUY("buy"), PAY(
            "pay"
        )
    }

    /**
     * Every field starts as null and is only set by the setters below; each setter returns the
     * builder so calls can be chained.
     */
    class Builder() {
        private var sortName: String? = null
        private var jumpUrl: String? = null
        private var jumpPageQuery: String? = null
        private var infoId: String? = null
        private var postId: String? = null
        private var firsttab: String? = null
        private var extraCustomParams: Map<String, String>? = null
        private var onClick: ((View) -> Unit)? = null
        private var execution: ResultExecution? = null

        fun build(): ClickCommonParams {
            return ClickCommonParams(
                sortName = sortName,
                jumpUrl = jumpUrl,
                jumpPageQuery = jumpPageQuery,
                infoId = infoId,
                postId = postId,
                firsttab = firsttab,
                extraCustomParams = extraCustomParams,
                onClick = onClick,
                execution = execution,
            )
        }


        fun setSortName(sortName: String?): Builder {
            this.sortName = sortName
            return this
        }

        fun setFirsttab(firsttab: String?): Builder {
            this.firsttab = firsttab
            return this
        }
    }

    override fun toString(): String {
        // The execution field prints as the enum constant's name, not its tag, and onClick prints
        // as the lambda's default string.
        return "clickCommonParams{sortName:$sortName, jumpUrl:$jumpUrl, jumpPageQuery:$jumpPageQuery, infoId:$infoId, postId:$postId,firsttab:$firsttab, extraCustomParams:$extraCustomParams, onClick:$onClick, execution:$execution}"
    }


}
