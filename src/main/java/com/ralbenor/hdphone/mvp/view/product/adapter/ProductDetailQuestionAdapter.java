/*
 * Feeds a ListView with product questions and answers, inflating one row layout per question and
 * reusing rows through a ViewHolder kept in the view tag. setNewData swaps the list reference and
 * redraws.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.platformsdk.util.BeanUtils;

import java.util.List;

public class ProductDetailQuestionAdapter extends BaseAdapter {
    private Context mContext;
    private List<CommodityDetailBean.DataBean.QuestionBean> mQuestionList;//module数据源

    public ProductDetailQuestionAdapter(Context context, List<CommodityDetailBean.DataBean.QuestionBean> questionList) {
        this.mContext = context;
        this.mQuestionList = questionList;
    }

    @Override
    public int getCount() {

        return mQuestionList.size();
    }

    @Override
    public Object getItem(int position) {
        return mQuestionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay with an entry when the list changes.
        return position;
    }

    public class ViewHolder {
        public TextView indexText;
        public TextView questionText;
        public TextView answerLabel;
        public TextView answerText;

        ViewHolder() {}
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its four text views are looked up once; recycled rows get them
        // back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.product_list_item_question, parent, false);
            viewHolder.indexText = (TextView) convertView.findViewById(R.id.tv_q);
            viewHolder.questionText = (TextView) convertView.findViewById(R.id.q_content);
            viewHolder.answerLabel = (TextView) convertView.findViewById(R.id.tv_a);
            viewHolder.answerText = (TextView) convertView.findViewById(R.id.a_content);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Out-of-range positions and null entries skip binding, so a recycled row keeps the texts
        // it showed before.
        if (BeanUtils.containIndex(mQuestionList, position) && mQuestionList.get(position) != null) {
            viewHolder.questionText.setText("     " + mQuestionList.get(position).getQuestion());
            viewHolder.answerText.setText(mQuestionList.get(position).getAnswer());

            // Numbering is 1-based: position 0 shows "1、". The question text gets five leading
            // spaces, and the answer label view is not set here.
            viewHolder.indexText.setText((position + 1) + "、");
        }
        return convertView;
    }

    //设置数据
    public void setNewData(List<CommodityDetailBean.DataBean.QuestionBean> mQuestionList) {
        // The list is kept by reference, so later changes to it show up at the next redraw.
        this.mQuestionList = mQuestionList;
        notifyDataSetChanged();
    }
}
