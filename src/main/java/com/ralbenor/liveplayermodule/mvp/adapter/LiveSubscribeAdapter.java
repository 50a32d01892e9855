/*
 * Binds subscribed live-room entries into rows, showing anchor avatar and nickname, cover, title
 * and a state badge whose look depends on the state string. bindLiveItem first resets the views
 * that differ between states, then a switch on EXPECT, LIVE and VOD fills in the state-specific
 * parts; any other state keeps the reset values. formatWatcherCount shortens large viewer counts
 * and formatStartTime turns a seconds timestamp into month-day hour:minute text. convert is the
 * per-row entry point that BaseQuickAdapter calls.
 */
package com.ralbenor.liveplayermodule.mvp.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.mvp.entity.LiveSubscribeInfoBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LiveSubscribeAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LiveSubscribeAdapter(int layoutResId, @Nullable List<LiveSubscribeInfoBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Returns the input unchanged below 10000, including text that toIntOrDefault turns into its
     * default of 0. From 10000 up, the count is divided by 10000 and rounded half-up to one
     * decimal: 12345 gives 1.2345, shown as 1.2w; 15550 gives 1.555, shown as 1.6w.
     */
    private String formatWatcherCount(final String watcher) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{watcher}, this, changeQuickRedirect, false, 21666, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        int count = StringUtils.toIntOrDefault(watcher, 0);
        if (count >= 10000) {
            BigDecimal one = new BigDecimal(count);
            // The divisor is a power of ten, so the quotient terminates and BigDecimal.divide
            // without a scale does not throw.
            BigDecimal bigDecimal = one.divide(new BigDecimal("10000"));
            DecimalFormat df = new DecimalFormat("0.0");
            df.setRoundingMode(RoundingMode.HALF_UP);
            return df.format(bigDecimal) + "w";
        }
        return watcher;
    }

    /**
     * starting_time is in seconds, and multiplying by 1000 gives the milliseconds that Date
     * expects; for example, 120 becomes 120000. The text uses the device's default time zone.
     */
    private String formatStartTime(final long starting_time) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(starting_time)}, this, changeQuickRedirect, false, 21665, new Class[]{Long.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        Date date = new Date(starting_time * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return simpleDateFormat.format(date);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 21667, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindLiveItem(helper, (LiveSubscribeInfoBean.DataBean.ListBean) item);
    }

    public void bindLiveItem(BaseViewHolder helper, LiveSubscribeInfoBean.DataBean.ListBean bean) {
        if (PatchProxy.proxy(new Object[]{helper, bean}, this, changeQuickRedirect, false, 21664, new Class[]{BaseViewHolder.class, LiveSubscribeInfoBean.DataBean.ListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // For a null bean nothing is bound, so the recycled row keeps the previous item's content.
        if (bean != null) {
            // Without an anchor, the avatar and name are left as a recycled row last had them.
            if (bean.getAnchor() != null) {
                ImageView ivHead = helper.getView(R.id.iv_header);
                helper.setText(R.id.tv_name, bean.getAnchor().getNickname());
                ImageLoaderV4.getInstance().displayImage(mContext, bean.getAnchor().getAvatar(), ivHead);
            }

            ImageView ivCover = helper.getView(R.id.iv_cover);
            TextView tvRoomName = helper.getView(R.id.tv_room_name);
            TextView tvView = helper.getView(R.id.tv_view_number);
            TextView tvVideoTips = helper.getView(R.id.rtv_video_tips);
            TextView tvLiveTime = helper.getView(R.id.tv_live_time);

            // These resets apply to every state: the time line is hidden and ivVoc and speJump are
            // set gone. Each case then shows only what its state needs.
            tvLiveTime.setVisibility(View.GONE);
            tvVideoTips.setText(bean.getState_name());
            tvRoomName.setText(bean.getTitle());
            View llState = helper.getView(R.id.llState);

            helper.setGone(R.id.ivVoc, false);
            helper.setGone(R.id.speJump, false);

            // A null state skips the switch entirely, as an unknown state does through default,
            // leaving the cover, count and badge background from the row's earlier bind.
            if (bean.getState() != null)
                switch (bean.getState()) {
                    // For an upcoming room, the view count is hidden and the time line shows
                    // expect_start_time as given, not run through formatStartTime.
                    case "EXPECT":
                        tvVideoTips.setCompoundDrawables(null, null, null, null);
                        llState.setBackgroundResource(R.drawable.shape_live_tags_blue);
                        ImageLoaderV4.getInstance().displayImage(mContext, bean.getVideo_cover(), ivCover);
                        tvView.setVisibility(View.GONE);
                        tvLiveTime.setText(String.format("%s  开播", bean.getExpect_start_time()));
                        tvLiveTime.setVisibility(View.VISIBLE);
                        tvVideoTips.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        break;
                    // The count text is set first; a count of 0 or less then makes it INVISIBLE
                    // rather than GONE, so it keeps its layout space. Unlike the other cases, this
                    // one leaves tvVideoTips's compound drawables untouched and reveals speJump.
                    case "LIVE":
                        tvView.setText(String.format("%s观看", formatWatcherCount("" + bean.getWatcher_num())));
                        llState.setBackgroundResource(R.drawable.shape_live_tags_red);
                        tvView.setVisibility(bean.getWatcher_num() > 0 ? View.VISIBLE : View.INVISIBLE);
                        ImageLoaderV4.getInstance().displayImage(mContext, bean.getVideo_cover(), ivCover);
                        tvLiveTime.setVisibility(View.GONE);
                        tvVideoTips.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        helper.setGone(R.id.speJump, true);
                        break;
                    // The time line appears only when start_time is non-empty and not "0";
                    // otherwise it stays hidden from the reset. The tips text uses a fixed dark
                    // colour instead of white, and ivVoc is shown.
                    case "VOD":
                        tvVideoTips.setCompoundDrawables(null, null, null, null);
                        llState.setBackgroundResource(R.drawable.shape_live_tags_gray);
                        if (!TextUtils.isEmpty(bean.getStart_time()) && !"0".equals(bean.getStart_time())) {
                            tvLiveTime.setText(String.format("%s  开播", formatStartTime(StringUtils.toLongOrDefault(bean.getStart_time(), 0))));
                            tvLiveTime.setVisibility(View.VISIBLE);
                        }
                        tvView.setText(String.format("%s观看", formatWatcherCount("" + bean.getWatcher_num())));
                        tvView.setVisibility(bean.getWatcher_num() > 0 ? View.VISIBLE : View.INVISIBLE);
                        ImageLoaderV4.getInstance().displayImage(mContext, bean.getVideo_cover(), ivCover);
                        tvVideoTips.setTextColor(Color.parseColor("#FF262626"));
                        helper.setGone(R.id.ivVoc, true);
                        break;
                    default:
                        break;
                }
        }
    }
}
