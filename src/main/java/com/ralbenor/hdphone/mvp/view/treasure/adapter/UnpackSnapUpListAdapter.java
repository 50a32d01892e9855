/*
 * Fills one list row per activity entry with the publisher's details, price, text, like and
 * comment counts, media, and a countdown whose look depends on the entry's status string. Status
 * "0" shows the sold-out look. Statuses "1" and "2" compare the helper's time value with the
 * entry's end and start times to choose sold-out, in-progress or before-start, then start a
 * countdown on the helper for that row. The three private show methods only restyle shared views,
 * so convert sets the state again on every bind. Taps are not handled here: each one goes to the
 * ICallback with an integer type code, and nothing is sent while no callback is set.
 */
package com.ralbenor.hdphone.mvp.view.treasure.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.iwgang.countdownview.CountdownView;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.common.ImageCoverInfo;
import com.ralbenor.hdphone.mvp.entity.treasure.UnpackSnapUpListBean;
import com.ralbenor.hdphone.mvp.model.treasure.ListCountDownHelper;
import com.ralbenor.hdphone.view.FullGridView;
import com.ralbenor.hdphone.view.RoundImageView;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 文件描述：拆机抢购列表
 */
public class UnpackSnapUpListAdapter extends BaseQuickAdapter<UnpackSnapUpListBean.DataBean.ActivityListBean, BaseViewHolder> {

    /**
     * Optional. While it is null, no countdown view is bound or started and the time checks never
     * run, so status "1" rows keep the in-progress look and status "2" rows keep the before-start
     * look.
     */
    private ListCountDownHelper countDownHelper;
    /**
     * Each click handler checks this for null when the click happens, so it can be set after rows
     * are already bound.
     */
    private ICallback callback;

    protected UnpackSnapUpListAdapter() {
        super(0);
    }

