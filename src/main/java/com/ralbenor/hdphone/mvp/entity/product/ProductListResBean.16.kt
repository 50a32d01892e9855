package com.ralbenor.hdphone.mvp.entity.product

/**
 * Response model for a product list; every field is nullable and defaulted to null, so a payload
 * that omits any key still deserializes and callers must handle null.
 */
class ProductListResBean {
    data class ErrorCorrectionModuleBean(
            val logoUrl: String? = null,
            val correctSearchWord: String? = null,
            val searchWord: String? = null,
            val keywordType: String? = null,
            val contents: List<ContentBean>? = null
    ) {
        /**
         * One styled segment of the correction message; color and type stay raw strings, unparsed
         * here.
         */
        data class ContentBean(
                val content: String? = null,
                val color: String? = null,
                val type: String? = null
        )
    }

    data class ActivityModuleBean(
            val title: String? = null,
            val adUrl: String? = null,
            val selectStatus: String? = null,
            val isList: String? = null
    )

    data class HowToChooseBubbleBean(
            val barText: TextBean? = null,
            val bubbleImg: IconBean? = null,
            val goToUrl: String? = null,
            val pointerImg: IconBean? = null
    )
}
