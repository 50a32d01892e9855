package com.ralbenor.hdphone.mvp.entity.product

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain

class ProductListResBean {

    class ProductListModuleBean {

        /**
         * Implements MultiItemEntity so a multi-type list adapter can choose a layout per item;
         * OutCardDataBean and RecYourLikeDataBean are nested inside it.
         */
        class ProductBean : MultiItemEntity, BaseProductCardChain.OnProductResultType {

        /**
         * Every field is nullable with a null default, so a missing title, colour or content list
         * arrives as null and readers must check for it.
         */
        data class OutCardDataBean(
            val title: String? = null,
            val bgColor: String? = null,
            val content: MutableList<ContentBean>? = null
        ) {

            data class ContentBean(
                val keyword: String? = null,
                val typeId: String? = null,
                val brandId: String? = null,
                val modelId: String? = null,
                val pnid: String? = null,
                val pvid: String? = null,
                val props: String? = null,
                val combineType: String? = null,
                val fillColor: String? = null,
                val fontColor: String? = null, /*字体颜色*/
                val typeName: String? = null,
                val brandName: String? = null,
                val modelName: String? = null,
                val sf: String? = null,
                var contentType: String? = null
            )

        }

        data class RecYourLikeDataBean(
            val title: String? = null,
        )

        }
    }
}