    public UnpackSnapUpListAdapter(int layoutResId, List<UnpackSnapUpListBean.DataBean.ActivityListBean> data) {
        super(layoutResId, data);
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    /**
     * The helper counts the rows of this adapter's data down.
     */
    public void setCountDownHelper(ListCountDownHelper countDownHelper) {
        this.countDownHelper = countDownHelper;
        // The helper must not be null, since it is dereferenced here; it receives the list that
        // getData() returns at the moment of this call.
        countDownHelper.setActivityList(getData());
    }

    @Override
    protected void convert(final BaseViewHolder holder, final UnpackSnapUpListBean.DataBean.ActivityListBean bean) {
        // A null entry returns before any view is touched, so a recycled row keeps whatever the
        // previous entry bound into it.
        if (bean == null) {
            return;
        }
        RoundImageView ivAvatar = holder.getView(R.id.iv_avatar);
        final TextView tvName = holder.getView(R.id.tv_name);
        final TextView tvPublish = holder.getView(R.id.tv_publish);
        final TextView tvPrice = holder.getView(com.lanmetra.module_repair.R.id.tv_price);
        final TextView tvContent = holder.getView(R.id.tv_unpack_content);
        final TextView tvLike = holder.getView(R.id.tv_like);
        final TextView tvComment = holder.getView(R.id.tv_comment);
        final TextView tvTimeTips = holder.getView(R.id.tv_time_tips);
        final TextView tvSeeMore = holder.getView(R.id.tv_see_more);
        final View llTimeContainer = holder.getView(R.id.ll_time_container);
        final RTextView tvAction = holder.getView(R.id.tv_action);
        final JZVideoPlayerStandard videoPlayer = holder.getView(R.id.videoplayer);
        final FullGridView gridView = holder.getView(R.id.gridView);
        final CountdownView countdownView = holder.getView(R.id.countdown_view);
        ImageView ivSaleOut = holder.getView(R.id.iv_sale_out);
        ImageLoaderV4.getInstance().displayImage(mContext, bean.getPartner_avatar(), ivAvatar, R.drawable.bg_default_header);
        tvName.setText(bean.getPartner_name());
        tvPublish.setText(mContext.getString(R.string.publish_time, bean.getPartner_publish_time(), bean.getPartner_brief()));
        tvPrice.setText(mContext.getString(R.string.get_money, bean.getPrice()));
        tvContent.setText(bean.getActivity_title());
        tvComment.setText(String.valueOf(bean.getComment_count()));
        // The line count is only reliable once the new text has been laid out, so the check is
        // posted to the view's queue instead of being read right after setText.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(TAG, "count = " + tvContent.getLineCount());
                // show "see more" once the content reaches 7 lines
                if (tvContent.getLineCount() >= 7) {
                    tvSeeMore.setVisibility(View.VISIBLE);
                } else {
                    tvSeeMore.setVisibility(View.GONE);
                }
            }
        });
        final String activity_status = bean.getActivity_status();
        // Each row whose status is not "0" ties its CountdownView to the row's current adapter
        // position in the helper, before any countdown is started for that position.
        if (countDownHelper != null && !TextUtils.equals("0", activity_status)) {
            countDownHelper.bindCountdownView(holder.getAdapterPosition(), countdownView);
        }
        // Statuses compared here are "0" sold out, "1" running and "2" not yet started. Any other
        // value skips all state styling, so a recycled row keeps the previous entry's action text
        // and time container.
        if (TextUtils.equals(activity_status, "0")) {
            showSoldOutState(llTimeContainer, tvAction, countdownView, ivSaleOut, tvPrice);
        } else if (TextUtils.equals(activity_status, "1")) {
            showInProgressState(tvTimeTips, llTimeContainer, tvAction, ivSaleOut, tvPrice);
            // The server time is scaled by 1000L, so 1,700,000,000 becomes 1,700,000,000,000 in
            // long arithmetic. The helper's value for it, asked in seconds, is compared with
            // end_time as given; once it reaches end_time the row shows sold out even though the
            // status says "1".
            if (countDownHelper != null && countDownHelper.getRemainingTime(bean.getServer_time() * 1000L, TimeUnit.SECONDS) >= bean.getEnd_time()) {
                showSoldOutState(llTimeContainer, tvAction, countdownView, ivSaleOut, tvPrice);
            } else if (countDownHelper != null) {
                // The target end_time is scaled by 1000 as well, so both arguments use the same
                // unit as the scaled server time.
                countDownHelper.startCountDown(holder.getAdapterPosition(), bean.getServer_time() * 1000L, bean.getEnd_time() * 1000L);
            }
        } else if (TextUtils.equals(activity_status, "2")) {
            showBeforeStartState(tvTimeTips, llTimeContainer, tvAction, ivSaleOut);
            // End is tested before start, so an entry past its end shows sold out rather than
            // running. With start 100 and end 200, a helper value of 250 takes this branch, 150
            // takes the next one and 50 takes the last.
            if (countDownHelper != null && countDownHelper.getRemainingTime(bean.getServer_time() * 1000L, TimeUnit.SECONDS) >= bean.getEnd_time()) {
                showSoldOutState(llTimeContainer, tvAction, countdownView, ivSaleOut, tvPrice);
            } else if (countDownHelper != null && countDownHelper.getRemainingTime(bean.getServer_time() * 1000L, TimeUnit.SECONDS) >= bean.getStart_time()) {
                showInProgressState(tvTimeTips, llTimeContainer, tvAction, ivSaleOut, tvPrice);
                if (countDownHelper != null) {
                    countDownHelper.startCountDown(holder.getAdapterPosition(), bean.getServer_time() * 1000L, bean.getEnd_time() * 1000L);
                }
            } else {
                if (countDownHelper != null) {
                    // The sale has not started yet, so the countdown runs toward start_time
                    // instead of end_time and the before-start styling set above stays.
                    countDownHelper.startCountDown(holder.getAdapterPosition(), bean.getServer_time() * 1000L, bean.getStart_time() * 1000L);
                }
            }
        }
        if ("1".equals(bean.getIs_upvote())) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.bg_like);
            // setCompoundDrawables draws the drawable within its bounds, so the bounds are first
            // set to its minimum size; with empty bounds the icon would not be drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLike.setBackgroundResource(R.drawable.text_color_nine_ten_shape_v2);
            tvLike.setTextColor(Color.parseColor("#FC765B"));
            tvLike.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.bg_unlike);
            tvLike.setBackgroundResource(R.drawable.text_color_nine_ten_shape);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLike.setTextColor(mContext.getResources().getColor(R.color.text_colot_n));
            tvLike.setCompoundDrawables(drawable, null, null, null);
        }
        // A count of zero or less shows the "赞" label instead of a number.
        if (bean.getUpvote_count() > 0) {
            tvLike.setText(String.valueOf(bean.getUpvote_count()));
        } else {
            tvLike.setText("赞");
        }
        if (!BeanUtils.isEmpty(bean.getImg_arr())) {
            // a single video item is shown in the player, anything else in the image grid
            if (bean.getImg_arr().size() == 1 && TextUtils.equals("1", bean.getImg_arr().get(0).getIs_video())) {
                videoPlayer.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
                // Only the first item's video URL and thumbnail are used; this branch needs
                // exactly one item, flagged "1".
                videoPlayer.setUp(bean.getImg_arr().get(0).getVideo_url(), 1, "");
                videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                videoPlayer.widthRatio = 16;
                videoPlayer.heightRatio = 9;
                // These orientation values are static fields of JZVideoPlayer, so setting them
                // here changes them for every player in the process, not just this row.
                JZVideoPlayer.FULLSCREEN_ORIENTATION = 0;
                JZVideoPlayer.NORMAL_ORIENTATION = 7;
                ImageLoaderV4.getInstance().displayImage(mContext, bean.getImg_arr().get(0).getImg_url(), videoPlayer.thumbImageView);
                videoPlayer.positionInList = holder.getAdapterPosition();
                // The listener returns false, so the player still receives the touch and handles
                // its start button itself. On finger-up the callback gets type 5, without the
                // double-click guard the other handlers use.
                videoPlayer.startButton.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            if (null != callback) {
                                callback.doItemAction(holder.getAdapterPosition(), v, bean, 5);
                            }
                        }
                        return false;
                    }
                });
            } else {
                videoPlayer.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                List<ImageCoverInfo> list = new ArrayList<>();
                // Each item becomes an ImageCoverInfo with its image URL and whether it is flagged
                // as a video, in img_arr order, so grid cell i maps to img_arr index i.
                for (int i = 0, size = bean.getImg_arr().size(); i < size; i++) {
                    UnpackSnapUpListBean.DataBean.ActivityListBean.ImgArrBean imgBean = bean.getImg_arr().get(i);
                    ImageCoverInfo info = new ImageCoverInfo();
                    info.setVideo(TextUtils.equals("1", imgBean.getIs_video()));
                    info.setImageUrl(imgBean.getImg_url());
                    list.add(info);
                }
                gridView.setAdapter(new ImageCoverAdapter(mContext, list));
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        NBSActionInstrumentation.onItemClickEnter(view, position, this);
                        if (null != callback && !WidgetUtils.isFastDoubleClick(view)) {
                            // Type 6 reports the tapped cell's position within the grid, not the
                            // row's adapter position; the row is identified only through the bean.
                            callback.doItemAction(position, view, bean, 6);
                        }
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        NBSActionInstrumentation.onItemClickExit();
                    }
                });
                gridView.setOnTouchInvalidPositionListener(new FullGridView.OnTouchInvalidPositionListener() {
                    @Override
                    public boolean onTouchInvalidPosition(int motionEvent) {
                        return false;
                    }
                });
            }
        } else {
            videoPlayer.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        }

        // The handlers read holder.getAdapterPosition() when clicked, not when bound, so they
        // report the row's position at that moment.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != callback && !WidgetUtils.isFastDoubleClick(v)) {
                    callback.doItemAction(holder.getAdapterPosition(), v, bean, 1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != callback && !WidgetUtils.isFastDoubleClick(v)) {
                    // Status "1" sends type 2 and status "2" sends type 3; "0" and any other value
                    // send nothing. The status is the one read at bind time, not the state the row
                    // displays.
                    if (TextUtils.equals(activity_status, "1")) {
                        callback.doItemAction(holder.getAdapterPosition(), v, bean, 2);
                    } else if (TextUtils.equals(activity_status, "2")) {
                        callback.doItemAction(holder.getAdapterPosition(), v, bean, 3);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != callback && !WidgetUtils.isFastDoubleClick(v)) {
                    // Type 4 is sent with the row's tv_anim view instead of the like view that was
                    // clicked.
                    callback.doItemAction(holder.getAdapterPosition(), holder.getView(R.id.tv_anim), bean, 4);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Shows the time container with a time-to-start tip and a reminder label on the buy-now color;
     * a text color of -1 is 0xFFFFFFFF, opaque white.
     */
    private void showBeforeStartState(TextView tvTimeTips, View llTimeContainer,
                                      RTextView actionView, ImageView ivSaleOut) {
        llTimeContainer.setVisibility(View.VISIBLE);
        ivSaleOut.setVisibility(View.GONE);
        tvTimeTips.setText("距开始 ");
        actionView.setNormalBackgroundColor(ContextCompat.getColor(mContext, R.color.unpack_buy_now));
        actionView.setTextColor(-1);
        actionView.setText("设置提醒");
    }

    /**
     * Uses the same colors as the before-start look but with a time-to-end tip and a buy label. It
     * does not touch the price view or the border width.
     */
    private void showInProgressState(TextView tvTimeTips, View llTimeContainer,
                                     RTextView actionView, ImageView ivSaleOut, TextView tvPrice) {
        ivSaleOut.setVisibility(View.GONE);
        actionView.setText("立即抢购");
        llTimeContainer.setVisibility(View.VISIBLE);
        tvTimeTips.setText("距结束 ");
        actionView.setNormalBackgroundColor(ContextCompat.getColor(mContext, R.color.unpack_buy_now));
        actionView.setTextColor(-1);
    }

    private void showSoldOutState(View llTimeContainer, RTextView actionView, CountdownView countDownView,
                                  ImageView ivSaleOut, TextView tvPrice) {
        ivSaleOut.setVisibility(View.VISIBLE);
        actionView.setText("已售出");
        actionView.setTextColor(-1);
        // The border width is set only here; the other two states never restore it on a recycled
        // row.
        actionView.setBorderWidth(0);
        actionView.setNormalBackgroundColor(ContextCompat.getColor(mContext, R.color.unpack_sale_out));
        llTimeContainer.setVisibility(View.GONE);
        // Stops this view's ticking. This matters for status "1" and "2" rows, which were bound to
        // the helper above and then found past their end.
        countDownView.stop();
    }

    /**
     * Type codes sent by the adapter: 1 avatar, 2 buy while running, 3 reminder before start, 4
     * like (with the tv_anim view), 5 video start button released, 6 image grid cell (grid
     * position instead of row position).
     */
    public interface ICallback {
        void doItemAction(int position, View v, UnpackSnapUpListBean.DataBean.ActivityListBean itemData, int type);
    }
}
