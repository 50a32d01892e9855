/*
 * Binds follower rows from FansFollowBean.Data: the avatar, author badge, nickname and a follow
 * button whose look depends on follow_status. The follow button is hidden on the row whose user_id
 * matches the user id given to the constructor. Its taps go to the FansCallBack set by
 * setCallBack, which receives the view, the row data and the adapter position read at tap time.
 * setFollowButtonState rearranges the icon and text layout rules for the followed and unfollowed
 * states.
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
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

public class FansAdapt extends BaseQuickAdapter {

    /**
     * Compared with each row's user_id to hide the follow button on that row; an empty value
     * leaves the button visible on every row.
     */
    private String currentUserId;

    public FansAdapt(@Nullable List<FansFollowBean.Data> data, String userId) {
        super(R.layout.content_item_fans, data);
        this.currentUserId = userId;
    }

    public FansCallBack callBack;

    /**
     * Read when a follow button is tapped, so it can be set after rows are bound.
     */
    public void setCallBack( FansCallBack callBack) {
        this.callBack = callBack;
    }

    public interface onFansClick {
    }

    public interface FansCallBack {
        void onFollowClick(View view, FansFollowBean.Data data, int position);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        FansFollowBean.Data itemData = (FansFollowBean.Data) o;
        bindFan(helper, itemData);
    }

    public void bindFan(BaseViewHolder holder, FansFollowBean.Data itemData) {
        // An empty avatar or nickname clears the recycled view's previous image or text.
        if (!BeanUtils.isEmpty(itemData.getAvatar())) {
            ImageLoaderV4.getInstance().displayImage(mContext, itemData.getAvatar(), (ImageView) holder.getView(R.id.fans_avator));
        } else {
            holder.setImageDrawable(R.id.fans_avator, null);
        }

        // The author badge is shown and loaded only when its image URL is non-empty, and is hidden
        // otherwise.
        if (!BeanUtils.isEmpty(itemData.getAuthor_icon_img())) {
            holder.getView(R.id.is_author).setVisibility(View.VISIBLE);
            ImageLoaderV4.getInstance().displayImage(mContext, itemData.getAuthor_icon_img(), (ImageView) holder.getView(R.id.is_author));
        } else {
            holder.getView(R.id.is_author).setVisibility(View.GONE);
        }

        if (!BeanUtils.isEmpty(itemData.getNick_name())) {
            holder.setText(R.id.fans_nickname, itemData.getNick_name());
        } else {
            holder.setText(R.id.fans_nickname, "");
        }

        // "0" shows the unfollowed style with the icon and "关注", while "1" and "2" show the
        // followed style with "已关注" or "互粉". An empty or unknown status leaves the button as the
        // recycled view last had it.
        if (!BeanUtils.isEmpty(itemData.getFollow_status())) {
            //0.未关注 1.已关注 2.互粉
            if ("0".equals(itemData.getFollow_status())) {
                setFollowButtonState((RelativeLayout) holder.getView(R.id.fans_attentionrl),
                        (ImageView) holder.getView(R.id.fans_addattentioniv),
                        (TextView) holder.getView(R.id.fans_addattentiontv),
                        false, "关注");
            } else if ("1".equals(itemData.getFollow_status())) {
                setFollowButtonState((RelativeLayout) holder.getView(R.id.fans_attentionrl),
                        (ImageView) holder.getView(R.id.fans_addattentioniv),
                        (TextView) holder.getView(R.id.fans_addattentiontv),
                        true, "已关注");
            } else if ("2".equals(itemData.getFollow_status())) {
                setFollowButtonState((RelativeLayout) holder.getView(R.id.fans_attentionrl),
                        (ImageView) holder.getView(R.id.fans_addattentioniv),
                        (TextView) holder.getView(R.id.fans_addattentiontv),
                        true, "互粉");
            }
        }

        // setGone takes a visible flag, so the button is hidden only when the current user id is
        // non-empty and equals the row's user_id.
        if (!BeanUtils.isEmpty(currentUserId)) {
            if (TextUtils.equals(currentUserId, itemData.getUser_id())) {
                holder.setGone(R.id.fans_attentionrl, false);
            } else {
                holder.setGone(R.id.fans_attentionrl, true);
            }
        } else {
            holder.setGone(R.id.fans_attentionrl, true);
        }
        // A new listener is attached on each bind and captures this row's data; the position is
        // read at tap time, so it stays correct after list changes.
        holder.getView(R.id.fans_attentionrl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is reported to the auto-tracking SDK before the callback runs, even when
                // no callback is set.
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                if (callBack != null) {
                    callBack.onFollowClick(view, itemData, holder.getAdapterPosition());
                }
            }
        });

    }

    /**
     * The followed state hides the icon and centers grey text on the white background. The
     * unfollowed state shows the icon 13 dp from the left, places white text 4 dp to its right,
     * and uses the button background.
     */
    private void setFollowButtonState(RelativeLayout attentionBackground, ImageView addAttentionView, TextView addAttentionTv, boolean isAttention, String attentionText) {
        if (isAttention) {
            addAttentionView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams addBgLp = (RelativeLayout.LayoutParams) addAttentionTv.getLayoutParams();
            // The other state's rule is removed, so a view that switches between states does not
            // carry rules from both.
            addBgLp.removeRule(RelativeLayout.RIGHT_OF);
            addBgLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            addAttentionTv.setText(attentionText);
            addAttentionTv.setTextColor(ColorTools.parseColor("#999999"));//999999
            ViewCompat.setBackground(attentionBackground, mContext.getResources().getDrawable(R.drawable.content_attention_white));
        } else {
            addAttentionView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams addLp = (RelativeLayout.LayoutParams) addAttentionView.getLayoutParams();
            // The icon's params are changed only in this branch; the followed branch just hides
            // the icon.
            addLp.leftMargin = Dimen2Utils.dipToPx(mContext, 13);
            addLp.addRule(RelativeLayout.CENTER_VERTICAL);
            RelativeLayout.LayoutParams addBgLp = (RelativeLayout.LayoutParams) addAttentionTv.getLayoutParams();
            // Positions the text to the right of the fans_addattentioniv icon bound in this row.
            addBgLp.removeRule(RelativeLayout.CENTER_IN_PARENT);
            addBgLp.addRule(RelativeLayout.RIGHT_OF, R.id.fans_addattentioniv);
            addBgLp.addRule(RelativeLayout.CENTER_VERTICAL);
            addBgLp.leftMargin = Dimen2Utils.dipToPx(mContext, 4);
            addAttentionTv.setText(attentionText);
            addAttentionTv.setTextColor(ColorTools.parseColor("#ffffff"));
            ViewCompat.setBackground(attentionBackground, mContext.getResources().getDrawable(R.drawable.content_attention_button));
        }
    }





}
