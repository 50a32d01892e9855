/*
 * Binds the card of item type 10, which is an optional title over a two-column grid of pictures on
 * a white rounded background. The inner RecyclerView is set up once, with its adapter, grid
 * layout, spacing decoration and listener, the first time a view holder is bound. Later binds of a
 * recycled holder only replace the picture list, so the listener from the first bind stays in use.
 */
package com.ralbenor.hdphone.choiceness.home.framework.model

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean
import com.ralbenor.hdphone.choiceness.home.framework.BaseCardModelChain
import com.ralbenor.hdphone.choiceness.home.view.adapter.ChoicenessHomeRecommendCard10ContentAdapter
import com.ralbenor.hdphone.mvp.view.ForbidVerticallyScrollGridLayoutManager
import com.ralbenor.module_share.R
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.DrawableTools

/**
 * 标题加两列图片的卡片
 */
class ChoicenessHomeRecommendCard10Model : BaseCardModelChain<ChoicenessHomeRecommendBean>() {
    override fun getLayoutRes(): Int {
        return com.ralbenor.hdphone.R.layout.choiceness_home_recommend_card10
    }

    override fun bindCard(helper: BaseViewHolder, item: ChoicenessHomeRecommendBean,
                         listener: IAdapterCallBackListener<Any?>?) {
        // Cards without card_data_ten are skipped, and the view keeps whatever state it had.
        if (item.curCard?.card_data_ten == null)  return
        val data: ChoicenessHomeRecommendBean.Card10Bean = item.curCard?.card_data_ten!!
        helper.itemView.let {
            // The background drawable is rebuilt on every bind: solid white with 8 dp corners.
            it.setBackground(DrawableTools.createSolidCornerDrawable(it.context,
                Color.WHITE, 8f))
        }
        helper.setText(R.id.tv_title, data.title)
            .setGone(R.id.tv_title, !BeanUtils.isEmpty(data.title))
        val rvContent = helper.getView<RecyclerView>(com.lanmetra.module_repair.R.id.rv_content)
        // An existing adapter means this holder was already configured, so the block below runs
        // once per RecyclerView.
        var adapter = rvContent.adapter as? ChoicenessHomeRecommendCard10ContentAdapter
        if (adapter == null) {
            rvContent.tag = data.title
            adapter = ChoicenessHomeRecommendCard10ContentAdapter()
            adapter.bindToRecyclerView(rvContent)
            adapter.setCallBackListener(listener)
            // This is a two-column grid.
            rvContent.layoutManager = ForbidVerticallyScrollGridLayoutManager(rvContent.context,
                2, false, false)
            rvContent.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View,
                    parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val position = parent.getChildAdapterPosition(view)
                    // Odd adapter positions are the right column and get an 8 dp left gap. For
                    // example, positions 0 and 1 get 0 and 8 dp. Every cell gets 8 dp below it.
                    outRect.left = if (position % 2 != 0)
                        Dimen2Utils.dpToPx(rvContent.context, 8f) else 0
                    outRect.bottom = Dimen2Utils.dpToPx(rvContent.context, 8f)
                }
            })
            // Disabling nested scrolling keeps the inner grid from handling scroll separately from
            // the outer list.
            rvContent.isNestedScrollingEnabled = false
        }
        // Each bind replaces the grid contents with this card's pictures.
        adapter.setNewData(data.pic_list)

    }

    override fun getItemType(): Int {
        return 10
    }

}
