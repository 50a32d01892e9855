/*
 * Binds each flash-sale item row: product name, image, up to three colored attribute tags, price,
 * struck-through original price, and a countdown whose meaning and action button follow the item's
 * status string. dispatchStatus sends a status to a show method. The pending, ending and sold-out
 * paths all run bindCountdown, which computes the milliseconds left from server time and the
 * realtime elapsed since getReviseTime. It may rewrite the status and dispatch again when the
 * target has passed or is too far off. When a countdown expires, onCountdownEnd moves the row to
 * running or ended. Status changes are written back into the item beans, so later rebinds and
 * reattachments start from the updated status. Results reach the single OnEventListener as ticks,
 * end notices and action tags stored on the button.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.SeckillSearchAndRemindResultBean;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.hdphone.view.ShadowDrawable;
import com.ralbenor.hdphone.view.TagTextView;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.List;

/**
 * 秒杀列表 Adapter
 */
public class SeckillAdapter extends BaseQuickAdapter<SeckillSearchAndRemindResultBean.ItemBean, BaseViewHolder> {
    /**
     * Receives tick, end and click events; while it is null, every event is dropped.
     */
    private OnEventListener listener;

    public SeckillAdapter(@Nullable List<SeckillSearchAndRemindResultBean.ItemBean> data) {
        super(R.layout.seckill_recycler_item_one, data);
    }

    /**
     * Fires once per second only for statuses "2" and "4", because bindCountdown registers the
     * interval listener and sets the tag only there. The tag holds the adapter position as text
     * from bind time, and a null or empty tag suppresses the callback.
     */
    private void onNotStartTick(CountdownView cv, long tickTime) {
        String tag = (String) cv.getTag();
        Logger2.log(TAG, "position --> " + tag + "活动未开始倒计时剩余时间 --> " + tickTime);
        if (listener != null && !TextUtils.isEmpty(tag)) {
            listener.onCountdownTick(StringUtils.parseInt(tag), tickTime);
        }
    }

    /**
     * Runs when a started countdown reaches zero and reads the item's status at that moment. A row
     * counting to its end ("0" or "1") is shown as ended and reported through onSeckillEnd. A row
     * counting to its start ("2" or "4") switches to running.
     */
    private void onCountdownEnd(SeckillSearchAndRemindResultBean.ItemBean itemBean, BaseViewHolder holder, CountdownView cv) {
        Logger2.log(TAG, "倒计时结束 --> " + itemBean);
        if (TextUtils.equals("0", itemBean.getStatus())
                || TextUtils.equals("1", itemBean.getStatus())) {
            showEnded(holder, itemBean, true);
        } else if (TextUtils.equals("2", itemBean.getStatus())
                || TextUtils.equals("4", itemBean.getStatus())) {
            showRunning(holder, itemBean);
        }
    }

