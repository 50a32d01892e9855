/*
 * Binds a hot-question item: it sets the question text and colours the card from the item's
 * bg_color.
 */
package com.ralbenor.module_recycle.adapter

import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleHomeBean
import com.ralbenor.platformsdk.util.ColorTools

class RecycleHomeQuestionsAdapter protected constructor() : BaseQuickAdapter<RecycleHomeBean.Data.HotQa, BaseViewHolder>(0) {
    /**
     * Here the holder and item are non-null parameters, unlike the nullable convert signatures in
     * the other adapters.
     */
    override fun convert(helper: BaseViewHolder, item: RecycleHomeBean.Data.HotQa) {
        val rootView = helper.getView<CardView>(R.id.root_question)
       helper.setText(R.id.tv_question,item.question)
        // bg_color goes through ColorTools.parseColor before being set as the CardView background.
        rootView.setCardBackgroundColor(ColorTools.parseColor(item.bg_color))
    }
}
