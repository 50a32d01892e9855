/*
 * Shows a popup with a title, an image, a current price and a struck-through old price, text
 * before and after, one button and a timer that counts down once a second and closes the dialog at
 * zero. initView binds the view fields and click listeners, and initData then fills them from the
 * dialog params, so initView must run first. initData also starts an Rx interval, which it keeps
 * in mCountDownSubscription. onClick reports result codes through callBack and may close the
 * dialog, and both onClick and onDestroy cancel that subscription so the timer stops with the
 * dialog.
 */
package com.ralsavex.uilib.dialog.module;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.lego.utils.StringUtils;
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.dialog.framework.BaseLifeCycleDialog;
import com.ralsavex.uilib.image.ZZImageView;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.uilib.util.ZZFontHelper;
import com.ralsavex.util.impl.UtilGetter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@DialogDataType(name = "countDownPopDialog")
public class CountDownPopDialog extends BaseLifeCycleDialog<CountDownPopDialog.CountDownPopParams> {

    private ConstraintLayout mLayoutContent;
    private TextView mTvTitle;
    private SimpleDraweeView mSdvImg;
    private ConstraintLayout mLayoutPrice;
    private TextView mTvPrice;
    private TextView mTvOldPrice;
    private TextView mTvPre;
    private TextView mTvSuf;
    private TextView mTvCountdown;
    private TextView mConfirmBtn;
    @Keep
    private ZZImageView mIvClose;

    /**
     * Read from the params in initData. When true, the confirm button closes the dialog and stops
     * the timer; when false, it only reports. The close icon closes the dialog either way.
     */
    private boolean closeDialogAfterClickButton;
    // 倒计时的总时间
    private int mCountDownTimeInSeconds;
    /**
     * Stays null when no countdown was started. It is kept so onClick and onDestroy can stop the
     * timer.
     */
    private Subscription mCountDownSubscription;

    /**
     * Pads to two digits, so 7 gives "07" and 12 stays "12". Values of 100 or more come back
     * unchanged.
     */
    private String supplyZero(long value) {
        return value > 9 ? String.valueOf(value) : "0" + value;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_count_down_coupon_dialog;
    }

