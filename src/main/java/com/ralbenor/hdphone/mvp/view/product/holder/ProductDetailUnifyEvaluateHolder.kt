/*
 * Fills the evaluation section of a unified product detail page and turns its taps into callbacks.
 * setEvaluate shows the favourable rate with the number in red and switches between the review
 * list and an empty hint. It also titles the section with the review count and creates the list
 * adapter on first use. handleEvent wires three taps; each packs spu_id, model_id and model_name
 * into a RelevantEvaluateBean and passes it to mCallBack with a CLICK_* key. The item tap attaches
 * only if the adapter already exists, so it relies on setEvaluate running first.
 */
package com.ralbenor.hdphone.mvp.view.product.holder

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean
import com.ralbenor.hdphone.mvp.entity.evaluate.RelevantEvaluateBean
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailUnifyBean
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailEvaluateAdapter
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.WidgetUtils
import io.reactivex.functions.Consumer

/**
 * 文件描述：产品详情-统一评价
 */
class ProductDetailUnifyEvaluateHolder : BaseHolder<ProductDetailUnifyBean.DataBean, BaseViewHolder>() {

  /**
   * The CLICK_* values go as the second argument of mCallBack.onCallBack, telling the receiver
   * which part was tapped.
   */
  companion object {
    private const val TAG = "ProductDetailUnifyEvaluateHolder"
    const val CLICK_GOOD_EVALUATE = "click_good_evaluate"// 好评率
    const val CLICK_MORE_EVALUATE = "click_more_evaluate"// 查看更多
    const val CLICK_ITEM_EVALUATE = "click_item_evaluate"// 评价详情
  }

  override fun handleData() {
    super.handleData()
    setEvaluate()
  }

  /**
   * 设置评价区域
   */
  private fun setEvaluate() {
    val favorableRate: TextView = mHolder.getView(R.id.tv_favorable_rate)
    val favorableRateStr = mData.evaluate?.favorable_rate
    when {
      // A null or empty rate hides the label rather than showing a bare 好评.
      favorableRateStr == null -> favorableRate.visibility = View.GONE
      favorableRateStr.isEmpty() -> favorableRate.visibility = View.GONE
      else -> {
        favorableRate.visibility = View.VISIBLE
        val msg = SpannableString("${favorableRateStr}好评")
        val span = ForegroundColorSpan(ColorUtils.getColor(R.color.text_color_FF1A1A))
        // Only the rate is coloured: "98%" yields "98%好评" with the span over indices 0 to 3.
        msg.setSpan(span, 0, favorableRateStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        favorableRate.text = msg
      }
    }

    val rlEvaluate: RecyclerView = mHolder.getView(R.id.rv_evaluate)
    val reviewList = mData.evaluate?.review
    Logger2.d(TAG, "reviewList --> $reviewList")
    // With no reviews the list and see-more block are hidden and the empty hint shown. The return
    // comes first, so the title keeps its previous text.
    if (BeanUtils.isEmpty(reviewList)) {
      rlEvaluate.visibility = View.GONE
      mHolder.setGone(R.id.fl_see_more, false)
          .setGone(R.id.tv_empty, true)
      return
    }
    rlEvaluate.visibility = View.VISIBLE
    mHolder.setGone(R.id.fl_see_more, true)
        .setGone(R.id.tv_empty, false)
    val evaluate = StringBuilder()
    evaluate.append("机友评价")
    val evaluateNum = mData.evaluate?.evaluateNum
    // The count is appended only when it is not negative: 12 gives "机友评价 (12)", and null leaves
    // "机友评价".
    evaluateNum?.run {
      val num = evaluateNum.toInt()
      if (num >= 0) {
        evaluate.append(" (").append(num).append(")")
      }
    }

    mHolder.setText(R.id.tv_evaluate_title, evaluate)
    Logger2.d(TAG, "reviewList2 --> $reviewList")
    // The adapter is built once per RecyclerView and reused on later binds. The callback, layout
    // manager and nested-scroll setting are therefore applied only at creation.
    val adapter = rlEvaluate.adapter as ProductDetailEvaluateAdapter? ?: run {
      val adapter = ProductDetailEvaluateAdapter()
      adapter.setCallBackListener(this.mCallBack)
      rlEvaluate.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
      rlEvaluate.isNestedScrollingEnabled = false
      rlEvaluate.adapter = adapter
      adapter
    }
    // setNewData replaces the whole list on every bind.
    adapter.setNewData(reviewList)
  }

  override fun handleEvent() {
    super.handleEvent()
    // 查看所有
    val seeMore: View? = mHolder.getView(R.id.tv_evaluate)
    // The see-more tap is bound to tv_evaluate, not to fl_see_more.
    setOnClick(seeMore, Consumer<Any> {
      val bean = RelevantEvaluateBean()
      bean.product_id = mData.spu_id
      bean.model_id = mData.model_id
      bean.title = mData.model_name
      bean.isShowBuy = false
      if (null != mCallBack) {
        mCallBack.onCallBack(1, CLICK_MORE_EVALUATE, bean, null, 0)
      }
    })
    // 好评率
    val evaluate: View? = mHolder.getView(R.id.tv_favorable_rate)
    setOnClick(evaluate, Consumer<Any> {
      val bean = RelevantEvaluateBean()
      bean.product_id = mData.spu_id
      bean.model_id = mData.model_id
      bean.title = mData.model_name
      bean.isShowBuy = false
      if (null != mCallBack) {
        mCallBack.onCallBack(1, CLICK_GOOD_EVALUATE, bean, null, 0)
      }
    })
    val rvEvaluateList: RecyclerView = mHolder.getView(R.id.rv_evaluate)
    // The adapter is taken from the view, not created here, so it is null before setEvaluate has
    // run and then no item listener is set.
    val adapter = rvEvaluateList.adapter as ProductDetailEvaluateAdapter?
    adapter?.setOnItemClickListener { adapter, view, position ->
      if (!WidgetUtils.isViewFastClick(view)) {
        val data = RelevantEvaluateBean()
        data.product_id = mData.spu_id
        data.model_id = mData.model_id
        data.title = mData.model_name
        // review_id is filled only when position is inside the adapter data; otherwise the bean is
        // sent without it. The cast expects every item to be a ReviewBean.
        if (BeanUtils.containIndex(adapter.data, position)) {
          val review = adapter.data[position] as CommodityDetailBean.DataBean.ReviewBean
          data.review_id = review.review_id
        }
        data.isShowBuy = false
        if (null != mCallBack) {
          mCallBack.onCallBack(1, CLICK_ITEM_EVALUATE, data, view, position)
        }
      }
    }
  }
}
