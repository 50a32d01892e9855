/*
 * Binds the top recommended-products card, which shows either skeleton placeholders or the loaded
 * product list in a three-column nested grid. The grid and its RecommendTopAdapter are set up on
 * the first bind of a view, and later binds reuse them. A skeleton screen shown on one bind is
 * kept in the RecyclerView's tag so the next bind can hide it before deciding what to show. The
 * bean's isRequest flag chooses between placeholders and data.
 */
package com.ralbenor.hdphone.choiceness.product.adapter.model

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.home.framework.BaseCardModelChain
import com.ralbenor.hdphone.choiceness.home.framework.BaseCardModelChain.OnCardResultType
import com.ralbenor.hdphone.choiceness.product.adapter.RecommendTopAdapter
import com.ralbenor.hdphone.choiceness.product.adapter.decoration.ChoiceRecommendItemDecoration
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBodyBean
import com.ralbenor.hdphone.mvp.view.ForbidVerticallyScrollGridLayoutManager
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.BeanUtils

class ChoicenessDetailRecommendTopModel : BaseCardModelChain<OnCardResultType>() {
    companion object {

    }

    override fun getLayoutRes(): Int {
        return R.layout.item_recommend_accessory_detail_top
    }

    override fun getItemType(): Int {
        return 10
    }

    override fun bindCard(
        helper: BaseViewHolder,
        item: OnCardResultType,
        listener: IAdapterCallBackListener<Any?>?
    ) {
        val recommendTopRyc = helper.getView<RecyclerView>(R.id.ryRecommendTop)
        val mTvTitle = helper.getView<TextView>(com.ralbenor.module_share.R.id.tv_title)
        // Setup runs only while no adapter is attached, which is the first bind on this view. The
        // item decoration is added here once, so it does not stack up on rebinding.
        if (recommendTopRyc?.adapter == null) {
            if (recommendTopRyc.adapter !is RecommendTopAdapter) {
                recommendTopRyc.layoutManager = ForbidVerticallyScrollGridLayoutManager(context, 3, false, false)
                recommendTopRyc.addItemDecoration(ChoiceRecommendItemDecoration())
                val recommendTopAdapter =
                    RecommendTopAdapter(R.layout.access_recycle_item_product_recommend_top, null)
                // Taps forward the product to the outer listener with the key
                // "clickRecommendProductTop". The listener captured is the one from this first
                // bind.
                recommendTopAdapter.onItemClickListener =
                    BaseQuickAdapter.OnItemClickListener { _, _, position: Int ->
                        val product = recommendTopAdapter.getItem(
                            position
                        )
                        if (product != null) {
                            listener?.onCallBack(
                                -1,
                                "clickRecommendProductTop",
                                product,
                                null,
                                position
                            )
                        }
                    }
                recommendTopAdapter.bindToRecyclerView(recommendTopRyc)
                recommendTopRyc.isNestedScrollingEnabled = false
                recommendTopRyc.setHasFixedSize(true)
            }
        }
        // Runs on every bind before the item is checked, so a skeleton from a previous bind is
        // removed even if this bind returns early. Clearing the tag stops the same screen from
        // being hidden twice.
        if (recommendTopRyc.tag is RecyclerViewSkeletonScreen) {
            val skeletonScreen =
                recommendTopRyc.tag as RecyclerViewSkeletonScreen
            skeletonScreen.hide()
            recommendTopRyc.tag = null
        }
        if (item !is AccessoryDetailBodyBean) return
        val recommendProductBeans = item.recommendProductBeans
            ?: return
        if (recommendProductBeans.isRequest) {
            val product_data = recommendProductBeans.product_data ?: return
            mTvTitle.text = product_data.title
            val list = product_data.list
            // With no products, the row's visibility is left as it was and the grid keeps its old
            // list.
            if (BeanUtils.isEmpty(list)) return
            val view = helper.itemView
            view.visibility = View.VISIBLE
            if (recommendTopRyc.adapter is RecommendTopAdapter) {
                (recommendTopRyc.adapter as RecommendTopAdapter).setNewData(list)
            }
        } else {
            // In the placeholder branch the grid gets a plain three-column GridLayoutManager.
            // Skeleton then shows six copies of the placeholder layout in place of the real
            // adapter, which hide() later restores.
            recommendTopRyc.layoutManager = GridLayoutManager(context, 3)
            val builder = Skeleton.bind(recommendTopRyc)
                .adapter(recommendTopRyc.adapter)
                .color(R.color.color_a2ffffff)
                .angle(0)
                .duration(800)
                .count(6)
                .load(R.layout.access_recycle_item_product_recommend_top_pre)
            recommendTopRyc.tag = builder.show()
        }
    }
}
