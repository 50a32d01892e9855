package com.ralbenor.hdphone.choiceness.product.adapter.model

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.home.framework.BaseCardModelChain
import com.ralbenor.hdphone.choiceness.home.framework.BaseCardModelChain.OnCardResultType
import com.ralbenor.hdphone.choiceness.product.adapter.AccessoryEvaluationAdapterV2
import com.ralbenor.hdphone.choiceness.product.adapter.AccessoryEvaluationTagAdapter
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBodyBean
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.BeanUtils

/**
 * 精选配件详情页用户评价: the count and good rate, the evaluation tags and the first evaluations.
 * A tap on the rate, a tag, an evaluation or "see all" is handed to the listener.
 */
class ChoicenessDetailEvaluateModel : BaseCardModelChain<OnCardResultType>() {

    override fun getLayoutRes(): Int = R.layout.item_evaluation_accessory_detail

    /**
     * View type 6 for the evaluation card.
     */
    override fun getItemType(): Int = 6

    override fun bindCard(helper: BaseViewHolder, item: OnCardResultType, listener: IAdapterCallBackListener<Any?>?) {
        if (item !is AccessoryDetailBodyBean) return
        val evaluateData = item.bodyEvaluaBeans ?: return
        // No evaluations: the plain title, "暂无评价" and no list.
        val noEvaluation = BeanUtils.isEmpty(evaluateData.totalEvaluateCount)
                || TextUtils.equals(evaluateData.totalEvaluateCount, "0")
        helper.setText(R.id.tvEvaluationNums,
                if (noEvaluation) "用户评价" else String.format("用户评价(%s)", evaluateData.totalEvaluateCount))
        helper.getView<TextView>(R.id.tvEvaluationRate)?.run {
            if (noEvaluation) {
                text = "暂无评价"
                setTextColor(Color.parseColor("#FF898989"))
            } else {
                text = String.format("好评率%s", evaluateData.favorateRate ?: "")
                setTextColor(Color.parseColor("#FFD0021B"))
            }
            setOnClickListener { listener?.onCallBack(-1, "click_rate", item, it, helper.adapterPosition) }
        }
        helper.getView<TextView>(R.id.tvLookMoreEvaluation)?.run {
            visibility = if (noEvaluation) View.GONE else View.VISIBLE
            setOnClickListener { listener?.onCallBack(-1, "go_evaluate_more", item, it, helper.adapterPosition) }
        }

        val ryEvaluationTag = helper.getView<RecyclerView>(R.id.ryEvaluationTag)
        val types = evaluateData.evaluationTypes
        ryEvaluationTag.visibility = if (types.isNullOrEmpty()) View.GONE else View.VISIBLE
        var tagAdapter = ryEvaluationTag.adapter as? AccessoryEvaluationTagAdapter
        if (tagAdapter == null) {
            ryEvaluationTag.layoutManager = FlexboxLayoutManager(context)
            tagAdapter = AccessoryEvaluationTagAdapter()
            ryEvaluationTag.adapter = tagAdapter
        }
        tagAdapter.setNewData(types ?: ArrayList())
        tagAdapter.setOnItemClickListener { adp, view, position ->
            if (BeanUtils.containIndex(adp.data, position)) {
                // The tag's index is reported as the view type, as the item clicks below do.
                listener?.onCallBack(-1, "click_evaluate_tag", adp.data[position], view, position)
            }
        }

        val ryEvaluation = helper.getView<RecyclerView>(R.id.ryEvaluation)
        ryEvaluation.visibility = if (noEvaluation) View.GONE else View.VISIBLE
        var evaluationAdapter = ryEvaluation.adapter as? AccessoryEvaluationAdapterV2
        if (evaluationAdapter == null) {
            ryEvaluation.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            evaluationAdapter = AccessoryEvaluationAdapterV2(ArrayList())
            ryEvaluation.adapter = evaluationAdapter
        }
        evaluationAdapter.setNewData(evaluateData.evaluateList)
        evaluationAdapter.setOnItemClickListener { adp, view, position ->
            if (BeanUtils.containIndex(adp.data, position)) {
                listener?.onCallBack(-1, "click_evaluate_item", adp.data[position], view, position)
            }
        }
    }
}
