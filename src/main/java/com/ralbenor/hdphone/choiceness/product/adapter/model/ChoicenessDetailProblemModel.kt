/*
 * Binds the common-questions card, which hosts a nested list of question beans. The first bind on
 * a view builds the nested RecyclerView's layout manager and CommonProblemAdapterV2. Recycled
 * views reuse the adapter already attached, so later binds only swap in the current bean's list.
 */
package com.ralbenor.hdphone.choiceness.product.adapter.model

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.home.framework.BaseCardModelChain
import com.ralbenor.hdphone.choiceness.home.framework.BaseCardModelChain.OnCardResultType
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBodyBean
import com.ralbenor.hdphone.mvp.view.ForbidVerticallyScrollLinearLayoutManager
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener

class ChoicenessDetailProblemModel :
    BaseCardModelChain<OnCardResultType>() {
    override fun getLayoutRes(): Int {
        return R.layout.item_problem_accessory_detail_v2
    }

    override fun getItemType(): Int {
        return 3
    }

    override fun bindCard(
        helper: BaseViewHolder,
        item: OnCardResultType,
        listener: IAdapterCallBackListener<Any?>?
    ) {
        if (item !is AccessoryDetailBodyBean) return
        val problemBeans = item.problemBeans
        val ryProblem = helper.getView<RecyclerView>(R.id.ryProblem)
        // A non-null adapter of this type means this view holder was set up on an earlier bind.
        var problemAdapter =
            ryProblem.adapter as? CommonProblemAdapterV2
        if (problemAdapter == null) {
            ryProblem.also {
                it.layoutManager = ForbidVerticallyScrollLinearLayoutManager(context, false, false)
                // Nested scrolling is turned off so the inner list does not take part in nested
                // scrolling with the outer page.
                it.isNestedScrollingEnabled = false
                problemAdapter = CommonProblemAdapterV2(R.layout.layout_item_problem_accessory_detail_v2, null).apply {
                    bindToRecyclerView(it)
                }
            }
        }
        // Runs on every bind, so a recycled row shows this bean's questions and not the previous
        // bean's.
        problemAdapter?.setNewData(problemBeans)
    }
}
