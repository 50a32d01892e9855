/*
 * Binds live-room entries into RecyclerView rows through the quick-adapter base: convert casts
 * each item to the room list bean and hands it to bindRoomItem. bindRoomItem fills the anchor name
 * and avatar, title and state tag, then chooses the cover, watcher count and time line from the
 * room's state string. formatWatcherCount and formatStartTime turn raw counts and epoch-second
 * timestamps into display text. When a row leaves the window, onViewDetachedFromWindow routes
 * through stopThumbsAnim, which cancels the runnable stored on the thumbs layout's tag and then
 * calls the base class's detach handling.
 */
package com.ralbenor.liveplayermodule.mvp.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.mvp.entity.LiveHomeRoomListBean;
import com.ralbenor.liveplayermodule.view.ThumbsLayout;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LiveHomeRoomListAdapter extends BaseQuickAdapter {
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // The cast is unchecked, so every item in the data list must be a ListBean or binding
        // throws a ClassCastException.
        bindRoomItem(helper, (LiveHomeRoomListBean.DataBean.ListBean) item);
    }

    public LiveHomeRoomListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * Every view touched here is reset before the state switch, because RecyclerView reuses
     * holders and a row would otherwise keep values from a previously bound room.
     */
    public void bindRoomItem(BaseViewHolder helper, LiveHomeRoomListBean.DataBean.ListBean item) {
        if (item == null) {
            return;
        }
        // Without an anchor, the name and avatar views are cleared.
        final ImageView ivAvatar = helper.getView(R.id.iv_header);
        if (item.getAnchor() != null) {
            helper.setText(R.id.tv_name, item.getAnchor().getNickname());
            ImageLoaderV4.getInstance().displayImage(mContext, item.getAnchor().getAvatar(), ivAvatar);
        } else {
            helper.setText(R.id.tv_name, "");
            ivAvatar.setImageDrawable(null);
        }
        final ImageView ivCover = helper.getView(R.id.iv_cover);
        TextView roomName = helper.getView(R.id.tv_room_name);
        TextView viewNumberView = helper.getView(R.id.tv_view_number);
        TextView tagView = helper.getView(R.id.rtv_video_tips);
        TextView tvLiveTime = helper.getView(R.id.tv_live_time);
        // The time line starts hidden; only EXPECT, and VOD with a usable start time, show it
        // again.
        tvLiveTime.setVisibility(View.GONE);
        tagView.setText(item.getState_name());
        roomName.setText(item.getTitle());
        View llState = helper.getView(R.id.llState);
        // BaseQuickAdapter's setGone(id, false) sets GONE. LIVE re-shows speJump and VOD re-shows
        // ivVoc, so every other state ends with both hidden.
        helper.setGone(R.id.ivVoc, false);
        helper.setGone(R.id.speJump, false);
        // A null state, or any value other than EXPECT, LIVE or VOD, leaves the cover, watcher
        // count and background cleared.
        ivCover.setImageDrawable(null);
        viewNumberView.setVisibility(View.GONE);
        llState.setBackground(null);
        if (item.getState() != null) {
            switch (item.getState()) {
                case "EXPECT":
                    tagView.setCompoundDrawables(null, null, null, null);
                    llState.setBackgroundResource(R.drawable.shape_live_tags_blue);
                    ImageLoaderV4.getInstance().displayImage(mContext, item.getVideo_cover(), ivCover);
                    viewNumberView.setVisibility(View.GONE);
                    // The expected start time is shown as the raw string from the bean, with no
                    // date formatting, followed by the suffix.
                    tvLiveTime.setText(String.format("%s  开播", item.getExpect_start_time()));
                    tvLiveTime.setVisibility(View.VISIBLE);
                    tagView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    break;
                case "LIVE":
                    // The int count is turned into a string and parsed back inside
                    // formatWatcherCount. For example, 12345 gives "1.2w观看".
                    viewNumberView.setText(String.format("%s观看", formatWatcherCount("" + item.getWatcher_num())));
                    llState.setBackgroundResource(R.drawable.shape_live_tags_red);
                    // A zero or negative count uses INVISIBLE rather than GONE, so the view keeps
                    // its space in the layout.
                    viewNumberView.setVisibility(item.getWatcher_num() > 0 ? View.VISIBLE : View.INVISIBLE);
                    ImageLoaderV4.getInstance().displayImage(mContext, item.getVideo_cover(), ivCover);
                    tvLiveTime.setVisibility(View.GONE);
                    tagView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    helper.setGone(R.id.speJump, true);
                    break;
                case "VOD":
                    tagView.setCompoundDrawables(null, null, null, null);
                    llState.setBackgroundResource(R.drawable.shape_live_tags_gray);
                    // An empty start time or "0" leaves the time line hidden. Otherwise the value
                    // is read as seconds since the epoch and formatted by formatStartTime.
                    if (!TextUtils.isEmpty(item.getStart_time()) && !"0".equals(item.getStart_time())) {
                        tvLiveTime.setText(String.format("%s  开播", formatStartTime(StringUtils.toLong(item.getStart_time(), 0))));
                        tvLiveTime.setVisibility(View.VISIBLE);
                    }
                    viewNumberView.setText(String.format("%s观看", formatWatcherCount("" + item.getWatcher_num())));
                    viewNumberView.setVisibility(item.getWatcher_num() > 0 ? View.VISIBLE : View.INVISIBLE);
                    ImageLoaderV4.getInstance().displayImage(mContext, item.getVideo_cover(), ivCover);
                    // VOD draws its tag text in a dark color over the gray background, while
                    // EXPECT and LIVE use white.
                    tagView.setTextColor(Color.parseColor("#FF262626"));
                    helper.setGone(R.id.ivVoc, true);
                    break;
            }
        }
    }


    /**
     * Counts below 10000 come back as the original string unchanged. From 10000 up, the count is
     * divided by 10000 and shown with one decimal, rounding half up: 15050 gives 1.505, shown as
     * "1.5w", and 19999 gives "2.0w". Dividing by 10000 always yields a terminating decimal, so
     * the BigDecimal divide without a scale cannot throw.
     */
    public String formatWatcherCount(String watcherNum) {
        int watcherInt = StringUtils.toInt(watcherNum, 0);
        if (watcherInt >= 10000) {
            BigDecimal bigDecimal = new BigDecimal(watcherInt).divide(new BigDecimal("10000"));
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            watcherNum = decimalFormat.format(bigDecimal) + "w";
        }
        return watcherNum;
    }


    /**
     * The argument is in seconds and is multiplied by 1000 for Date's millisecond constructor. The
     * result is formatted as "MM-dd HH:mm" in the device's default time zone; Locale.CHINA only
     * sets the formatting symbols.
     */
    public String formatStartTime(long time) {
        Date date = new Date(time * 1000);
        SimpleDateFormat relaDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return relaDateFormat.format(date);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * The tag must hold the Runnable posted for the thumbs animation, or be unset. Removing it
     * stops that callback from running on a view that has been detached.
     */
    public void stopThumbsAnim(@NonNull BaseViewHolder holder) {
        Logger2.log(TAG, "onViewDetachedFromWindow " + holder.getAdapterPosition());
        ThumbsLayout thumbsLayout = holder.getView(R.id.tl_thumbs_anim);
        if (thumbsLayout != null) {
            // the pending animation runnable is kept in the view's tag
            thumbsLayout.removeCallbacks((Runnable) thumbsLayout.getTag());
        }
        // The base adapter's detach handling is reached only through this call, because the
        // override below does not call super itself.
        super.onViewDetachedFromWindow(holder);
    }


    /**
     * Only adds logging on top of the base behavior.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        Logger2.log(TAG, "onAttachedToRecyclerView");
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        Logger2.log(TAG, "onDetachedFromRecyclerView");
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // The cast relies on the base adapter creating BaseViewHolder instances for every row.
        stopThumbsAnim((BaseViewHolder) holder);
    }
}
