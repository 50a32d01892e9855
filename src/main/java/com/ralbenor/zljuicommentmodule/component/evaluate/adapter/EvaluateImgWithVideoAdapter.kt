/*
 * Binds each row of a mixed image and video list by handing the row's icon and play ImageViews,
 * the whole data list and the adapter position to an external callback, which does all the
 * drawing.
 */
package com.ralbenor.zljuicommentmodule.component.evaluate.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.zljuicommentmodule.R
import com.ralbenor.zljuicommentmodule.component.evaluate.EvaluateContentCom

/**
 * 评论 - 图片和视频混合的图片列表适配器
 *
 */
class EvaluateImgWithVideoAdapter<T> : BaseQuickAdapter<T, BaseViewHolder>
(R.layout.ui_evaluate_recycle_item_img_with_video) {
    private var callBack: EvaluateContentCom.CallBack<T>? = null

    override fun convert(helper: BaseViewHolder?, item: T) {
        // If setCallBack was never called, rows are left as the layout inflates them; a null
        // holder passes null views and a null position.
        callBack?.onItemClick(helper?.getView<ImageView>(R.id.iv_icon), helper?.getView<ImageView>(R.id.iv_play), mData,helper?.adapterPosition)
    }

    fun setCallBack(callBack: EvaluateContentCom.CallBack<T>?) {
        this.callBack = callBack
    }
}
