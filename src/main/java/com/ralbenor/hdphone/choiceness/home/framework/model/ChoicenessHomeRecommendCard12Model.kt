/*
 * Binds the card whose item type is 12. It gives the card a white rounded background, shows the
 * title only when it is non-empty, and fills an inner grid list from pic_list. The inner
 * RecyclerView keeps its adapter across binds. So the adapter and its layout manager are set up on
 * the first bind of a view, and each later bind of a recycled holder only swaps the data in.
 */
package com.ralbenor.hdphone.choiceness.home.framework.model

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean
import com.ralbenor.hdphone.choiceness.home.framework.BaseCardModelChain
import com.ralbenor.hdphone.choiceness.home.view.adapter.ChoicenessHomeRecommendCard12ContentAdapter
import com.ralbenor.hdphone.mvp.view.ForbidVerticallyScrollGridLayoutManager
import com.ralbenor.module_share.R
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.DrawableTools

class ChoicenessHomeRecommendCard12Model : BaseCardModelChain<ChoicenessHomeRecommendBean>() {
    override fun getItemType(): Int = 12

    override fun getLayoutRes(): Int = com.ralbenor.hdphone.R.layout.choiceness_home_recommend_card12

    override fun bindCard(
        helper: BaseViewHolder,
        item: ChoicenessHomeRecommendBean,
        listener: IAdapterCallBackListener<Any?>?
    ) {
        helper.let { holder ->
            val contendCard = item.curCard ?: return
            //加载数据
            val card_data_twelve = contendCard.card_data_twelve ?: return
            contendCard.let {
                holder.itemView.background =
                    DrawableTools.createSolidCornerDrawable(holder.itemView.context, Color.WHITE, 8F)
                //标题
                holder.setText(R.id.tv_title, card_data_twelve.title)
                    .setGone(R.id.tv_title, !BeanUtils.isEmpty(card_data_twelve.title))
                //内容
                val rv = holder.getView<RecyclerView>(com.lanmetra.module_repair.R.id.rv_content)
                // A failed cast gives null, which marks a view that has not been set up yet. The
                // tag and the listener are written only in this branch, so they stay as they were
                // for the first card this view showed.
                var adapter = rv.adapter as? ChoicenessHomeRecommendCard12ContentAdapter
                if (adapter == null) {
                    rv.tag = card_data_twelve.title
                    adapter = ChoicenessHomeRecommendCard12ContentAdapter()
                    adapter.bindToRecyclerView(rv)
                    adapter.setCallBackListener(listener)
                    val layoutManager = ForbidVerticallyScrollGridLayoutManager(
                        holder.itemView.context,
                        3, false, false
                    )
                    layoutManager.setRecycleChildrenOnDetach(true)
                    rv.layoutManager = layoutManager
                    rv.isNestedScrollingEnabled = false
                }
                adapter.setNewData(card_data_twelve.pic_list)
            }
        }
    }
}
