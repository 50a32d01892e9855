/*
 * Shows comment and reply entries as single text lines with the user names colored. getView picks
 * a comment or reply format string depending on whether the entry has a target name, formats it,
 * and highlights spans computed from the name and content lengths. getCount, getItem and
 * getReplyListBean all read the list given at construction. Every method except getItemId and
 * itemLayoutRes first defers to a Robust patch when one handles the call.
 */
package com.ralbenor.hdphone.mvp.view.treasure.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.ABaseAdapter;
import com.ralbenor.hdphone.mvp.entity.treasure.SnapUpTreasureBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SnapupCommentsAdapter extends ABaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<SnapUpTreasureBean.DataBean.ActivityCommentBean.ReplyListBean> mList;

    public SnapupCommentsAdapter(Context context, List<SnapUpTreasureBean.DataBean.ActivityCommentBean.ReplyListBean> list) {
        super(context);
        this.mList = list;
    }

    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18700, new Class[0], Integer.TYPE);
        if (!result.isSupported) {
            // Unlike ImageCoverAdapter, there is no empty check here, so the list passed to the
            // constructor must be non-null.
            return this.mList.size();
        }
        return ((Integer) result.result).intValue();
    }

    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18702, new Class[]{Integer.TYPE}, Object.class);
        if (!result.isSupported) {
            return getReplyListBean(position);
        }
        return result.result;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public int itemLayoutRes() {
        return R.layout.layout_snap_up_comments_item;
    }

    public View getView(int position, View convertView, ViewGroup parent, ABaseAdapter.ViewHolder holder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent, holder}, this, changeQuickRedirect, false, 18699, new Class[]{Integer.TYPE, View.class, ViewGroup.class, ABaseAdapter.ViewHolder.class}, View.class);
        if (!result.isSupported) {
            if (!BeanUtils.containIndex(this.mList, position)) {
                return convertView;
            }
            SnapUpTreasureBean.DataBean.ActivityCommentBean.ReplyListBean replyListBean = this.mList.get(position);
            if (replyListBean == null) {
                return convertView;
            }
            TextView textView = (TextView) holder.findView(convertView, R.id.tv_content);
            boolean isComment = false;
            String content = null;
            // A null or empty target name means a plain comment, formatted with the sender and the
            // text. Otherwise the reply format gets the sender, the target and the text.
            if (TextUtils.isEmpty(replyListBean.getTo_name())) {
                content = this.context.getString(R.string.tips_normal_comment, new Object[]{replyListBean.getFrom_name(), replyListBean.getContent()});
                isComment = true;
            } else {
                content = this.context.getString(R.string.tips_normal_reply, new Object[]{replyListBean.getFrom_name(), replyListBean.getTo_name(), replyListBean.getContent()});
            }
            SpannableString spannableString = new SpannableString(content);
            if (!isComment) {
                // The first span colors from 0 to the sender name's length, which the code takes
                // to be where the formatted text begins. Flag 33 is
                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                int index = replyListBean.getFrom_name().length();
                if (content.length() > index) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5E8DC5")), 0, index, 33);
                }
                // The second span starts two characters past the sender name and ends at the reply
                // text's length plus one before the end of content. With a 3-character sender, a
                // 20-character content and 5-character reply text, it covers indexes 5 to 14.
                int index2 = index + 2;
                int index3 = content.length() - 1;
                int index4 = replyListBean.getContent().length();
                if (content.length() > (index3 - index4)) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5E8DC5")), index2, index3 - index4, 33);
                }
            } else {
                // For a plain comment, only the sender name is colored.
                int index5 = replyListBean.getFrom_name().length();
                if (content.length() > index5) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5E8DC5")), 0, index5, 33);
                }
            }
            textView.setText(spannableString);
            return convertView;
        }
        return (View) result.result;
    }

    public SnapUpTreasureBean.DataBean.ActivityCommentBean.ReplyListBean getReplyListBean(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18701, new Class[]{Integer.TYPE}, SnapUpTreasureBean.DataBean.ActivityCommentBean.ReplyListBean.class);
        if (!result.isSupported) {
            // Indexes directly with no range or null check, and getItem relies on this.
            return this.mList.get(position);
        }
        return (SnapUpTreasureBean.DataBean.ActivityCommentBean.ReplyListBean) result.result;
    }
}
