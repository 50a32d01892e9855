/*
 * Same row shape as FiltrateRightData but carrying FiltrateModelDataV3. getItemType returns the
 * constructor's type, and only showMore is mutable.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand

import com.chad.library.adapter.base.entity.MultiItemEntity

class FiltrateRightDataV3(
    val modelInfo: FiltrateModelDataV3? = null,
    val type: Int = 0,
    val title: String? = "",
    val groupName: String? = "",
    val showZdBtn: Boolean = false,
    var showMore: Boolean = false
) : MultiItemEntity {

    companion object {}

    override fun getItemType(): Int {
        return type
    }

}
