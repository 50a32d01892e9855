/*
 * Binds the card whose item type is 4: a white rounded background, a header of title, subtitle and
 * a "more" link, and a horizontal inner list filled from product_list. The header depends on the
 * title: with an empty title all three header views are hidden. Otherwise the title shows, and the
 * subtitle and the more link each show only when their own field is non-empty. The inner adapter
 * and layout manager are made once per RecyclerView and reused on later binds.
 */
package com.ralbenor.hdphone.choiceness.home.framework.model

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean
import com.ralbenor.hdphone.choiceness.home.framework.BaseCardModelChain
import com.ralbenor.hdphone.choiceness.home.view.adapter.ChoicenessHomeRecommendCard4ContentAdapter
import com.ralbenor.hdphone.mvp.view.ForbidVerticallyScrollLinearLayoutManager
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.ViewBindUtil

class ChoicenessHomeRecommendCard4Model : BaseCardModelChain<ChoicenessHomeRecommendBean>() {
    override fun getItemType(): Int = 4

    override fun getLayoutRes(): Int = R.layout.choiceness_home_recommend_card4

    override fun bindCard(
        helper: BaseViewHolder,
        item: ChoicenessHomeRecommendBean,
        listener: IAdapterCallBackListener<Any?>?
    ) {
        helper.let { holder ->
            val contendCard = item.curCard ?: return
            //加载数据
            val card4 = contendCard.card_data_four ?: return
            val mDrawable = GradientDrawable()
            // -0x1 is the Int 0xFFFFFFFF, opaque white in ARGB, and the 8 dp radius is turned into
            // pixels before use.
            mDrawable.setColor(-0x1)
            mDrawable.cornerRadius = Dimen2Utils.dpToPx(context, 8F).toFloat()
            holder.itemView.background = mDrawable
            contendCard.let {
                //标题
                if (!BeanUtils.isEmpty(card4.title)) {
                    holder.setText(com.ralbenor.module_share.R.id.tv_title, card4.title)
                        .setText(R.id.tv_sub_title, card4.sub_title)
                        .setGone(com.ralbenor.module_share.R.id.tv_title, true)
                        .setGone(R.id.tv_sub_title, !BeanUtils.isEmpty(card4.sub_title))
                        .setGone(R.id.tv_more, !BeanUtils.isEmpty(card4.jump_url_more_app))
                } else {
                    holder.setGone(com.ralbenor.module_share.R.id.tv_title, false)
                        .setGone(R.id.tv_sub_title, false)
                        .setGone(R.id.tv_more, false)
                }
                // This is set on each bind, so a click passes the card4 of the current bind to the
                // listener, along with code 4 and the action "click_card4_more".
                ViewBindUtil.setNoFastClickListener(holder.getView<View>(R.id.tv_more)) {
                    listener?.onCallBack(4, "click_card4_more", card4, null, -1);
                }
                //内容
                val rv = holder.getView<RecyclerView>(com.lanmetra.module_repair.R.id.rv_content)
                var adapter = rv.adapter as? ChoicenessHomeRecommendCard4ContentAdapter
                if (adapter == null) {
                    rv.tag = card4.title
                    adapter = ChoicenessHomeRecommendCard4ContentAdapter()
                    // The listener is handed over only when the adapter is made, before it is
                    // bound to the view, so a later bind with another listener does not reach it.
                    adapter.setAdapterCallBackListener(listener)
                    adapter.bindToRecyclerView(rv)
                    val layoutManager = ForbidVerticallyScrollLinearLayoutManager(
                        context,
                        false, true
                    )
                    layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    // Lets the horizontal list prepare its first 4 items ahead of time while the
                    // outer list scrolls it into view.
                    layoutManager.initialPrefetchItemCount = 4
                    rv.layoutManager = layoutManager
                    rv.isNestedScrollingEnabled = false
                }
                adapter.setNewData(card4.product_list)
            }
        }
    }
}
