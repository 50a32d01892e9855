/*
 * Holds one section of the product filter panel: a price range, a list of ordinary attribute
 * values or tags, and flags for expanded display and single choice, and it hands its type to a
 * multi-item adapter to pick the layout.
 */
package com.ralbenor.hdphone.mvp.view.product

import androidx.annotation.IntDef
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean.MainBean.FilterDataBean
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean.MainBean.FilterTag
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse

data class AttributeSelectionData(
    var type: Int = 2,
    var typeTitle: String? = null,
    var maxPrice: String? = "",
    var minPrice: String? = "",
    var mDatas: List<FilterDataBean>? = null,//一般属性
    var isSpread: Boolean = false,
    var isTag: Boolean = false,
    var mTags: List<FilterTag>? = null,
    var mTagsV2: List<FilterDataBean>? = null,
    var isRadio: Boolean = false) : NewBaseResponse<AttributeSelectionData>(),MultiItemEntity{
    /**
     * Returns type unchanged, so an object built with the defaults is shown as TYPE_COMMON_BEAN
     * (2).
     */
    override fun getItemType(): Int {
        return type
    }

    /**
     * SOURCE retention means this check exists only for lint, so type itself stays an unchecked
     * Int at runtime.
     */
    @IntDef(
        SelectionType.TYPE_PRICE_BEAN,
        SelectionType.TYPE_COMMON_BEAN,
        SelectionType.TYPE_PROMOTION_BEAN
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class SelectionType{
        companion object{
            const val TYPE_PRICE_BEAN = 1
            const val TYPE_COMMON_BEAN = 2
            const val TYPE_PROMOTION_BEAN = 3//营销属性
        }
    }

}
