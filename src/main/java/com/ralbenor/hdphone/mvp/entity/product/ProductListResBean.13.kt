/*
 * Holds the nested response model for a product list: the top-level bean carries modules, and each
 * module carries ProductBean entries plus card payload classes nested inside ProductBean. Each
 * ProductBean gives its constructor moduleType as its list item type. Each ProductBean also
 * reports a fixed result type of 1 to BaseProductCardChain. Every property is nullable and
 * defaults to null.
 */
package com.ralbenor.hdphone.mvp.entity.product

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain

/**
 * Every constructor parameter defaults to null, so an instance can be built with any subset of
 * them.
 */
data class ProductListResBean(
    val moduleList: List<ProductListModuleBean>? = null,
    val operationCardCfg: OperationCardCfg? = null,
    val models: List<String>? = null,
    val notice: String? = null,
    val tabList: List<TabListBean>? = null
) {
    /**
     * This is a plain class, not a data class, so two modules with equal fields are still unequal,
     * and it has no generated copy or toString.
     */
    class ProductListModuleBean(
        val sub_module_list: List<ProductBean>? = null,
        val typeA: String? = null,
        val typeB: String? = null,
        val uuid: String? = null
    ) {
        /**
         * moduleType defaults to 0 and is fixed at construction.
         */
        class ProductBean(open val moduleType: Int = 0) : MultiItemEntity,
            BaseProductCardChain.OnProductResultType {
            /**
             * jumpUrl is the only mutable property of ProductBean and can be reassigned after
             * construction.
             */
            var jumpUrl: String? = null
            val serviceInsurance: ProductListResBean_SubModuleBean? = null
            val tagList2: List<ItemData.OtherNoticeBean>? = null
            val tagList3: List<ItemData.OtherNoticeBean>? = null
            val tagList4: List<ItemData.OtherNoticeBean>? = null

            /**
             * A bean built with moduleType = 3 reports item type 3, so a MultiItemEntity adapter
             * gives it the layout registered for type 3.
             */
            override fun getItemType(): Int {
                return moduleType
            }

            /**
             * Returns 1 for every ProductBean, whatever its moduleType.
             */
            override fun getOnProductResultType(): Int {
                return 1
            }

            data class RankInfoVo(
                val iconUrl: String? = null,
                val jumpUrl: String? = null,
                val content: String? = null,
                val bgColor: String? = null,
                val desc: String? = null
            )

            /**
             * refreshSec is a String, so callers must parse it before using it as a number of
             * seconds.
             */
            data class BatchYyData(
                val refreshSec: String? = null,
                val yyDataList: List<YyData>? = null
            )

            /**
             * buttonBgColor is the only var here, so it can be changed after the card data is
             * built.
             */
            data class ModelInfoCardData(
                val jumpUrl: String? = null,
                val buttonText: String? = null,
                val buttonColor: String? = null,
                var buttonBgColor: String? = null,
                val buttonBorder: String? = null,
                val style: String? = null,
                val modelInfo: ModelInfo? = null,
                val showLabelList: List<ShowLabelList>? = null,
                val bottomLabelList: List<ShowLabelList>? = null,
                val rankInfoVo: RankInfoVo? = null,
                val bgPic: String? = null,
                val bgPicProportion: String? = null
            )

            data class OperationCardData(
                val picUrl: String? = null,
                val picBorderColor: String? = null,
                val proportion: String? = null,
                val title: String? = null,
                val subTitle: String? = null,
                val jumpUrl: String? = null,
                val buttonText: String? = null,
                val extendText: ExtendTextData? = null,
            ) {
                data class ExtendTextData(
                    val leftText: String? = null,
                    val middleText: String? = null,
                    val rightText: String? = null
                )
            }
        }
    }
}
