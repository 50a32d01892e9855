/*
 * Binds each recommended-activity row by loading its image and sizing the image view to a fixed
 * width, with a height derived from the item's proportion.
 */
package com.ralbenor.hdphone.mvp.view.act.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.act.ProductVenueInfoBean
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.ImageUtils

class ProductVenueActivitiesAdapter(layoutResId: Int, data: List<ProductVenueInfoBean.DataBean.RecActivityBean.ListBean>?) : BaseQuickAdapter<ProductVenueInfoBean.DataBean.RecActivityBean.ListBean, BaseViewHolder?>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: ProductVenueInfoBean.DataBean.RecActivityBean.ListBean?) {
        if (item == null) return

        val imgActivity = helper?.getView<ImageView>(R.id.iv_activity)

        ImageLoaderV4.getInstance().displayImage(mContext, item.img, imgActivity)

        val defWidth = Dimen2Utils.dipToPx(mContext, 290)
        val defHeight = Dimen2Utils.dipToPx(mContext, 139)

        // Here proportion is treated as width divided by height: with defWidth at 870 px and a
        // proportion of 2.0 the height is 435 px, and a zero or negative proportion falls back to
        // the 139 dp default.
        val realHeight = if (item.proportion > 0) (defWidth / item.proportion).toInt() else defHeight

        ImageUtils.setViewSize(imgActivity, defWidth, realHeight)
    }
}
