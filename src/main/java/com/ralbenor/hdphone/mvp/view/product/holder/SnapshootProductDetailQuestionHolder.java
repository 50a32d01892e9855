package com.ralbenor.hdphone.mvp.view.product.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailQuestionAdapter;
import com.ralbenor.hdphone.view.MyListView;
import com.ralbenor.platformsdk.util.BeanUtils;

import java.util.List;

/**
 * The common-questions card at the foot of the order snapshot: the product's question hint over
 * its question list, as the product detail's question card shows them; with no questions the
 * list and its title are hidden.
 */
public class SnapshootProductDetailQuestionHolder extends BaseHolder {
    private final TextView questionHint;
    private final TextView questionTitle;
    private final MyListView questionList;

    public SnapshootProductDetailQuestionHolder(BaseViewHolder helper) {
        questionHint = helper.getView(R.id.tv_question_model_hint);
        questionTitle = helper.getView(R.id.tv_question);
        questionList = helper.getView(R.id.lv_question);
    }

    @Override
    public void bindHolder(Context context, Object item) {
        if (!(item instanceof CommodityDetailBean) || ((CommodityDetailBean) item).getData() == null) {
            return;
        }
        CommodityDetailBean.DataBean data = ((CommodityDetailBean) item).getData();
        questionHint.setText(data.getQuestion_cw());
        List<CommodityDetailBean.DataBean.QuestionBean> questions = data.getQuestion();
        int visibility = BeanUtils.isEmpty(questions) ? View.GONE : View.VISIBLE;
        questionTitle.setVisibility(visibility);
        questionList.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            ProductDetailQuestionAdapter adapter = (ProductDetailQuestionAdapter) questionList.getAdapter();
            if (adapter == null) {
                questionList.setAdapter(new ProductDetailQuestionAdapter(context, questions));
            } else {
                adapter.setNewData(questions);
            }
        }
    }
}
