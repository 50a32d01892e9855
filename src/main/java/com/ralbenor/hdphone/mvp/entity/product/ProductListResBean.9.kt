package com.ralbenor.hdphone.mvp.entity.product

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain

class ProductListResBean {
    class ProductListModuleBean {
        /**
         * Every constructor parameter has a default, so Kotlin also emits a no-argument
         * constructor, which reflection-based JSON mappers need to build this bean.
         */
        data class ProductBean(
            var jumpUrl: String? = null
        ) : MultiItemEntity, BaseProductCardChain.OnProductResultType {


            /**
             * Only isFull is immutable and non-null; defaultData and modelData stay mutable and
             * may be null, so callers must null-check both before reading them.
             */
            data class RecoveryDataBean(
                var defaultData: ModelDataBean? = null,
                var modelData: ModelDataBean? = null,
                val isFull: Boolean = false
            ) {
                data class ModelDataBean(
                    val title: String? = null,
                    val des: String? = null,
                    val banner: BannerBean? = null,
                    val huixue: HuixueBean? = null,
                    val jumpUrl: String? = null,
                    val img: String? = null
                ) {
                    data class BannerBean(
                        val content: String? = null,
                        val bgColor: String? = null
                    )

                    /**
                     * Every field defaults to null, so an absent key leaves it null rather than
                     * empty.
                     */
                    data class HuixueBean(
                        val all: String? = null,
                        val replace: String? = null
                    )
                }
            }

        }
    }
}
