package com.ralbenor.hdphone.choiceness.home.framework.model

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean
import com.ralbenor.hdphone.choiceness.home.framework.BaseCardModelChain
import com.ralbenor.hdphone.choiceness.home.view.adapter.ChoicenessHomeRecommendCard11ContentAdapter
import com.ralbenor.hdphone.mvp.view.ForbidVerticallyScrollGridLayoutManager
import com.ralbenor.platformsdk.library.zljbanner.BGABanner
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.BeanUtils

/**
 * 同款推荐 (card_data_eleven): each element of pic_list is one banner page of three flipper cells
 * ([ChoicenessHomeRecommendCard11ContentAdapter], which reports "card11_content_click" with the
 * page's offset).
 */
class ChoicenessHomeRecommendCard11Model : BaseCardModelChain<ChoicenessHomeRecommendBean>() {
    override fun getItemType(): Int = ChoicenessHomeRecommendBean.TYPE_CARD_11

    override fun getLayoutRes(): Int = R.layout.choiceness_home_recommend_card11

    override fun bindCard(
        helper: BaseViewHolder,
        item: ChoicenessHomeRecommendBean,
        listener: IAdapterCallBackListener<Any?>?
    ) {
        val card11 = item.curCard?.card_data_eleven ?: return
        if (!BeanUtils.isEmpty(card11.title)) {
            helper.setText(R.id.tv_title, card11.title)
                .setText(R.id.tv_sub_title, card11.sub_title)
                .setGone(R.id.tv_title, true)
                .setGone(R.id.tv_sub_title, !BeanUtils.isEmpty(card11.sub_title))
        } else {
            helper.setGone(R.id.tv_title, false)
                .setGone(R.id.tv_sub_title, false)
        }
        val pages = card11.pic_list
        if (BeanUtils.isEmpty(pages)) {
            helper.setGone(R.id.bga, false)
            return
        }
        helper.setVisible(R.id.bga, true)
        val views = ArrayList<RecyclerView>()
        for ((pageIndex, cells) in pages!!.withIndex()) {
            cells ?: continue
            val view = LayoutInflater.from(context)
                .inflate(R.layout.choiceness_vp_item_home_recommend_card5_content, null) as RecyclerView
            view.tag = card11.title
            val adapter = ChoicenessHomeRecommendCard11ContentAdapter().apply {
                setCallBackListener(listener)
                setPageIndex(pageIndex)
            }
            adapter.bindToRecyclerView(view)
            view.layoutManager = ForbidVerticallyScrollGridLayoutManager(context, 3, false, false)
            view.isNestedScrollingEnabled = false
            adapter.setNewData(cells)
            views.add(view)
        }
        val bga = helper.getView<BGABanner>(R.id.bga)
        bga.setBannerContainerBackground(ContextCompat.getColor(bga.context, R.color.transparent))
        bga.setBannerPointDrawable(R.drawable.bga_banner_selector_point_choiceness_recommend)
        bga.setData(views, pages, null)
        bga.setIsNeedShowIndicatorOnOnlyOnePage(false)
        if (views.size > 1) {
            bga.setAutoPlayAble(true)
        }
    }
}
