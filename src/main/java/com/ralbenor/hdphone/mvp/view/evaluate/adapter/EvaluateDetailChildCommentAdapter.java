/*
 * Binds the rows of a nested reply list under a comment: author avatar and name, time, and the
 * reply text, with a "回复@name:" prefix when the reply targets a non-root parent. Tapping the text
 * fires a throttled callback with code 5, which the host sets through setCallBackListener. The
 * adapter is raw, so convert casts every item to CommentBean.
 */
package com.ralbenor.hdphone.mvp.view.evaluate.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateNewDetailBean;
import com.ralbenor.hdphone.mvp.utils.HighLightKeyWordUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

import java.util.List;

public class EvaluateDetailChildCommentAdapter extends BaseQuickAdapter {

    public EvaluateDetailChildCommentAdapter(@Nullable List list) {
        // The row layout is fixed here; callers only supply the data list.
        super(R.layout.evaluate_recycle_item_detail_child_comment, list);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        convertChildComment(helper, (EvaluateNewDetailBean.CommentBean) item);
    }

    public void convertChildComment(BaseViewHolder helper, EvaluateNewDetailBean.CommentBean item) {
        // A null item leaves the holder as it is, including the old click listener.
        if (item == null) return;
        // The avatar and name are set from the user when one exists, and reset to defaults
        // otherwise.
        if (!BeanUtils.isEmpty(item.getUser())) {
            // The default header drawable also serves as the placeholder while the avatar loads.
            ImageLoaderV4.getInstance().displayImage(mContext, item.getUser().getAvatar(), (ImageView) helper.getView(R.id.iv_portrait),
                    R.drawable.bg_default_header);
            helper.setText(R.id.tv_name, item.getUser().getUser_name());
        } else {
            helper.setImageResource(R.id.iv_portrait, R.drawable.bg_default_header);
            helper.setText(R.id.tv_name, "");
        }
        helper.setText(R.id.tv_time, item.getCreated_at());
        // Empty content clears the text left from a recycled holder.
        if (!TextUtils.isEmpty(item.getContent())) {
            SpannableString spannableString;
            // Equal parent and root parent ids show the content as it is, with no prefix.
            if (TextUtils.equals(item.getRoot_parent_id(), item.getParent_id())) {
                spannableString = new SpannableString(item.getContent());
            } else if (item.getParent() != null) {
                // e.g. parent user "Li" and content "ok" give "回复@Li:ok", with "@Li:" passed as
                // the keyword to highlight in #1890FF.
                String reply = "@" + item.getParent().getUser_name() + ":";
                String content = "回复" + reply + item.getContent();
                spannableString = HighLightKeyWordUtil.highLightKeyWord(Color.parseColor("#1890FF"), content, reply);
            } else {
                // A reply to a non-root parent whose parent object is missing falls back to the
                // plain content.
                spannableString = new SpannableString(item.getContent());
            }
            helper.setText(R.id.tv_comment_content, spannableString);
        } else {
            helper.setText(R.id.tv_comment_content, "");
        }
        // A new listener replaces the old one on each bind, so a recycled holder always reports
        // its current item.
        helper.getView(R.id.tv_comment_content).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (callBackListener != null) {
                    // The position is read at click time, so it follows any moves after binding;
                    // the event carries code 5, the tag "sub_comment_content", the item and the
                    // clicked view.
                    callBackListener.onCallBack(5, "sub_comment_content", item, v, helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Read when a click happens, so setting it after binding still takes effect; while it is null,
     * taps do nothing.
     */
    private IAdapterCallBackListener callBackListener;

    public void setCallBackListener(IAdapterCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