    /**
     * Styles the action button and stores in its tag the action key that the click listener in
     * bindItem forwards to onButtonClick. The tag is read at click time, so the latest call here
     * decides the action. Status "2" picks set or cancel reminder from getIs_remind; any other
     * status or remind value leaves the button unchanged.
     */
    private void updateButton(BaseViewHolder holder, SeckillSearchAndRemindResultBean.ItemBean itemBean) {
        RTextView tv_btn = holder.getView(R.id.tv_btn);
        switch (itemBean.getStatus()) {
            case "0":
            case "3":
                tv_btn.setStrokeColor(ContextCompat.getColor(mContext, R.color.common_red_color));
                tv_btn.setStrokeWidth(DimenUtil.dip2px(mContext, 0.5f));
                tv_btn.setSolidColor(ContextCompat.getColor(mContext, R.color.white));
                tv_btn.setTextColor(ContextCompat.getColor(mContext, R.color.common_red_color));
                tv_btn.setText("查看详情");
                holder.getView(R.id.tv_btn).setTag("jump_detail");
                break;
            case "1":
                tv_btn.setSolidColor(ContextCompat.getColor(mContext, R.color.common_red_color));
                tv_btn.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_btn.setText("去抢购");
                holder.getView(R.id.tv_btn).setTag("shopping");
                break;
            case "4":
                tv_btn.setSolidColor(ContextCompat.getColor(mContext, R.color.common_red_color));
                tv_btn.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_btn.setText("即将开抢");
                holder.getView(R.id.tv_btn).setTag("jump_detail");
                break;
            case "2":
                switch (itemBean.getIs_remind()) {
                    case "0":
                        tv_btn.setSolidColor(ContextCompat.getColor(mContext, R.color.common_red_color));
                        tv_btn.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        tv_btn.setText("设置提醒");
                        holder.getView(R.id.tv_btn).setTag("set_remind");
                        break;
                    case "1":
                        tv_btn.setStrokeColor(ContextCompat.getColor(mContext, R.color.common_red_color));
                        tv_btn.setStrokeWidth(DimenUtil.dip2px(mContext, 0.5f));
                        tv_btn.setSolidColor(ContextCompat.getColor(mContext, R.color.white));
                        tv_btn.setTextColor(ContextCompat.getColor(mContext, R.color.common_red_color));
                        tv_btn.setText("取消提醒");
                        holder.getView(R.id.tv_btn).setTag("cancel_remind");
                        break;
                }
                break;
            default:
        }
    }

    /**
     * Counts toward the end time for "0" and "1", or toward the start time for "2" and "4".
     * Example: start 1000, server 900 and 2000 ms since calibration give (1000 − 900) × 1000 −
     * 2000 = 98000 ms. A target of zero or less moves a pending row to "1" and rebinds it against
     * the end time. Any other row is shown as ended, with the end reported only when the status
     * isn't "0".
     */
    private void bindCountdown(BaseViewHolder holder, SeckillSearchAndRemindResultBean.ItemBean itemBean) {
        CountdownView cv_countdown = holder.getView(R.id.countdown_view);
        // Stop and zero first, since a recycled holder may still be running the previous item's
        // countdown.
        cv_countdown.stop();
        cv_countdown.allShowZero();
        cv_countdown.setVisibility(View.VISIBLE);
        long startTime = StringUtils.toLongOrDefault(itemBean.getStart_time(), 0);//活动开始时间 （一般为秒级） 单位秒
        long endTime = StringUtils.toLongOrDefault(itemBean.getEnd_time(), 0);//活动结束时间 （一般为秒级） 单位秒
        long systemTime = StringUtils.toLongOrDefault(itemBean.getServer_time(), 0);//系统当前时间 单位秒
        // 数据校准后已经过去的时间 单位毫秒
        long stepSeconds = SystemClock.elapsedRealtime() - itemBean.getReviseTime();
        // A negative difference is clamped so the remaining time is never lengthened by it.
        if (stepSeconds < 0) {
            stepSeconds = 0;
        }
        long targetTime = 0;
        if (TextUtils.equals("0", itemBean.getStatus())
                || TextUtils.equals("1", itemBean.getStatus())) {
            targetTime = ((endTime - systemTime) * 1000) - stepSeconds;//targetTime 单位毫秒值
            // Clearing the tag and interval listener keeps a recycled view from sending start
            // ticks for a row that now counts to its end.
            cv_countdown.setTag(null);
            cv_countdown.setOnCountdownIntervalListener(0L, null);
        } else if (TextUtils.equals("2", itemBean.getStatus())
                || TextUtils.equals("4", itemBean.getStatus())) {
            targetTime = ((startTime - systemTime) * 1000) - stepSeconds;//targetTime 单位毫秒值
            cv_countdown.setTag(String.valueOf(holder.getAdapterPosition()));
            cv_countdown.setOnCountdownIntervalListener(0L, null);
            cv_countdown.setOnCountdownIntervalListener(1000L, (cv, tickTime) -> onNotStartTick(cv, tickTime));
            // Reports the initial remaining time at once, before the first one-second tick
            // arrives.
            if (listener != null && targetTime > 0) {
                listener.onCountdownTick(holder.getAdapterPosition(), targetTime);
            }
            // 即将开抢状态下距离活动开始仍超过5分钟时,回退为未开始状态
            if (TextUtils.equals("4", itemBean.getStatus())
                    && targetTime > 1000 * 60 * 5) {
                itemBean.setStatus("2");
                // Dispatching "2" re-enters bindCountdown through showPendingStart with the
                // downgraded status; this outer call then starts the same target again and sets
                // the button.
                dispatchStatus(holder, itemBean);
            }
        }
        Logger2.log(TAG, "倒计时时间 --> " + targetTime);
        if (targetTime > 0) {
            cv_countdown.start(targetTime);
        } else {
            if (TextUtils.equals("2", itemBean.getStatus())
                    || TextUtils.equals("4", itemBean.getStatus())) {
                // The start time has already passed, so the item is treated as running ("1") and
                // rebound to count down to its end.
                itemBean.setStatus("1");
                dispatchStatus(holder, itemBean);
            } else {
                if (TextUtils.equals("0", itemBean.getStatus())) {
                    showEnded(holder, itemBean, false);
                } else {
                    showEnded(holder, itemBean, true);
                }
            }
        }
        // Set after every path so that expiry always goes through onCountdownEnd with this holder
        // and bean.
        cv_countdown.setOnCountdownEndListener((cv) -> {
            onCountdownEnd(itemBean, holder, cv);
        });
        updateButton(holder, itemBean);
    }

