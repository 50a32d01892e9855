/*
 * Binds the related-content recommendation card when the body carries contentRecommend. Its title
 * goes to tvTitle and its list to a horizontal RecyclerView, whose adapter, layout manager and
 * spacing decoration are built on the first bind and reused on later binds of the same holder. A
 * tap on an item reports click_content_recommend_item with the tapped ListBean and its index in
 * the inner list. A tap on tvMore reports click_content_recommend_more with the whole body and the
 * card's position. A body without contentRecommend leaves the views as they were.
 */
package com.ralbenor.hdphone.choiceness.product.adapter.model

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.home.framework.BaseCardModelChain
import com.ralbenor.hdphone.choiceness.product.adapter.AccessoryContentRecommendAdapter
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBodyBean
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.ViewBindUtil

/**
 * 精选配件详情页相关内容推荐
 *
 */
class ChoicenessDetailContentRecommendModel : BaseCardModelChain<BaseCardModelChain.OnCardResultType>() {
    override fun bindCard(helper: BaseViewHolder, item: OnCardResultType, listener: IAdapterCallBackListener<Any?>?) {
        if (item is AccessoryDetailBodyBean) {
            val contentRecommend = item.contentRecommend
            if (contentRecommend != null) {
                helper.setText(R.id.tvTitle, contentRecommend.title)
                val ry: RecyclerView = helper.getView(R.id.ry)
                var adapter: AccessoryContentRecommendAdapter? = ry.adapter as? AccessoryContentRecommendAdapter
                if (adapter == null) {
                    adapter = AccessoryContentRecommendAdapter()
                    ry.adapter = adapter
                    ry.isNestedScrollingEnabled = false
                    ry.layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                        override fun setInitialPrefetchItemCount(itemCount: Int) {
                            // Whatever count the RecyclerView asks for, three items are prefetched
                            // when the row first lays out.
                            super.setInitialPrefetchItemCount(3)
                        }

                        override fun canScrollVertically(): Boolean = false
                    }
                    ry.addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                            super.getItemOffsets(outRect, view, parent, state)
                            // The first item gets a 16 dp left margin and every item gets a 10 dp
                            // right margin. With three items the row reads 16, item, 10, item, 10,
                            // item, 10 dp.
                            outRect.left = if (parent.getChildAdapterPosition(view) == 0) Dimen2Utils.dpToPx(context, 16f) else 0
                            outRect.right = Dimen2Utils.dpToPx(context, 10f)
                        }
                    })
                }
                adapter?.setNewData(contentRecommend.list)
                // This is registered again on each bind, so taps report to the listener passed in
                // most recently.
                adapter?.setOnItemClickListener { adp, _, position ->
                    if (BeanUtils.containIndex(adp.data, position)) {
                        val any = adp.data[position]
                        if (any is AccessoryDetailBean.ContentRecommend.ListBean) {
                            // Unlike the More button, this passes the index inside the horizontal
                            // list, not the card's adapter position.
                            listener?.onCallBack(-1, "click_content_recommend_item", adp.data[position] as AccessoryDetailBean.ContentRecommend.ListBean, null, position)
                        }
                    }
                }
                // This is set on every bind, and helper.adapterPosition is read when the tap
                // happens, not when the listener is set.
                ViewBindUtil.setNoFastClickListener(helper.getView(R.id.tvMore), View.OnClickListener {
                    listener?.onCallBack(-1, "click_content_recommend_more", item, null, helper.adapterPosition)
                })
            }
        }
    }

    override fun getLayoutRes(): Int = R.layout.accessory_recycle_item_content_recommend_v2

    override fun getItemType(): Int = 7

    companion object

}
