package com.ralbenor.hdphone.mvp.entity.product

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain

class ProductListResBean {
    /**
     * 商品列表
     */
    class ProductListModuleBean {
        /**
         * 商品详情
         */
        class ProductBean : MultiItemEntity, BaseProductCardChain.OnProductResultType {

            /**
             * Private with no accessor here, so it is set only by the deserializer or reflection;
             * it is separate from TagModule.jumpUrl.
             */
            private var jumpUrl: String? = null

            /**
             * 主标题
             */
            val productInfo: MainProductInfoBean? = null

            /**
             * Every field defaults to null, so a payload that leaves out any key still parses, and
             * callers must null-check each one.
             */
            data class MainProductInfoBean(
                /**
                 * 标签
                 */
                val tagLogo: List<IconBean>? = null,
                /**
                 * 产品名称
                 */
                val productName: String? = null,
                /**
                 * 标签
                 */
                val property: List<TextBean>? = null,
                /**
                 * 最低价
                 */
                val lowestPrice: LowestPriceTextBean? = null,
                /**
                 * 标签
                 */
                val tagList: List<LowestPriceTextBean>? = null,
                /**
                 * 产品标签
                 */
                val tagModule :TagModule?= null
            ) {

                /**
                 * isShow is a String rather than a Boolean, so the visibility check has to compare
                 * text values.
                 */
                data class LowestPriceTextBean(
                    /**
                     * 文本
                     */
                    val text: String? = null,
                    /**
                     * 文本 颜色
                     */
                    val textColor: String? = null,
                    /**
                     * 是否显示
                     */
                    val isShow: String? = null
                )


                /**
                 * This reuses LowestPriceTextBean for its tags, so each tag carries text, colour
                 * and a visibility flag. rightIconProportion is also kept as a String.
                 */
                data class TagModule(
               val jumpUrl:String? = null,
               val rightIcon:String? = null,
               val rightIconProportion:String? = null,
               val tagList: List<LowestPriceTextBean>? = null
                )
            }


        }
    }
}