    /**
     * Maps a status to its presentation: "2" and "4" share the pending view, and "3" shows ended
     * without notifying the listener. Unknown statuses are only logged, so the row keeps whatever
     * state it had before.
     */
    private void dispatchStatus(BaseViewHolder holder, SeckillSearchAndRemindResultBean.ItemBean model) {
        String status = model.getStatus();
        switch (status) {
            case "0":
                showSoldOut(holder, model);
                break;
            case "1":
                showEndingSoon(holder, model);
                break;
            case "4":
            case "2":
                showPendingStart(holder, model);
                break;
            case "3":
                showEnded(holder, model, false);
                break;
            default:
                Logger2.log(TAG, "秒杀状态异常 -->  " + status);
                break;
        }
    }

    /**
     * Hides the countdown and labels the row sold out for "0" or ended otherwise. Any status
     * except "0" is rewritten to "3", so updateButton then shows the detail button. endSeckill
     * alone decides whether onSeckillEnd fires.
     */
    private void showEnded(BaseViewHolder holder, SeckillSearchAndRemindResultBean.ItemBean model, boolean endSeckill) {
        CountdownView cv_countdown = holder.getView(R.id.countdown_view);
        cv_countdown.stop();
        cv_countdown.allShowZero();
        cv_countdown.setVisibility(View.GONE);
        holder.setText(R.id.tv_seckill_end, TextUtils.equals("0", model.getStatus()) ? "已售出" : "秒杀已结束")
                .setVisible(R.id.tv_seckill_end, true)
                .setVisible(R.id.tv_check_screening, false);
        if (!TextUtils.equals("0", model.getStatus())) {
            model.setStatus("3");
        }
        if (listener != null && endSeckill) {
            listener.onSeckillEnd(holder.getAdapterPosition());
        }
        TextView tv_hint = holder.getView(R.id.tv_hint);
        tv_hint.setPadding(DimenUtil.dip2px(mContext, 12f), 0, 0, 0);
        tv_hint.setText("秒杀已结束~");
        updateButton(holder, model);
    }

    private void showPendingStart(BaseViewHolder holder, SeckillSearchAndRemindResultBean.ItemBean model) {
        holder.setVisible(R.id.tv_seckill_end, false);
        TextView tv_hint = holder.getView(R.id.tv_hint);
        tv_hint.setPadding(DimenUtil.dip2px(mContext, 7f), 0, 0, 0);
        tv_hint.setText("后开抢");
        bindCountdown(holder, model);
    }

