/*
 * Feeds a ListView-style list of replies under a detail comment, reading straight from the list
 * handed to the constructor. Each row shows "replier@replied-to:content" with the "@replied-to"
 * part drawn in blue, and positions that are out of range or hold null keep whatever the recycled
 * view already shows.
 */
package com.ralbenor.hdphone.mvp.view.evaluate.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.ABaseAdapter;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateDetailBean;
import com.ralbenor.platformsdk.util.BeanUtils;

import java.util.List;

/**
 * 类描述：评测详情评论
 */
public class EvaluateCommentsAdapter extends ABaseAdapter {
    /**
     * Held by reference, not copied, so changes made by the caller show up after a refresh;
     * getCount reads its size, so it must not be null.
     */
    private List<EvaluateDetailBean.DataBean.CommentsListBean.ReplyListBean> mList;
    public EvaluateCommentsAdapter(Context context, List<EvaluateDetailBean.DataBean.CommentsListBean.ReplyListBean> list) {
        super(context);
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable across data changes.
        return position;
    }

    @Override
    public EvaluateDetailBean.DataBean.CommentsListBean.ReplyListBean getItem(int i) {
        return mList.get(i);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.layout_evaluate_comments_item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        // Out-of-range positions and null entries return the view unchanged, with any text left
        // from earlier use.
        if (!BeanUtils.containIndex(mList,position)){
            return convertView;
        }
        EvaluateDetailBean.DataBean.CommentsListBean.ReplyListBean replyListBean = mList.get(position);
        if (replyListBean == null){
            return convertView;
        }
        TextView tvContent = (TextView) holder.findView(convertView,R.id.tv_content);
        // The span starts at the '@' right after the reply user and covers the commented user's
        // name; e.g. "Tom"@"Ann":"hi" gives "Tom@Ann:hi" with characters 3 to 7, "@Ann", in blue
        // and the colon left plain.
        String content = replyListBean.getReply_user()+"@"+replyListBean.getComment_user()+":"+replyListBean.getReply_content();
        //高亮SpannableString的构造
        SpannableString spannableString= new SpannableString(content);
        //高亮"@被回复人"部分的字体颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#007AFF")),
                replyListBean.getReply_user().length(), replyListBean.getReply_user().length()+1+replyListBean.getComment_user().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableString);
        return convertView;
    }
}
