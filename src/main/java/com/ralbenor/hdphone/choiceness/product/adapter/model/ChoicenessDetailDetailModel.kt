/*
 * Binds the image-and-text detail card. The body's detailImgs are logged and then shown in a
 * nested RecyclerView through an AccessoryGraphicAdapter. The adapter, its layout manager and its
 * click listener are set up once, when the holder's RecyclerView has no such adapter yet. Each
 * later bind only swaps in the new image list. A tap reports click_detail_pic with a copy of the
 * adapter's current data and the tapped position.
 */
package com.ralbenor.hdphone.choiceness.product.adapter.model

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.home.framework.BaseCardModelChain
import com.ralbenor.hdphone.choiceness.product.adapter.AccessoryGraphicAdapter
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBodyBean
import com.ralbenor.hdphone.mvp.view.ForbidVerticallyScrollLinearLayoutManager
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.Logger2

/**
 * 精选配件详情页底部图文详情
 *
 */
class ChoicenessDetailDetailModel : BaseCardModelChain<BaseCardModelChain.OnCardResultType>() {
    /**
     * This is the tag under which the image list is logged through Logger2.
     */
    private var mTag = "ChoicenessDetailDetailModel"

    override fun bindCard(helper: BaseViewHolder, item: OnCardResultType, listener: IAdapterCallBackListener<Any?>?) {
        if (item is AccessoryDetailBodyBean) {
            val detailImgs = item.detailImgs
            // A copy of the image list, never null, for the log.
            val list = ArrayList<Any>()
            if (detailImgs != null) {
                list.addAll(detailImgs)
            }
            Logger2.d(mTag, "detailImgs=>$list")
            val ryDetail: RecyclerView = helper.getView(R.id.ryDetail)
            // A holder that was bound before still has its AccessoryGraphicAdapter, so the setup
            // below is skipped.
            var adapter: AccessoryGraphicAdapter? = ryDetail.adapter as? AccessoryGraphicAdapter
            if (adapter == null) {
                ryDetail.isNestedScrollingEnabled = false
                ryDetail.layoutManager = ForbidVerticallyScrollLinearLayoutManager(context, false, false)
                adapter = AccessoryGraphicAdapter(null)
                // The images are read from the adapter when tapped, so a reused holder reports
                // the product bound now.
                adapter.setOnItemClickListener { clicked, _, position ->
                    listener?.onCallBack(-1, "click_detail_pic", ArrayList<Any>(clicked.data), null , position)
                }
                // This attaches the adapter to ryDetail, which is what lets the cast above find it
                // on the next bind.
                adapter.bindToRecyclerView(ryDetail)
            }
            // detailImgs is passed in as it is, even when null, unlike the copy built for the log.
            adapter.setNewData(detailImgs)
        }
    }

    override fun getLayoutRes(): Int = R.layout.item_detail_accessory_detail_v2

    override fun getItemType(): Int = 2

    companion object

}