    /**
     * Runs the price through the price_prefix string resource, then strikes through the whole
     * result.
     */
    public Spanned getOriginalPriceWithDeleteLine(String price) {
        String formatPrice = UtilGetter.getAppUtil().getStringById(R.string.price_prefix, price);
        SpannableString spannableString = new SpannableString(formatPrice);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        // The span covers the full text. EXCLUSIVE_EXCLUSIVE means text inserted at either edge
        // later is not struck.
        spannableString.setSpan(strikethroughSpan, 0, formatPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    protected void initData() {
        // With no params nothing is filled in and no timer starts.
        if (getParams() == null) {
            return;
        }

        closeDialogAfterClickButton = getParams().isCloseDialogAfterClickButton();

        // The button-close flag has already been read above, so it still applies when data is
        // missing.
        CountDownPopParams params = getParams().getData();
        if (params == null) {
            return;
        }

        // title
        if (StringUtils.isNullOrEmpty(params.getTitle())) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(params.getTitle());
        }

        UIImageUtils.setImageUrl(mSdvImg, UIImageUtils.convertImageUrl(params.getImg(), 0));

        // price only show non-null
        if (!UtilGetter.getStringUtil().isEmpty(params.price) || !UtilGetter.getStringUtil().isEmpty(params.oldPrice)) {
            mLayoutPrice.setVisibility(View.VISIBLE);
            mTvPrice.setText(UtilGetter.getPriceUtil().getPriceByFenIgnoreInt(params.price, 10, 14));
            mTvOldPrice.setText(getOriginalPriceWithDeleteLine(UtilGetter.getPriceUtil().getPriceByCentTwoDecimalWithCYNIgnoreInt(params.oldPrice)));
        } else {
            mLayoutPrice.setVisibility(View.GONE);
        }

        // pre text
        mTvPre.setText(params.preText);
        // suf text
        mTvSuf.setText(params.sufText);
        // button
        if (!UtilGetter.getCollectionUtil().isEmpty(params.buttons)) {
            mConfirmBtn.setText(params.buttons.get(0).buttonText);
        }

        // count down
        if (params.countDown <= 1000) {
            return;
        }
        mCountDownTimeInSeconds = (int) (params.countDown / 1000L);
        // interval emits 0, 1, 2 and so on, the first at once and then once a second. take(n + 1)
        // lets n + 1 ticks through, and the map turns them into n down to 0. For n = 3 the display
        // shows 3, 2, 1, 0 and then completes after about three seconds.
        mCountDownSubscription = Observable.interval(0L, 1, TimeUnit.SECONDS).take(mCountDownTimeInSeconds + 1).map(new Func1<Long, Long>() {
            @Override
            public Long call(Long aLong) {
                return mCountDownTimeInSeconds - aLong;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        // Runs after the tick for 0, so the dialog closes when time is up.
                        closeDialog();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors are only printed; the dialog stays open without a running timer.
                        if (throwable != null) {
                            throwable.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Splits the remaining seconds into parts. For 3725, second = 5, then 62
                        // minutes remain, so minute = 2 and hour = 1, giving "1", "02" and "05".
                        // Hours are not padded.
                        long second = aLong % 60;
                        aLong /= 60;
                        long minute = aLong % 60;
                        long hour = aLong / 60;

                        if (mTvCountdown != null) {
                            mTvCountdown.setText(UtilGetter.getAppUtil().getStringById(R.string.countdown_text, hour + "", supplyZero(minute), supplyZero(second)));
                        }
                    }
                });
    }

    @Override
    protected void initView(BaseDialog<CountDownPopParams> baseDialog, @NonNull View rootView) {
        mLayoutContent = rootView.findViewById(R.id.countdown_layout_content);
        mTvTitle = rootView.findViewById(R.id.countdown_tv_title);
        mSdvImg = rootView.findViewById(R.id.countdown_sdv_img);
        mLayoutPrice = rootView.findViewById(R.id.countdown_layout_price);
        mTvPrice = rootView.findViewById(R.id.countdown_tv_price);
        mTvOldPrice = rootView.findViewById(R.id.countdown_tv_old_price);
        mTvPre = rootView.findViewById(R.id.countdown_tv_pre);
        mTvSuf = rootView.findViewById(R.id.countdown_tv_suf);
        mTvCountdown = rootView.findViewById(R.id.countdown_tv_countdown);
        mTvCountdown.setTypeface(ZZFontHelper.getTypeface());
        mConfirmBtn = rootView.findViewById(R.id.countdown_btn_confirm);
        mConfirmBtn.setOnClickListener(this);
        mIvClose = rootView.findViewById(R.id.common_dialog_close_btn);
        mIvClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Reports code 1004 together with the params whether or not the dialog then closes.
        if (v.getId() == R.id.countdown_btn_confirm) {
            callBack(1004, getParams());
            if (closeDialogAfterClickButton) {
                closeDialog();
                // Stopping the timer here keeps onCompleted from calling closeDialog again later.
                if (mCountDownSubscription != null && !mCountDownSubscription.isUnsubscribed()) {
                    mCountDownSubscription.unsubscribe();
                }
            }
        } else if (v.getId() == R.id.common_dialog_close_btn) {
            // The close icon reports code 1000 and always closes the dialog.
            callBack(1000, getParams());
            closeDialog();
            if (mCountDownSubscription != null && !mCountDownSubscription.isUnsubscribed()) {
                mCountDownSubscription.unsubscribe();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers dismissals that do not go through onClick, so the interval does not keep ticking
        // after destroy.
        if (mCountDownSubscription != null && !mCountDownSubscription.isUnsubscribed()) {
            mCountDownSubscription.unsubscribe();
        }
    }


    /**
     * initData reads title and img through getters and the other fields directly.
     */
    @Keep
    public static class CountDownPopParams {
        // 标题
        private String title;
        // 图片
        private String img;
        // 现价
        private String price;
        // 原价
        private String oldPrice;
        // 活动名称前面补充文案
        private String preText;
        // 活动名称后面补充文案
        private String sufText;
        // 距离活动结束的毫秒数
        private long countDown;
        // 按钮列表，默认只取第一个按钮
        private List<ButtonVo> buttons;

        public List<ButtonVo> getButtons() {
            return buttons;
        }

        /**
         * In milliseconds; initData turns this into whole seconds.
         */
        public long getCountDown() {
            return countDown;
        }

        public String getImg() {
            return img;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public String getPreText() {
            return preText;
        }

        public String getPrice() {
            return price;
        }

        public String getSufText() {
            return sufText;
        }

        public String getTitle() {
            return title;
        }

        public void setButtons(List<ButtonVo> buttons) {
            this.buttons = buttons;
        }

        public void setCountDown(long countDown) {
            this.countDown = countDown;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        public void setPreText(String preText) {
            this.preText = preText;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSufText(String sufText) {
            this.sufText = sufText;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * initData reads only buttonText, and only from the first button.
     */
    @Keep
    public static class ButtonVo {
        private String buttonText;
        private String jumpUrl;

        public String getButtonText() {
            return buttonText;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }

}
