/*
 * Binds the recommended-products card, a three-column nested grid that is built once per view and
 * refilled from the bean's recommendBeans on every bind. Taps on a grid cell go to the outer
 * callback listener with the key "clickRecommendProduct", the tapped item and its position.
 */
package com.ralbenor.hdphone.choiceness.product.adapter.model

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.home.framework.BaseCardModelChain
import com.ralbenor.hdphone.choiceness.home.framework.BaseCardModelChain.OnCardResultType
import com.ralbenor.hdphone.choiceness.product.adapter.RecommendAdapter
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBodyBean
import com.ralbenor.hdphone.mvp.view.ForbidVerticallyScrollGridLayoutManager
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener

class ChoicenessDetailRecommendModel :
    BaseCardModelChain<OnCardResultType>() {
    companion object {

    }

    override fun getLayoutRes(): Int {
        return R.layout.item_recommend_accessory_detail_v2
    }

    override fun getItemType(): Int {
        return 4
    }

    override fun bindCard(
        helper: BaseViewHolder,
        item: OnCardResultType,
        listener: IAdapterCallBackListener<Any?>?
    ) {
        if (item !is AccessoryDetailBodyBean) return
        val recommendBeans = item.recommendBeans
        val ryRecommend = helper.getView<RecyclerView>(R.id.ryRecommend)
        // The adapter exists only if an earlier bind on this view created it.
        var recommendAdapter =
            ryRecommend.adapter as? RecommendAdapter
        if (recommendAdapter == null) {
            ryRecommend.also {
                it.layoutManager = ForbidVerticallyScrollGridLayoutManager(context, 3, false, false)
                recommendAdapter = RecommendAdapter(R.layout.layout_item_recommend_accessory_detail, null).apply {
                    // The click listener is installed only when the adapter is created. It keeps
                    // the listener passed to that first bind, so later binds with a different
                    // listener do not replace it.
                    onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position: Int ->
                        val item = getItem(position)
                        // When getItem gives null for the position, no callback fires.
                        item?.let {
                            listener?.onCallBack(
                                -1,
                                "clickRecommendProduct",
                                item,
                                null,
                                position
                            )
                        }
                    }
                    bindToRecyclerView(it)
                }
            }
        }
        // Refills the grid on each bind, whether the adapter was reused or just created.
        recommendAdapter?.setNewData(recommendBeans)
    }
}
