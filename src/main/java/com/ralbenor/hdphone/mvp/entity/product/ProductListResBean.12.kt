package com.ralbenor.hdphone.mvp.entity.product

import android.graphics.drawable.Drawable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain

class ProductListResBean {

    companion object {
        /**
         * Whether the given product type is in the list of supported product types.
         */
        @JvmStatic
        fun isUsefulProductType(type: Int): Boolean {
            // Membership is decided only by productTypeList, which is not declared in this class;
            // a type absent from that list returns false even if a card exists for it.
            return productTypeList.contains(type)
        }
    }

    /**
     * 商品列表模块
     */
    class ProductListModuleBean {
        class ProductBean : MultiItemEntity, BaseProductCardChain.OnProductResultType {

            private var jumpUrl: String? = null

            /**
             * isHome defaults to true, so callers outside the home screen must set it explicitly.
             */
            data class OtherParamsBean(var bg: Drawable? = null, var footerStatus: Int = 0, var operationModule: String? = null, var isRecommend: Boolean = false, var isHome: Boolean = true)

            data class MineRecommendCardBean(var title: String? = null, var titleTag: String? = null)

            data class YyData(val type: String? = null, val jumpUrl: String? = null, val img: IconBean? = null, val button: PriceInfoBean.TagBean? = null) {

                companion object {
                    /**
                     * Compared as strings, so YyData.type must carry the exact text "1" or "2"; a
                     * null or other value matches neither constant.
                     */
                    const val TYPE_ALL_IMG = "1"
                    const val TYPE_HAVE_MARK = "2"
                }
            }

            data class MindPush(val jumpUrl: String? = null, val proportion: String? = null, val url: String? = null)
        }
    }
}
