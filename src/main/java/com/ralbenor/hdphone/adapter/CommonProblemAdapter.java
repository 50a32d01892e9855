/*
 * Fills a ListView-style list of common questions and answers, one row per QuestionBean in the
 * list it was given. getView inflates common_problem_item only when no view is offered for reuse,
 * keeps the found TextViews in a ViewHolder stored as the view's tag, and reads them back from
 * that tag on later calls. setNewData swaps the list and asks the list view to redraw.
 */
package com.ralbenor.hdphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class CommonProblemAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Held by reference; getCount, getItem and getView read it without a null check, so it must be
     * set to a list.
     */
    private List<CommodityDetailBean.DataBean.QuestionBean> mQuestionList;

    public CommonProblemAdapter(Context context, List<CommodityDetailBean.DataBean.QuestionBean> questionList) {
        this.mContext = context;
        this.mQuestionList = questionList;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 708, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return mQuestionList.size();
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 709, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return mQuestionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so an id names a slot rather than a particular
        // question.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 710, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder viewHolder = null;
        // A view offered for reuse already carries its ViewHolder tag from an earlier call, so
        // findViewById runs only once per inflated row.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.common_problem_item, parent, false);
            viewHolder.questionLabel = (TextView) convertView.findViewById(R.id.tv_q);
            viewHolder.questionContent = (TextView) convertView.findViewById(R.id.q_content);
            viewHolder.answerLabel = (TextView) convertView.findViewById(R.id.tv_a);
            viewHolder.answerContent = (TextView) convertView.findViewById(R.id
                    .a_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The question text is shown with five leading spaces before it.
        viewHolder.questionContent.setText("     " + mQuestionList.get(position).getQuestion());
        viewHolder.answerContent.setText(mQuestionList.get(position).getAnswer());
        // Numbering starts from 1: position 0 shows "1、" and position 4 shows "5、".
        viewHolder.questionLabel.setText((position + 1) + "、");

        return convertView;
    }

    /**
     * Replaces the list reference and redraws every row with notifyDataSetChanged.
     */
    public void setNewData(List<CommodityDetailBean.DataBean.QuestionBean> questionList) {
        if (PatchProxy.proxy(new Object[]{questionList}, this, changeQuickRedirect, false, 707, new Class[]{List.class}, Void.TYPE).isSupported)
            return;

        mQuestionList = questionList;
        notifyDataSetChanged();
    }

    /**
     * Caches the four TextViews of one row; instances are created only inside getView.
     */
    public class ViewHolder {
        //问题label
        public TextView questionLabel;
        //问题内容
        public TextView questionContent;
        //回答label
        public TextView answerLabel;
        //回答内容
        public TextView answerContent;

        ViewHolder() {}
    }

}
