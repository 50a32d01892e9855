/*
 * Binds each live-room entry to a row in three steps. It fills the anchor block, resets every view
 * that depends on the room state, then switches on the state string to show the cover, tag
 * background, watcher count and start time for preview, recorded or live rooms. convert delegates
 * to bindRoom, which builds its display text with formatWatcherCount and formatStartTime. The
 * remaining overrides only add logging to RecyclerView attach and detach events.
 */
package com.ralbenor.module_content.mvp.adapter;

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
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.entity.LiveHomeRoomListBean;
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

/**
 * 首页直播间列表
 */
public class LiveHomeRoomListAdapter extends BaseQuickAdapter<LiveHomeRoomListBean.DataBean.ListBean, BaseViewHolder> {
    public LiveHomeRoomListAdapter(int layoutResId, @Nullable List<LiveHomeRoomListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LiveHomeRoomListBean.DataBean.ListBean item) {
        bindRoom(helper, item);
    }

    /**
     * Rows are recycled, so every view this method touches must be set on each call; a null item
     * leaves the row exactly as its previous binding left it.
     */
    public void bindRoom(BaseViewHolder holder, LiveHomeRoomListBean.DataBean.ListBean item) {
        if (item != null) {
            if (item.getAnchor()!=null){
                //头像
                ImageView headerView = holder.getView(R.id.iv_header);
                //姓名
                holder.setText(R.id.tv_name, item.getAnchor().getNickname());
                //头像
                ImageLoaderV4.getInstance().displayImage(mContext,
                        item.getAnchor().getAvatar(), headerView);
            } else {
                // Without an anchor the name and avatar are cleared, so a recycled row does not
                // keep the previous room's anchor.
                holder.setText(R.id.tv_name, "");
                ((ImageView) holder.getView(R.id.iv_header)).setImageDrawable(null);
            }

            //视频封面
            ImageView coverView = holder.getView(R.id.iv_cover);
            //房间名称
            TextView roomNameView = holder.getView(R.id.tv_room_name);
            //浏览人数
            TextView viewNumView = holder.getView(R.id.tv_view_number);
            //状态提示
            TextView videoTipsView = holder.getView(R.id.rtv_video_tips);
            //开播时间
            TextView liveTimeView = holder.getView(R.id.tv_live_time);
            // These lines set defaults for the state-specific views, and setGone(id, false) hides
            // a view. A null or unrecognised state keeps these defaults: the row shows only the
            // state name and title, with no cover, time, count or tag background.
            liveTimeView.setVisibility(View.GONE);
            videoTipsView.setText(item.getState_name());
            roomNameView.setText(item.getTitle());
            View view = holder.getView(R.id.llState);
            holder.setGone(R.id.ivVoc, false);
            holder.setGone(R.id.speJump, false);
            coverView.setImageDrawable(null);
            viewNumView.setVisibility(View.GONE);
            view.setBackground(null);
            if (item.getState() != null) {
                switch (item.getState()) {
                    //预告
                    case "EXPECT":
                        videoTipsView.setCompoundDrawables(null,null,null,null);
                        view.setBackgroundResource(R.drawable.shape_live_tags_blue);
                        ImageLoaderV4.getInstance().displayImage(mContext, item.getVideo_cover(), coverView);
                        viewNumView.setVisibility(View.GONE);
                        // Preview rooms show the expected start time exactly as the item gives it,
                        // without formatting, and keep the watcher count hidden.
                        liveTimeView.setText(String.format("%s  开播", item.getExpect_start_time()));
                        liveTimeView.setVisibility(View.VISIBLE);
                        videoTipsView.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                        break;
                        //收录
                    case "VOD":
                        videoTipsView.setCompoundDrawables(null,null,null,null);
                        view.setBackgroundResource(R.drawable.shape_live_tags_gray);
                        // The start time is shown only when present and not "0"; text that does
                        // not parse as a number is passed on as 0.
                        if(!TextUtils.isEmpty(item.getStart_time()) && !"0".equals(item.getStart_time())){
                            liveTimeView.setText(String.format("%s  开播", formatStartTime(StringUtils.toLongOrDefault(item.getStart_time(), 0L))));
                            liveTimeView.setVisibility(View.VISIBLE);
                        }
                        viewNumView.setText(String.format("%s观看", formatWatcherCount(item.getWatcher_num() + "")));
                        // INVISIBLE rather than GONE when the count is zero, so the count keeps
                        // its space in the layout.
                        viewNumView.setVisibility(item.getWatcher_num() > 0 ?
                                View.VISIBLE : View.INVISIBLE);
                        ImageLoaderV4.getInstance().displayImage(mContext,
                                item.getVideo_cover(), coverView);
                        videoTipsView.setTextColor(Color.parseColor("#FF262626"));
                        // Only recorded rooms show ivVoc, and only live rooms show speJump; every
                        // other state leaves both hidden by the defaults above.
                        holder.setGone(R.id.ivVoc, true);
                        break;
                        //直播
                    case "LIVE":
                        viewNumView.setText(String.format("%s观看", formatWatcherCount(item.getWatcher_num() + "")));
                        view.setBackgroundResource(R.drawable.shape_live_tags_red);
                        viewNumView.setVisibility(item.getWatcher_num() > 0 ?
                                View.VISIBLE : View.INVISIBLE);
                        ImageLoaderV4.getInstance().displayImage(mContext,
                                item.getVideo_cover(), coverView);
                        liveTimeView.setVisibility(View.GONE);
                        videoTipsView.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                        holder.setGone(R.id.speJump, true);
                        break;
                }
            }
        }
    }

    /**
     * 格式化观众人数，大于等于1w时以1w为单位
     */
    public String formatWatcherCount(String watcherCount) {
        // Text that does not parse counts as 0, so it falls below the threshold and is returned
        // unchanged.
        int count = StringUtils.toIntOrDefault(watcherCount, 0);
        if (count >= 10000) {
            // Dividing an int by 10000 always gives a terminating decimal, so divide without a
            // scale cannot throw here; for example 15500 becomes 1.55.
            BigDecimal bigDecimal = new BigDecimal(count)
                    .divide(new BigDecimal("10000"));
            DecimalFormat df = new DecimalFormat("0.0");//设置保留位数
            df.setRoundingMode(RoundingMode.HALF_UP);
            // Rounds HALF_UP to one decimal place: 1.55 gives "1.6w" and 12345 gives "1.2w".
            // Counts below 10000 keep their original string, for example "9999".
            watcherCount = df.format(bigDecimal) + "w";
        }
        return watcherCount;
    }

    /**
     * 格式化开播时间（秒）
     */
    public String formatStartTime(long startTime) {
        // The input is in seconds and Date takes milliseconds, hence the factor 1000. The result
        // is formatted in the device's default time zone as two-digit month and day, then 24-hour
        // hour and minute.
        Date date = new Date(startTime * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        String beginTime = sdf.format(date);
        return beginTime;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // TAG comes from the base adapter; these lifecycle overrides only add logging and keep the
        // base behaviour.
        Logger2.log(TAG, "onAttachedToRecyclerView");
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        Logger2.log(TAG, "onDetachedFromRecyclerView");
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        // The position is logged before the base handling runs. It can be RecyclerView.NO_POSITION
        // (-1) when the item has already been removed from the adapter.
        logViewDetached(holder);
        super.onViewDetachedFromWindow(holder);
    }

    public void logViewDetached(@NonNull BaseViewHolder holder) {
        Logger2.log(TAG, "onViewDetachedFromWindow " + holder.getAdapterPosition());
    }
}
