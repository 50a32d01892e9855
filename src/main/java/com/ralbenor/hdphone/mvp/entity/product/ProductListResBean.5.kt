package com.ralbenor.hdphone.mvp.entity.product

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain

class ProductListResBean {
    class ProductListModuleBean {

        /**
         * Implements MultiItemEntity so a multi-type list adapter can choose a layout for each
         * product.
         */
        class ProductBean : MultiItemEntity, BaseProductCardChain.OnProductResultType {

            class MainPicInfoBean {

                class CoverBean {

                    // Combined logo on the product cover: a background image with
                    // content on its left and right sides
                    data class CombinationLogoBean(
                        val bgUrl: IconBean? = null,
                        val rightContent: RightContentBean? = null,
                        val leftContent: LeftContentBean? = null
                    ) {

                        /**
                         * All fields are nullable and default to null, so a sparse or empty logo
                         * still builds and readers must null-check every value.
                         */
                        data class RightContentBean(
                            val top: String? = null,
                            val left: String? = null,
                            val right: String? = null,
                            val text: String? = null,
                            val fontColor: String? = null
                        )

                        data class LeftContentBean(
                            val fullPrice: String? = null,
                            val reducePrice: String? = null,
                            val number: ContentBean? = null,
                            val des: ContentBean? = null
                        ) {

                            /**
                             * Each value is optional. A null fontColor leaves the colour choice to
                             * whoever renders the text.
                             */
                            data class ContentBean(
                                val text: String? = null,
                                val fontColor: String? = null
                            )
                        }
                    }
                }
            }

            /**
             * Unlike the beans nested in CoverBean, this is a plain class rather than a data
             * class, so two instances with equal fields are still unequal and there is no copy().
             * Every field may be null.
             */
            class PriceInfoBean(
                val price: PriceBean? = null,
                val tag: TagBean? = null,
                val contrast: ContrastBean? = null,
                val tagNew: TagNewBean? = null
            )
        }
    }
}