    private void showEndingSoon(BaseViewHolder holder, SeckillSearchAndRemindResultBean.ItemBean model) {
        holder.setVisible(R.id.tv_seckill_end, false);
        TextView tv_hint = holder.getView(R.id.tv_hint);
        tv_hint.setPadding(DimenUtil.dip2px(mContext, 7f), 0, 0, 0);
        tv_hint.setText("后结束");
        bindCountdown(holder, model);
    }

    /**
     * Reached when the start countdown expires. The row becomes "1" and counts the whole sale
     * length, end − start, rather than time left from server time: start 1000 and end 4600 give
     * 3600 × 1000 = 3600000 ms. The interval listener is removed so start ticks stop.
     */
    private void showRunning(BaseViewHolder holder, SeckillSearchAndRemindResultBean.ItemBean model) {
        CountdownView cv_countdown = holder.getView(R.id.countdown_view);
        model.setStatus("1");
        TextView tv_hint = holder.getView(R.id.tv_hint);
        tv_hint.setPadding(DimenUtil.dip2px(mContext, 7f), 0, 0, 0);
        tv_hint.setText("后结束");
        cv_countdown.setOnCountdownIntervalListener(0L, null);
        long startTime = StringUtils.toLongOrDefault(model.getStart_time(), 0);//活动开始时间 （一般为秒级） 单位秒
        long endTime = StringUtils.toLongOrDefault(model.getEnd_time(), 0);//活动结束时间 （一般为秒级） 单位秒
        long targetTime = (endTime - startTime) * 1000;
        cv_countdown.start(targetTime);
        updateButton(holder, model);
    }

    /**
     * Shows the sold-out label but still counts down toward the end time through bindCountdown. If
     * that time has already passed, no end event is reported for "0".
     */
    private void showSoldOut(BaseViewHolder holder, SeckillSearchAndRemindResultBean.ItemBean model) {
        TextView tv_seckill_end = holder.getView(R.id.tv_seckill_end);
        tv_seckill_end.setVisibility(View.VISIBLE);
        tv_seckill_end.setText("已售出");
        TextView tv_hint = holder.getView(R.id.tv_hint);
        tv_hint.setPadding(DimenUtil.dip2px(mContext, 7f), 0, 0, 0);
        tv_hint.setText("后结束");
        bindCountdown(holder, model);
    }

    @Override
    public void convert(BaseViewHolder holder, SeckillSearchAndRemindResultBean.ItemBean item) {
        bindItem(holder, item);
    }

