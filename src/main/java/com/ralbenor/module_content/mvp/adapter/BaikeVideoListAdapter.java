/*
 * Binds horizontally scrolling topic video cards from ListTopicCardBean items. Margins depend on
 * the row's position, and each card shows an avatar, an optional author badge, a user name, a
 * title, a cover image and a counter. The counter shows the like count with a heart icon once
 * likes reach the likeThreshold given to the constructor, and otherwise the read count with a view
 * icon. Counter taps go to the single listener set with addOnItemChildClickListener, which
 * receives the adapter, the counter view and the position.
 */
package com.ralbenor.module_content.mvp.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.module_content.mvp.entity.ListTopicCardBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.MathTools;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

public class BaikeVideoListAdapter extends BaseQuickAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept as a string and parsed on every bind. A null or unparseable value becomes 0 through
     * StringUtils.toInt's default, so every card then shows likes.
     */
    private String likeThreshold;
    private OnItemChildClickListener itemChildClickListener;
    private String extraLabel;

    public BaikeVideoListAdapter(@Nullable List<ListTopicCardBean> data, String likeThreshold, String extraLabel) {
        super(R.layout.content_baike_video_list_item, data);
        this.likeThreshold = likeThreshold;
        this.extraLabel = extraLabel;
    }

    public void addOnItemChildClickListener(OnItemChildClickListener listener) {
        this.itemChildClickListener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 23816, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindTopicCard(helper, (ListTopicCardBean) item);
    }

    public void bindTopicCard(BaseViewHolder helper, ListTopicCardBean item) {
        // A null item, or a patch that claims this method, leaves the holder as it was.
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 23813, new Class[]{BaseViewHolder.class, ListTopicCardBean.class}, Void.TYPE).isSupported || item == null) {
            return;
        }
        // Captured at bind time and reused by the click handler below, so the listener gets the
        // position the row had when it was bound.
        final int position = helper.getAdapterPosition();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // First card: 16dp left, 8dp right. Last card: 0 left, 16dp right. Others: 0 left, 8dp
        // right. So three cards read 16|card|8|card|8|card|16. A one-item list takes the first
        // branch and gets only 8dp on its right.
        if (position == 0) {
            layoutParams.leftMargin = Dimen2Utils.dpToPx(mContext, 16f);
            layoutParams.rightMargin = Dimen2Utils.dpToPx(mContext, 8f);
        } else if (position == mData.size() - 1) {
            layoutParams.leftMargin = Dimen2Utils.dpToPx(mContext, 0f);
            layoutParams.rightMargin = Dimen2Utils.dpToPx(mContext, 16f);
        } else {
            layoutParams.leftMargin = Dimen2Utils.dpToPx(mContext, 0f);
            layoutParams.rightMargin = Dimen2Utils.dpToPx(mContext, 8f);
        }
        ImageView imageViewUser = helper.getView(R.id.iv_icon);
        TextView tvUser = helper.getView(R.id.tv_userName);
        TextView feedTitle = helper.getView(R.id.tv_title);
        TextView likeNum = helper.getView(R.id.tv_star);
        ImageView authorIcon = helper.getView(R.id.iv_user_author);
        // The counter's click handler is installed through ViewBindUtil. It passes the counter
        // view itself, so the listener can tell which child was tapped.
        ViewBindUtil.setNoFastClickListener(likeNum, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23817, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (itemChildClickListener != null) {
                    itemChildClickListener.onItemChildClick(BaikeVideoListAdapter.this, likeNum, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        String imgUrl = item.getAvatar();
        ImageLoaderV4.getInstance().displayImage(mContext, imgUrl, imageViewUser, R.drawable.content_circle_gray_bg);
        // Only a null badge URL hides the badge; an empty string still shows the view and hands
        // the URL to the loader.
        if (item.getAuthor_icon_img() != null) {
            authorIcon.setVisibility(View.VISIBLE);
            ImageLoaderV4.getInstance().displayImage(mContext, item.getAuthor_icon_img(), authorIcon);
        } else {
            authorIcon.setVisibility(View.GONE);
        }
        String userName = item.getUser_name();
        // Empty names and titles clear the text a recycled row already had.
        if (!TextUtils.isEmpty(userName)) {
            tvUser.setText(userName);
        } else {
            tvUser.setText("");
        }
        String title = item.getTitle();
        if (!TextUtils.isEmpty(title)) {
            feedTitle.setText(title);
        } else {
            feedTitle.setText("");
        }
        bindLikeCount(likeNum, item.getLike_num(), item.getRead_num(), item.isStar());
        ImageView ivBlurry = helper.getView(R.id.iv_Blurry);
        List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages> contentImages = item.getImgs();
        // Only the first image's URL is used as the cover, with a default card background while it
        // loads.
        if (contentImages != null && contentImages.size() > 0) {
            String imgUrl1 = contentImages.get(0).getUrl();
            ImageLoaderV4.getInstance().displayImage(mContext, imgUrl1, ivBlurry, R.drawable.content_default_topic_content_card_bg);
        }
    }

    public void bindLikeCount(TextView likeNum, String num, String readNum, boolean isStar) {
        if (PatchProxy.proxy(new Object[]{likeNum, num, readNum, new Byte(isStar ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23814, new Class[]{TextView.class, String.class, String.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        Drawable drawable;
        // Example with threshold "10": likes "12" gives the heart icon, red if starred and white
        // otherwise, and shows 12. Likes "3" with reads "250" gives the view icon and shows 250.
        // Unparseable numbers count as 0.
        if (StringUtils.toInt(num, 0) >= StringUtils.toInt(likeThreshold, 0)) {
            if (isStar) {
                likeNum.setTextColor(Color.parseColor("#FFFF1A1A"));
                drawable = mContext.getResources().getDrawable(R.drawable.find_like_red);
            } else {
                likeNum.setTextColor(Color.WHITE);
                drawable = mContext.getResources().getDrawable(R.drawable.commend_like);
            }
        } else {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.new_commend_see);
            // Negative or unparseable read counts are shown as 0.
            if (StringUtils.toInt(readNum, 0) <= 0) {
                readNum = "0";
            }
            num = readNum;
        }
        // setCompoundDrawables needs explicit bounds, so the icon is sized to a 16dp square before
        // it is placed left of the text.
        drawable.setBounds(0, 0, Dimen2Utils.dpToPx(mContext, 16), Dimen2Utils.dpToPx(mContext, 16));
        likeNum.setCompoundDrawables(drawable, null, null, null);
        likeNum.setCompoundDrawablePadding(Dimen2Utils.dpToPx(mContext, 2f));
        likeNum.setText(MathTools.formatCount(StringUtils.toInt(num, 0)));
    }

    /**
     * Receives the adapter, the tapped child view and the position captured when the row was
     * bound.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
