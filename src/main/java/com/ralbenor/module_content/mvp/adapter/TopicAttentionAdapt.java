/*
 * Binds followed-topic entries into rows with a name, an avatar, a follow button and participant
 * and view counts, and forwards follow-button taps to a listener. The follow-status string picks
 * one of two button looks. updateAttentionButton applies each look by rewriting the layout rules
 * of the button's icon and label, because recycled rows may still hold the other look. The
 * listener is held in one field set through setCallback, and taps do nothing while it is null.
 * Empty counts fall back to zero-valued labels.
 */
package com.ralbenor.module_content.mvp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.entity.FansFollowBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;

import java.util.List;

/**
 * 关注的话题Adapt
 */
public class TopicAttentionAdapt extends BaseQuickAdapter<FansFollowBean.Data, BaseViewHolder> {
    /**
     * The listener for follow taps. It is read at click time, so setting it after rows are bound
     * still takes effect, and it may be null.
     */
    private onTopicAttentionCallback callback;

    public interface onTopicAttentionCallback {
        /**
         * Receives the tapped entry and the holder's adapter position at the moment of the tap.
         */
        public abstract void onFollowClicked(FansFollowBean.Data post, int listPosition);
    }

    public TopicAttentionAdapt(@Nullable List<FansFollowBean.Data> dataList) {
        super(R.layout.content_item_topic, dataList);
    }

    @Override
    public void convert(BaseViewHolder holder, FansFollowBean.Data data) {
        bindFollowData(holder, data);
    }

    /**
     * The data must not be null, because getTopic_name() is called with no guard. The avatar is
     * loaded only when an image is present; otherwise the avatar is cleared.
     */
    public void bindFollowData(BaseViewHolder holder, FansFollowBean.Data data) {
        holder.setText(R.id.topic_nickname, data.getTopic_name());
        if (!BeanUtils.isEmpty(data.getTopic_img())) {
            ImageLoaderV4.getInstance().displayImage(mContext,
                    data.getTopic_img(), (ImageView) holder.getView(R.id.topic_avatar));
        } else {
            // Clearing the image keeps a recycled row from showing the previous topic's avatar.
            holder.setImageDrawable(R.id.topic_avatar, null);
        }
        /**
         * 关注状态:1,已关注;2,互粉;其他,未关注
         */
        if (TextUtils.equals(data.getFollow_status(), "1")) {
            updateAttentionButton((RelativeLayout) holder.getView(R.id.bottom_attentionrl),
                    (ImageView) holder.getView(R.id.bottom_addattentioniv),
                    (TextView) holder.getView(R.id.bottom_addattentiontv),
                    true, "已关注");
        } else if (TextUtils.equals(data.getFollow_status(), "2")) {
            updateAttentionButton((RelativeLayout) holder.getView(R.id.bottom_attentionrl),
                    (ImageView) holder.getView(R.id.bottom_addattentioniv),
                    (TextView) holder.getView(R.id.bottom_addattentiontv),
                    true, "互粉");
        } else {
            updateAttentionButton((RelativeLayout) holder.getView(R.id.bottom_attentionrl),
                    (ImageView) holder.getView(R.id.bottom_addattentioniv),
                    (TextView) holder.getView(R.id.bottom_addattentiontv),
                    false, "关注");
        }
        // A new listener is set on each bind. Because the position is read inside onClick, it
        // reflects moves since binding, and it can be RecyclerView.NO_POSITION (-1) if the item
        // was removed before the tap.
        holder.getView(R.id.bottom_attentionrl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.onFollowClicked(data, holder.getAdapterPosition());
            }
        });
        // The count string is shown as it is; only an empty value gets the fallback label, which
        // carries its own "人参加" suffix.
        if (!BeanUtils.isEmpty(data.getWrite_count())) {
            holder.setText(R.id.topic_count, data.getWrite_count());
        } else {
            holder.setText(R.id.topic_count, "0人参加");
        }
        // The same pattern applies as for the participant count, with "0人浏览" as the fallback.
        if (!BeanUtils.isEmpty(data.getRead_count())) {
            holder.setText(R.id.attention_content, data.getRead_count());
        } else {
            holder.setText(R.id.attention_content, "0人浏览");
        }
    }

    /**
     * attentionStatus is true for followed or mutual-follow states. Those use a grey centred label
     * with no icon. Otherwise an icon is shown with white text to its right. The other state's
     * rule is removed, so a recycled view does not keep CENTER_IN_PARENT and RIGHT_OF together.
     */
    private void updateAttentionButton(RelativeLayout container, ImageView attentioniv, TextView attentiontv, boolean attentionStatus, String statusText) {
        if (!attentionStatus) {
            attentioniv.setVisibility(View.VISIBLE);
            // The icon sits 13dp from the container's left edge, centred vertically, and the label
            // follows it with a 4dp gap.
            RelativeLayout.LayoutParams ivLp = (RelativeLayout.LayoutParams) attentioniv.getLayoutParams();
            ivLp.leftMargin = Dimen2Utils.dipToPx(mContext, 13);
            ivLp.addRule(RelativeLayout.CENTER_VERTICAL);
            RelativeLayout.LayoutParams tvLp = (RelativeLayout.LayoutParams) attentiontv.getLayoutParams();
            tvLp.removeRule(RelativeLayout.CENTER_IN_PARENT);
            tvLp.addRule(RelativeLayout.RIGHT_OF, R.id.bottom_addattentioniv);
            tvLp.addRule(RelativeLayout.CENTER_VERTICAL);
            tvLp.leftMargin = Dimen2Utils.dipToPx(mContext, 4);
            attentiontv.setText(statusText);
            attentiontv.setTextColor(ColorTools.parseColor("#ffffff"));
            // The filled button background marks the unfollowed state; the followed states use the
            // white background below.
            ViewCompat.setBackground(container, mContext.getResources().getDrawable(R.drawable.content_attention_button));
        } else {
            // Hiding the icon with GONE lets the centred label take the whole button.
            attentioniv.setVisibility(View.GONE);
            RelativeLayout.LayoutParams tvLp = (RelativeLayout.LayoutParams) attentiontv.getLayoutParams();
            tvLp.removeRule(RelativeLayout.RIGHT_OF);
            tvLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            attentiontv.setText(statusText);
            attentiontv.setTextColor(ColorTools.parseColor("#999999"));
            ViewCompat.setBackground(container, mContext.getResources().getDrawable(R.drawable.content_attention_white));
        }
    }

    /**
     * Replaces any earlier listener, and null turns taps off.
     */
    public void setCallback(TopicAttentionAdapt.onTopicAttentionCallback callback) {
        this.callback = callback;
    }
}
