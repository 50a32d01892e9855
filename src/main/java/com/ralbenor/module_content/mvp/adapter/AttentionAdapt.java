/*
 * Binds rows of a follow/fan list: each FansFollowBean.Data item gets a follow button styled by
 * its follow status, a nickname, fan and article counts with zero fallbacks, an avatar and an
 * optional author badge. A tap on the follow button is passed, with the item and its current
 * adapter position, to the single onAttentionClick listener set through setAttentionClickListener.
 * Because rows are recycled, every bind resets visibility, text and layout rules for either state
 * instead of relying on the layout's defaults.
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

public class AttentionAdapt extends BaseQuickAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional callback; when it is null, follow-button taps are only tracked and otherwise do
     * nothing.
     */
    private onAttentionClick attentionClickListener;

    public AttentionAdapt(@Nullable List data) {
        super(R.layout.content_item_attentions, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 23807, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Items must be FansFollowBean.Data; other types throw a ClassCastException.
        bindFansItem(helper, (FansFollowBean.Data) item);
    }

    public void bindFansItem(BaseViewHolder helper, FansFollowBean.Data item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 23805, new Class[]{BaseViewHolder.class, FansFollowBean.Data.class}, Void.TYPE).isSupported) {
            return;
        }
        // Status "1" gives the grey followed style with the followed label, and "2" the same style
        // with the mutual-follow label. Anything else, null included, gets the plus icon, white
        // text and the follow label.
        if (TextUtils.equals(item.getFollow_status(), "1")) {
            styleFollowButton((RelativeLayout) helper.getView(R.id.bottom_attentionrl), (ImageView) helper.getView(R.id.bottom_addattentioniv), (TextView) helper.getView(R.id.bottom_addattentiontv), true, "已关注");
        } else if (TextUtils.equals(item.getFollow_status(), "2")) {
            styleFollowButton((RelativeLayout) helper.getView(R.id.bottom_attentionrl), (ImageView) helper.getView(R.id.bottom_addattentioniv), (TextView) helper.getView(R.id.bottom_addattentiontv), true, "互粉");
        } else {
            styleFollowButton((RelativeLayout) helper.getView(R.id.bottom_attentionrl), (ImageView) helper.getView(R.id.bottom_addattentioniv), (TextView) helper.getView(R.id.bottom_addattentiontv), false, "关注");
        }
        helper.setText(R.id.attention_nickname, item.getNick_name());
        // Non-empty count strings are shown exactly as given. Only an empty value falls back to
        // the literal zero-fans text, and the same applies to the article count below.
        if (!BeanUtils.isEmpty(item.getFans_num())) {
            helper.setText(R.id.attention_count, item.getFans_num());
        } else {
            helper.setText(R.id.attention_count, "0粉丝");
        }
        if (!BeanUtils.isEmpty(item.getArticle_num())) {
            helper.setText(R.id.attention_content, item.getArticle_num());
        } else {
            helper.setText(R.id.attention_content, "0文章");
        }
        // With no avatar URL the view is cleared, so a recycled row does not show the
        // previous user's avatar.
        if (!BeanUtils.isEmpty(item.getAvatar())) {
            ImageLoaderV4.getInstance().displayImage(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.attention_avatar));
        } else {
            ((ImageView) helper.getView(R.id.attention_avatar)).setImageDrawable(null);
        }
        // The badge view is hidden when there is no icon URL, so a recycled row cannot show
        // another user's badge.
        if (!BeanUtils.isEmpty(item.getAuthor_icon_img())) {
            helper.getView(R.id.is_author).setVisibility(View.VISIBLE);
            ImageLoaderV4.getInstance().displayImage(mContext, item.getAuthor_icon_img(), (ImageView) helper.getView(R.id.is_author));
        } else {
            helper.getView(R.id.is_author).setVisibility(View.GONE);
        }
        // Each bind installs a new listener in place of the old one, so a click always refers to
        // the item last bound to this holder.
        helper.getView(R.id.bottom_attentionrl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23808, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (attentionClickListener != null) {
                    // The position is read at click time, so it reflects inserts or removals since
                    // binding. It can be RecyclerView.NO_POSITION (-1) while the row is being
                    // removed.
                    attentionClickListener.onAttentionClicked(item, helper.getAdapterPosition());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setAttentionClickListener(onAttentionClick attentionClickListener) {
        this.attentionClickListener = attentionClickListener;
    }

    /**
     * Receives the tapped row's data and its adapter position.
     */
    public interface onAttentionClick {
        void onAttentionClicked(FansFollowBean.Data data, int pos);
    }

    /**
     * Rules of the other state are cleared from the shared RelativeLayout params, so a view
     * recycled from the other state does not keep both CENTER_IN_PARENT and RIGHT_OF on the text.
     */
    private void styleFollowButton(RelativeLayout background, ImageView addImageView, TextView followTopic, boolean isFocus, String content) {
        // As with the bind methods, a patch that claims this method replaces all of the styling.
        if (PatchProxy.proxy(new Object[]{background, addImageView, followTopic, new Byte(isFocus ? (byte) 1 : (byte) 0), content}, this, changeQuickRedirect, false, 23806, new Class[]{RelativeLayout.class, ImageView.class, TextView.class, boolean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isFocus) {
            addImageView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) addImageView.getLayoutParams();
            // Unfollowed state: the plus icon sits 13dp in and is vertically centred. The label is
            // anchored 4dp to its right in white, on the button background.
            rl.leftMargin = Dimen2Utils.dpToPx(mContext, 13);
            rl.addRule(RelativeLayout.CENTER_VERTICAL);
            RelativeLayout.LayoutParams t = (RelativeLayout.LayoutParams) followTopic.getLayoutParams();
            t.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
            t.addRule(RelativeLayout.RIGHT_OF, R.id.bottom_addattentioniv);
            t.addRule(RelativeLayout.CENTER_VERTICAL);
            t.leftMargin = Dimen2Utils.dpToPx(mContext, 4);
            followTopic.setText(content);
            followTopic.setTextColor(ColorTools.parseColor("#ffffff"));
            ViewCompat.setBackground(background, mContext.getResources().getDrawable(R.drawable.content_attention_button));
        } else {
            // Followed state: the icon is taken out of the layout and the label is centred alone,
            // in grey, on the white background drawable.
            addImageView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams t = (RelativeLayout.LayoutParams) followTopic.getLayoutParams();
            t.addRule(RelativeLayout.RIGHT_OF, 0);
            t.addRule(RelativeLayout.CENTER_IN_PARENT);
            followTopic.setText(content);
            followTopic.setTextColor(ColorTools.parseColor("#999999"));
            ViewCompat.setBackground(background, mContext.getResources().getDrawable(R.drawable.content_attention_white));
        }
    }
}
