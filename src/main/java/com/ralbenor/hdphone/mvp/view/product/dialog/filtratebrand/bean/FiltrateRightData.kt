/*
 * One row of a multi-type list. getItemType returns type so that a multi-item adapter can pick the
 * row's layout. type defaults to 0, which none of the ITEM_TYPE constants uses.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class FiltrateRightData(
    var modelInfo: FiltrateModelData? = null,
    var type: Int = 0,
    var title: String? = "",
    var groupName: String? = "",
    var showZdBtn: Boolean = false,
    var showMore: Boolean = false
) : MultiItemEntity {
    companion object {
        const val ITEM_TYPE_TITLE = 1
        const val ITEM_TYPE_GROUP_NAME = 2
        const val ITEM_TYPE_GROUP_NAME_SMALL = 3
        const val ITEM_TYPE_MODEL = 4
    }

    override fun getItemType() = type
}
