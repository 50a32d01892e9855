/*
 * Binds a home card with a title and a two-column grid built from pic_list. bindCard returns early
 * without card_data_nine, sets a rounded background, and hides an empty title. The grid's adapter,
 * two-column layout manager and spacing decoration are set up only the first time the RecyclerView
 * is seen; every later bind just hands the new pic_list to that adapter.
 */
package com.ralbenor.hdphone.choiceness.home.framework.model

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean
import com.ralbenor.hdphone.choiceness.home.framework.BaseCardModelChain
import com.ralbenor.hdphone.choiceness.home.view.adapter.ChoicenessHomeRecommendCard9ContentAdapter
import com.ralbenor.hdphone.mvp.view.ForbidVerticallyScrollGridLayoutManager
import com.ralbenor.module_share.R
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.DrawableTools

class ChoicenessHomeRecommendCard9Model :
    BaseCardModelChain<ChoicenessHomeRecommendBean>() {
    override fun getLayoutRes(): Int {
        return com.ralbenor.hdphone.R.layout.choiceness_home_recommend_card9
    }

    override fun getItemType(): Int {
        return 9
    }

    override fun bindCard(
        helper: BaseViewHolder, item: ChoicenessHomeRecommendBean,
        listener: IAdapterCallBackListener<Any?>?
    ) {
        // Without card_data_nine the holder keeps its earlier content.
        if (item.curCard == null || item.curCard
                ?.card_data_nine == null
        ) {
            return
        }
        helper.itemView.background = DrawableTools.createSolidCornerDrawable(
            helper.itemView.context,
            -0x1, 8f
        )
        val cardDataNine: ChoicenessHomeRecommendBean.Card9Bean? =
            item.curCard
                ?.card_data_nine
        helper.setText(R.id.tv_title, cardDataNine!!.title)
            .setGone(R.id.tv_title, !BeanUtils.isEmpty(cardDataNine.title))
        // The presence of the adapter on this RecyclerView guards the one-time setup below.
        // Running that setup again would add a second decoration and double the gaps.
        val recyclerView = helper.getView<RecyclerView>(com.lanmetra.module_repair.R.id.rv_content)
        var adapter = if (recyclerView.adapter is ChoicenessHomeRecommendCard9ContentAdapter) recyclerView.adapter as ChoicenessHomeRecommendCard9ContentAdapter? else null
        if (adapter == null) {
            // The tag is written only at adapter creation and keeps the first bound title.
            recyclerView.tag = cardDataNine.title
            adapter = ChoicenessHomeRecommendCard9ContentAdapter()
            adapter.bindToRecyclerView(recyclerView)
            // The callback listener is attached only here, so a listener passed on later binds
            // does not reach the adapter.
            adapter.setCallbackListener(listener)
            recyclerView.layoutManager =
                ForbidVerticallyScrollGridLayoutManager(
                    recyclerView.context,
                    2, false, false
                )
            recyclerView.addItemDecoration(
                object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // Odd adapter positions such as 1 and 3 get an 8dp left gap, and even ones
                        // get none. A view with position -1 counts as odd, because -1 % 2 is -1.
                        super.getItemOffsets(outRect, view, parent, state)
                        // Items in the second column get a left gap; every item gets a bottom gap
                        outRect.left =
                            if (parent.getChildAdapterPosition(view)
                                % 2 != 0
                            ) Dimen2Utils.dpToPx(
                                recyclerView.context, 8f
                            ) else 0
                        outRect.bottom = Dimen2Utils.dpToPx(recyclerView.context, 8f)
                    }
                })
            recyclerView.setNestedScrollingEnabled(false)
        }
        // The full list in the reused adapter is replaced with this card's pic_list.
        adapter.setNewData(cardDataNine.pic_list)
    }
}
