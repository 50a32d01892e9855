/*
 * Holds one row of the filter-condition list: its kind, title, price bounds, and either attribute
 * data or tags, plus spread, tag and radio flags. The multi-type list adapter reads the kind
 * through getItemType, so each row's layout follows its type value.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratecondition

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.liveplayermodule.mvp.entity.FilterPropertyBean
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse

data class AttributeSelectionData constructor(var type: Int = SelectionType.TYPE_COMMON_BEAN
        , var typeTitle: String? = null//标题
        , var maxPrice: String? = ""
        , var minPrice: String? = ""
        , var mDatas:List<FilterPropertyBean.MainBean.FilterDataBean>? = null
        , var isSpread: Boolean = false
        , var isTag: Boolean = false
        , var mTags:List<FilterPropertyBean.MainBean.FilterTag>? = null
        , var isRadio: Boolean = false
):NewBaseResponse<AttributeSelectionData>(),MultiItemEntity{

    override fun getItemType(): Int = type

    /**
     * Source retention drops this annotation after compiling; only its companion constants 1, 2
     * and 3 are used, as values of type.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class SelectionType{
        companion object {
            const val TYPE_PRICE_BEAN = 1
            const val TYPE_COMMON_BEAN = 2
            const val TYPE_PROMOTION_BEAN = 3
        }
    }
}
