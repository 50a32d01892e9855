/*
 * Adapter for anchor live cards on item_home_host_page. convert forwards to bindItem, which fills
 * the anchor name and avatar, title and description, a nested comment list, and the state-specific
 * badge, time, stats and cover for EXPECT, LIVE or VOD. A null state clears those views. Taps on
 * the comment and more-comment links pass a fast-click guard and reach the optional ICallback with
 * the adapter position, the view, the bound item and a type code.
 */
package com.ralbenor.liveplayermodule.mvp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.mvp.entity.HostCommentResponse;
import com.ralbenor.liveplayermodule.mvp.entity.HostHomeDataBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 主播在直播首页Adapter
 */
@NBSInstrumented
public class HostHomePageAdapter extends BaseQuickAdapter<HostHomeDataBean, BaseViewHolder> {

    /**
     * Optional receiver of child clicks; when it is null, taps are still tracked but go nowhere.
     */
    private ICallback callback;

    public interface ICallback {
        /**
         * type is 1 for the comment link and 0 for the more-comments link; position is read from
         * the holder at tap time.
         */
        void onItemChildClick(int position, View v, Object data, int type);
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    public HostHomePageAdapter() {
        super(R.layout.item_home_host_page);
    }

    @Override
    public void convert(BaseViewHolder holder, HostHomeDataBean data) {
        if (PatchProxy.proxy(new Object[]{holder, data}, this, changeQuickRedirect, false, 21498, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindItem(holder, data);
    }

    /**
     * Binds one anchor card. Name and avatar are cleared when the anchor is null.
     */
    public void bindItem(BaseViewHolder holder, HostHomeDataBean data) {
        if (PatchProxy.proxy(new Object[]{holder, data}, this, changeQuickRedirect, false, 21496, new Class[]{BaseViewHolder.class, HostHomeDataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Defaults stay empty when the anchor is missing, so the name view gets blank text.
        String nickName = "";
        String avatar = "";
        ImageView mCrcImageView = holder.getView(R.id.civ);
        HostHomeDataBean.AnchorBean anchorBean = data.getAnchor();
        if (null != anchorBean) {
            nickName = anchorBean.getNickname();
            avatar = anchorBean.getDescription();
            ImageLoaderV4.getInstance().displayImage(mContext, anchorBean.getAvatar(), mCrcImageView);
        } else {
            // Clearing the drawable keeps a recycled row from showing another anchor's avatar.
            mCrcImageView.setImageDrawable(null);
        }
        // Null or empty strings are written as empty text.
        holder.setText(R.id.tvName, TextUtils.isEmpty(nickName) ? "" : nickName);
        holder.setText(R.id.tvLiveTitle, TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
        holder.setText(R.id.tvMessage, TextUtils.isEmpty(data.getDescription()) ? "" : data.getDescription());

        RecyclerView rvComment = holder.getView(R.id.rv_comment);
        LinearLayout llComment = holder.getView(R.id.ll_comment);
        TextView tvComment = holder.getView(R.id.tv_comment);
        ImageView ivCommentIndicator = holder.getView(R.id.iv_comment_indicator);
        TextView tvMoreComment = holder.getView(R.id.tv_more_comment);
        View viewDivider = holder.getView(R.id.view_divider);
        // Nested scrolling is off, so the inner comment list does not take part in the outer
        // list's nested scroll.
        rvComment.setNestedScrollingEnabled(false);
        // Comments show only when the comments object, its list and at least one entry are all
        // present; otherwise the block, indicator, more link and divider are all hidden.
        if (data.getComments() != null && data.getComments().getList() != null && data.getComments().getList().size() != 0) {
            List<HostCommentResponse.HostCommentData> commentListBeans = data.getComments().getList();
            // A fresh HostCommentAdapter and LinearLayoutManager are made on every bind, so a
            // recycled row drops the previous item's comments.
            HostCommentAdapter adapter = new HostCommentAdapter();
            adapter.setNewData(commentListBeans);
            rvComment.setLayoutManager(new LinearLayoutManager(mContext));
            rvComment.setAdapter(adapter);
            // has_more_page must equal "1" to show the more link and its divider; any other value,
            // null included, hides both.
            tvMoreComment.setVisibility("1".equals(data.getComments().getHas_more_page()) ? View.VISIBLE : View.GONE);
            viewDivider.setVisibility("1".equals(data.getComments().getHas_more_page()) ? View.VISIBLE : View.GONE);
            llComment.setVisibility(View.VISIBLE);
            ivCommentIndicator.setVisibility(View.VISIBLE);
        } else {
            llComment.setVisibility(View.GONE);
            ivCommentIndicator.setVisibility(View.GONE);
            tvMoreComment.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        }
        // Listeners are reset on every bind, so the lambdas capture this row's holder and item.
        tvMoreComment.setOnClickListener(v -> onMoreCommentClick(holder, data, v));
        tvComment.setOnClickListener(v -> onCommentClick(holder, data, v));
        String state = data.getState();
        // With no state the state-specific views are hidden or cleared.
        if (state == null) {
            // setGone(id, visible) shows the view when the flag is true and sets it GONE when the
            // flag is false.
            holder.setGone(R.id.ivPlay, false);
            holder.setGone(R.id.ivState, false);
            holder.setText(R.id.tvState, "");
            holder.setGone(R.id.tvLiveState, false);
            holder.setText(R.id.tvTime, "");
            ((ImageView) holder.getView(R.id.ivLiveThumb)).setImageDrawable(null);
            // Returning here skips the switch, which would throw on a null string.
            return;
        }
        // A state matching no case leaves the state views as a previous bind left them on this
        // recycled row.
        switch (state) {
            case "EXPECT":
                // The play icon appears only when expect_video is non-empty, and the live badge
                // stays hidden.
                holder.setGone(R.id.ivPlay, !TextUtils.isEmpty(data.getExpect_video())); //是否展示视频播放icon
                holder.setGone(R.id.ivState, false); //是否显示直播中状态
                holder.setText(R.id.tvState, data.getState_name()); //设置顶部状态描述
                holder.setBackgroundRes(R.id.ll_state, R.drawable.shape_live_tags_blue);
                holder.setGone(R.id.tvLiveState, true);
                // The product total fills the %1$s slot; for example, a total of 5 is shown after
                // the literal prefix.
                holder.setText(R.id.tvLiveState, String.format("商品 %1$s", data.getProduct_total()));
                // The expected start time is shown as given, with a suffix appended and no
                // reformatting.
                holder.setText(R.id.tvTime, data.getExpect_start_time() + "开播");
                ImageLoaderV4.getInstance().displayImage(mContext, data.getExpect_cover(), (ImageView) holder.getView(R.id.ivLiveThumb));
                break;
            //直播中
            case "LIVE":
                holder.setGone(R.id.ivPlay, true); //是否展示视频播放icon
                holder.setGone(R.id.ivState, true); //是否显示直播中状态
                holder.setText(R.id.tvState, data.getState_name()); //设置顶部状态描述
                holder.setBackgroundRes(R.id.ll_state, R.drawable.shape_live_tags_red);
                holder.setGone(R.id.tvLiveState, true);
                holder.setText(R.id.tvTime, data.getExpect_start_time() + "开播");
                // The host_video string resource is formatted with the watcher count first and
                // then the product total.
                holder.setText(R.id.tvLiveState, String.format(mContext.getResources().getString(R.string.host_video),
                        data.getWatcher_num(), data.getProduct_total()));
                ImageLoaderV4.getInstance().displayImage(mContext, data.getExpect_cover(), (ImageView) holder.getView(R.id.ivLiveThumb));
                break;
            //回播
            case "VOD":
                holder.setGone(R.id.ivPlay, true); //是否展示视频播放icon
                holder.setGone(R.id.ivState, false); //是否显示直播中状态
                holder.setText(R.id.tvState, data.getState_name()); //设置顶部状态描述
                holder.setBackgroundRes(R.id.ll_state, R.drawable.shape_live_tags_gray);
                holder.setGone(R.id.tvLiveState, true);
                // Unlike EXPECT and LIVE, the time comes from start_time converted to a long with
                // 0L as the fallback and passed through formatTime; for example, 1700000000
                // becomes 1700000000000 ms there.
                holder.setText(R.id.tvTime, String.format("%s  开播", formatTime(StringUtils.toLongOrDefault(data.getStart_time(), 0L))));
                holder.setText(R.id.tvLiveState, String.format(mContext.getResources().getString(R.string.host_video),
                        data.getWatcher_num(), data.getProduct_total()));
                // All three states take the cover image from expect_cover.
                ImageLoaderV4.getInstance().displayImage(mContext, data.getExpect_cover(), (ImageView) holder.getView(R.id.ivLiveThumb));
                break;
            default:
                break;
        }
    }

    /**
     * Treats the input as seconds since the epoch: it multiplies by 1000 for Date and formats the
     * result as yyyy-MM-dd HH:mm:ss. A new formatter is made on each call. Locale.CHINA sets the
     * locale only, and the time zone stays the device default.
     */
    private String formatTime(long timeStamp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{timeStamp}, this, changeQuickRedirect, false, 21497, new Class[]{long.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = new Date(timeStamp * 1000);

        return sdf.format(date);
    }

    /**
     * Comment tap: NBS enter and exit bracket every return path, the view goes to autotrack before
     * the fast-click check, and a tap that passes reaches the callback with type 1.
     */
    private void onCommentClick(BaseViewHolder holder, HostHomeDataBean data, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{holder, data, view}, this, changeQuickRedirect, false, 21499, new Class[]{BaseViewHolder.class, HostHomeDataBean.class, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        // Taps for which isViewFastClick returns true are dropped after being tracked.
        if (WidgetUtils.isViewFastClick(view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (null != callback) {
            callback.onItemChildClick(holder.getAdapterPosition(), view, data, 1);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * More-comments tap: same path as onCommentClick, but it reports type 0.
     */
    private void onMoreCommentClick(BaseViewHolder holder, HostHomeDataBean data, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{holder, data, view}, this, changeQuickRedirect, false, 21500, new Class[]{BaseViewHolder.class, HostHomeDataBean.class, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (WidgetUtils.isViewFastClick(view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (null != callback) {
            callback.onItemChildClick(holder.getAdapterPosition(), view, data, 0);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