    /**
     * Public so callers can rebind a single holder directly; a null bean is only logged and leaves
     * the view untouched.
     */
    public void bindItem(BaseViewHolder holder, SeckillSearchAndRemindResultBean.ItemBean model) {
        if (model == null) {
            Logger2.log(TAG, "item is null");
            return;
        }
        ShadowDrawable.applyShadowHardware(holder.itemView, ContextCompat.getColor(mContext, R.color.white), DimenUtil.dip2px(mContext, 4f),
                Color.parseColor("#10000000"), DimenUtil.dip2px(mContext, 4f), 0, DimenUtil.dip2px(mContext, 2f));
        holder.setVisible(R.id.tv_check_screening, true)
                .setText(R.id.tv_name, model.getProduct_name());
        ImageLoaderV4.getInstance().displayImage(mContext, model.getMain_pic(), (ImageView) holder.getView(R.id.iv_icon));
        LinearLayout ll_add_property = holder.getView(R.id.ll_add_property);
        // Cleared on each bind because holders are reused, and tags from the previous item would
        // otherwise remain.
        ll_add_property.removeAllViews();
        // Tags are shown only for one to three params; otherwise the row is made INVISIBLE,
        // keeping its space so the layout doesn't shift.
        if (model.getParam() != null && model.getParam().size() > 0 && model.getParam().size() < 4) {
            ll_add_property.setVisibility(View.VISIBLE);
            for (SeckillSearchAndRemindResultBean.ItemBean.ParamBean info : model.getParam()) {
                TagTextView tv_tag = new TagTextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, DimenUtil.dip2px(mContext, 5f), 0);
                tv_tag.setLayoutParams(params);
                tv_tag.setMaxLines(1);
                tv_tag.setEllipsize(TextUtils.TruncateAt.END);
                tv_tag.setPadding(9, 9, 9, 9);
                tv_tag.setText(info.getParam_name());
                tv_tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                tv_tag.setTextColor(ContextCompat.getColor(mContext, R.color.text_colot_r));

                // The colour is expected as hex digits without "#". Color.parseColor throws on a
                // null or malformed value, so such a tag falls back to a transparent background.
                int mColor;
                try {
                    mColor = Color.parseColor("#" + info.getColor());//颜色值
                } catch (IllegalArgumentException e) {
                    mColor = Color.TRANSPARENT;
                }
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(mColor);
                gradientDrawable.setCornerRadius(DimenUtil.dip2px(mContext, 2f));
                tv_tag.setBackground(gradientDrawable);
                ll_add_property.addView(tv_tag);
            }
        } else {
            ll_add_property.setVisibility(View.INVISIBLE);
        }
        TextView tv_price = holder.getView(R.id.tv_price);
        SpannableString ss = new SpannableString("¥" + model.getPrice());//价格文本
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(DimenUtil.sp2px(mContext, 12));//设置字体大小
        // The size span covers only index 0, the currency sign, so it is drawn at 12sp while the
        // digits keep the view's own size.
        ss.setSpan(ass, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_price.setText(ss);
        TextView tv_old_price = holder.getView(R.id.tv_old_price);
        tv_old_price.setText(model.getOri_price_str());
        tv_old_price.getPaint().setStrikeThruText(true);
        // The action comes from the tag written by updateButton, so a single listener serves every
        // status; blank tags are ignored.
        holder.getView(R.id.tv_btn).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                String tag = (String) v.getTag();
                if (listener != null && !StringUtils.isBlank(tag)) {
                    listener.onButtonClick(tag, holder.getAdapterPosition());
                }
            }
        });
        // A tap anywhere else on the row always sends the detail action.
        holder.itemView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (listener != null) {
                    listener.onButtonClick("jump_detail", holder.getAdapterPosition());
                }
            }
        });
        holder.getView(R.id.tv_check_screening).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (listener != null) {
                    listener.onButtonClick("check_screening", holder.getAdapterPosition());
                }
            }
        });
        // Status is applied last, after the static content, because it may rewrite the status,
        // start the countdown and restyle the button.
        dispatchStatus(holder, model);
    }

    /**
     * Stops and zeroes the countdown so detached rows don't keep ticking or firing end events.
     * onViewAttachedToWindow restarts it from the bean's current status.
     */
    public void releaseCountdown(@NonNull BaseViewHolder holder) {
        Logger2.log(TAG, "onViewDetachedFromWindow --> " + holder.getAdapterPosition());
        CountdownView cv_countdown = holder.getView(R.id.countdown_view);
        if (null != cv_countdown) {
            cv_countdown.stop();
            cv_countdown.allShowZero();
        }
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        // Re-dispatches only when the position indexes mData. This restarts the countdown stopped
        // on detach, with the remaining time recomputed from the calibration point.
        if (BeanUtils.containIndex(this.mData, holder.getAdapterPosition()))
            dispatchStatus(holder, mData.get(holder.getAdapterPosition()));
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        releaseCountdown(holder);
    }

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    /**
     * onCountdownTick receives the milliseconds left before the start. onButtonClick receives one
     * of the keys "jump_detail", "shopping", "set_remind", "cancel_remind" or "check_screening",
     * with the holder's adapter position.
     */
    public interface OnEventListener {
        void onCountdownTick(int position, long tickTime);

        void onSeckillEnd(int position);

        void onButtonClick(String tag, int position);
    }

}
