/*
 * Renders a card's icon list as a fixed four-column grid inside a nested RecyclerView. bindCard
 * hides the grid first and shows it only when the current card has an icon_list. On the first bind
 * of a given view it creates the adapter, a non-scrolling grid layout manager and a divider
 * decoration. Later binds of the same recycled view reuse that adapter and only replace its data.
 */
package com.ralbenor.hdphone.choiceness.home.framework.model

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean
import com.ralbenor.hdphone.choiceness.home.framework.BaseCardModelChain
import com.ralbenor.hdphone.choiceness.home.view.adapter.ChoicenessHomeClassifyV2Adapter
import com.ralbenor.hdphone.utils.DimenUtil
import com.ralbenor.module_lease.widget.DefaultItemDecoration
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener

class ChoicenessHomeRecommendClassifyModel :
    BaseCardModelChain<ChoicenessHomeRecommendBean>() {
    override fun getLayoutRes(): Int = R.layout.choiceness_home_recommend_classify

    override fun getItemType(): Int = 3

    override fun bindCard(
        helper: BaseViewHolder, item: ChoicenessHomeRecommendBean,
        listener: IAdapterCallBackListener<Any?>?
    ) {
        val curCard = item.curCard
        val iconList = curCard?.icon_list
        val recyclerView = helper.getView<RecyclerView>(R.id.rv_classify)
        // Hiding first means a recycled holder whose new item has no icon list does not keep
        // showing the previous card's icons.
        recyclerView.visibility = View.GONE
        if (iconList != null) {
            recyclerView.visibility = View.VISIBLE
            // Despite its name, this holds the view's current adapter. Null marks a view that has
            // not been set up yet, so the setup branch runs once per RecyclerView instance.
            val layoutManager = recyclerView.adapter
            val adapter: ChoicenessHomeClassifyV2Adapter
            if (layoutManager == null) {
                adapter = ChoicenessHomeClassifyV2Adapter().also {
                    // The listener is attached only at first setup. Later binds reuse the adapter
                    // that keeps the listener from that first bind.
                    it.setCallBackListener(listener)
                }
                recyclerView.adapter = adapter
                recyclerView.layoutManager =
                    object : GridLayoutManager(recyclerView.context, 4) {
                        override fun canScrollVertically(): Boolean {
                            return false
                        }

                        override fun canScrollHorizontally(): Boolean {
                            return false
                        }
                    }
                recyclerView.isNestedScrollingEnabled = false
                // The decoration is added only during first setup, so repeated binds do not stack
                // decorations. It takes two 5dp sizes, a light grey colour and white.
                recyclerView.addItemDecoration(
                    DefaultItemDecoration(
                        Color.parseColor("#F9F9F9"),
                        DimenUtil.dp2px(recyclerView.context, 5f),
                        DimenUtil.dp2px(recyclerView.context, 5f),
                        Color.WHITE
                    )
                )
            } else adapter = layoutManager as ChoicenessHomeClassifyV2Adapter
            // The icon list replaces the adapter's contents on every bind. An empty list leaves
            // the grid visible with no items.
            adapter.setNewData(iconList)
        }
    }
}
