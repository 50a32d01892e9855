/*
 * Shows a risk warning dialog built from a UserPunishVo: a background image, a title image, body
 * text with highlighted phrases, and up to two buttons. initView binds the views and hides both
 * buttons. initData then reads the payload, loads the images, colours the text and sets up each
 * button from its UserPunishBtnVo. A button with a positive time is disabled and counts down once
 * a second. Its subscription is stored in a SparseArray keyed by button position so closeDialog
 * can cancel any countdown still running. Button taps go through callBack with the button's data
 * object, and the dialog does not close itself.
 */
package com.ralsavex.uilib.dialog.module;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.common.ZZButton;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.uilib.vo.UserPunishBtnVo;
import com.ralsavex.uilib.vo.UserPunishVo;
import com.ralsavex.util.impl.UtilGetter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 詐欺警告弹窗
 */
@DialogDataType(name = "IMRiskAlertDialog")
@NBSInstrumented
public class IMRiskAlertDialog extends BaseDialog implements View.OnClickListener{
    /**
     * Views bound in initView; the two buttons stay hidden until setDialogButton shows those that
     * have data.
     */
    private ZZSimpleDraweeView commonDialogBgImage;
    private ZZSimpleDraweeView commonDialogTitleImage;
    private ZZTextView commonDialogContentText;
    private ZZButton commonDialogOperateOneBtn;
    private ZZButton commonDialogOperateTwoBtn;

    //获取得到的值
    private String imageUrl;
    private String titleUrl;
    private String punishDesc;
    /**
     * Phrases inside punishDesc that setContentDesc paints in the mark colour.
     */
    private List<String> punishDesc_mark;
    /**
     * Button data in display order; index 0 drives the first button and index 1 the second, and
     * later entries are ignored.
     */
    private List<UserPunishBtnVo> retButtons;


    /**
     * Read from app resources when the dialog object is created, not when it is shown.
     */
    private final int iMarkTextColor = UtilExport.APP.getColorById(R.color.colorMain);
    /**
     * Text colours picked by setButtonTextColor from the background, link and countdown flags.
     */
    private final int iNoColor = 0xFF999999;//灰色
    private final int iUrlColor = 0xFF4A90E2;//蓝色
    private final int iBgColor = 0xFFFFFFFF;//白色

    private final int iTimeColor= 0xFF999999;//灰色
    private final int iBgUrlColor= 0xFFFFFFFF;//白色
    private final int iTimeUrlColor= 0xFF999999;//灰色
    private final int iTimeEndUrlColor=0xFF4A90E2;//蓝色
    private final int iTimeBgColor= 0x7FFFFFFF;
    private final int iTimeEndBgColor= 0xFFFFFFFF;//白色
    private final int iTimeBgUrlColor= 0x7FFFFFFF;//白色
    private final int iTimeEndBgUrlColor= 0xFFFFFFFF;//白色

    /**
     * Countdown label, e.g. "OK" with 5 seconds left becomes "OK (5s)".
     */
    private final String FORMAT_COUNT_DOWN_TEXT = "%s (%ss)";


    /**
     * Hooks into a button countdown; position is the button index (0 or 1) and the seconds are
     * whole seconds.
     */
    public interface ICountDownListener {
        void onStart(View view, int position, int totalSecond);

        void onTick(View view, int position, int leftSecond);

        void onEnd(View view, int position, int totalSecond);
    }

    /**
     * Set in initData; only its onEnd does any work, restoring the text colour once a countdown
     * finishes.
     */
    private ICountDownListener countDownListener;


    @Override
    protected int getLayoutId() {
        return com.ralsavex.uilib.R.layout.common_dialog_layout_im_risk_alert;
    }

    /**
     * Countdown subscriptions keyed by button position, created in initData; it stays null if
     * initData returns early, which the check in closeDialog allows for.
     */
    private SparseArray<Subscription> mSubscriptionSparseArray;

    @Override
    public void closeDialog() {

        // Stops every countdown that is still running so that no timer touches the buttons after
        // the dialog has gone.
        for (int i = 0; mSubscriptionSparseArray != null && i < mSubscriptionSparseArray.size(); i++) {
            int key = mSubscriptionSparseArray.keyAt(i);
            Subscription existSubscription = mSubscriptionSparseArray.get(key);
            if (existSubscription != null && !existSubscription.isUnsubscribed()) {
                existSubscription.unsubscribe();
            }
        }

        super.closeDialog();
    }

    /**
     * 开始按钮读秒
     */
    private void countDownButton(int position, final Button button, final Integer time) {
        // A non-positive time means there is no countdown, and the button keeps its current state.
        if (time <= 0) {
            return;
        }
        if (button == null) {
            return;
        }
        // Captured before any tick changes the label, so the last tick can put the plain text
        // back.
        final String originalBtnText = button.getText().toString();
        // The map step turns the tick index into the seconds left (time - index).
        Subscription subscription = Observable.interval(0l, 1l, TimeUnit.SECONDS).take(time + 1)
                //实现倒计时功能
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        Long leftSecond = time - aLong;
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return leftSecond;
                    }
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        // Keeps the button from being tapped until the countdown completes.
                        button.setEnabled(false);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        // Re-enables the button and tells the listener, which resets the text
                        // colour without the countdown flag.
                        button.setEnabled(true);
                        if(countDownListener!=null){
                            countDownListener.onEnd(button,position,0);
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors are only printed; the listener is not told.
                        if (throwable != null) {
                            throwable.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // While seconds remain the label shows the count, e.g. "Go (2s)"; the
                        // final value 0 restores the original text.
                        String btnTextSecond = aLong > 0 ? String.format(FORMAT_COUNT_DOWN_TEXT, originalBtnText, aLong) : originalBtnText;

                        if(countDownListener!=null){
                            countDownListener.onTick(button,position,aLong.intValue());
                        }
                        button.setText(btnTextSecond);
                    }

                });

        // Listener notified after subscribing; the supplied listener does nothing here.
        if(countDownListener!=null){
            countDownListener.onStart(button,position,time);
        }

        // Stored under the button position so closeDialog can cancel it; positions arrive in order
        // 0 then 1.
        mSubscriptionSparseArray.append(position, subscription);
    }

    @Override
    protected void initView(BaseDialog dialog, @NonNull View view) {
        commonDialogBgImage=(ZZSimpleDraweeView)view.findViewById(R.id.common_dialog_bg_image);
        commonDialogTitleImage= (ZZSimpleDraweeView) view.findViewById(R.id.common_dialog_title_image);
        commonDialogContentText=(ZZTextView)view.findViewById(R.id.common_dialog_content_text);
        commonDialogOperateOneBtn=(ZZButton) view.findViewById(R.id.common_dialog_operate_one_btn);
        commonDialogOperateTwoBtn=(ZZButton) view.findViewById(R.id.common_dialog_operate_two_btn);


        // Both buttons start hidden; setDialogButton shows only those backed by a non-null entry
        // in the first two slots of retButtons.
        commonDialogOperateOneBtn.setVisibility(View.GONE);
        commonDialogOperateTwoBtn.setVisibility(View.GONE);

        // Both buttons share onClick, which tells them apart by view id.
        commonDialogOperateOneBtn.setOnClickListener(this);
        commonDialogOperateTwoBtn.setOnClickListener(this);
    }


    /**
     * Picks one colour for each combination of the three flags, and the eight branches cover every
     * case; e.g. drawable background with a link and no countdown gives white, while any countdown
     * on a drawable background gives half-transparent white.
     */
    private void setButtonTextColor(Button button, boolean isBgColor, boolean isUrl, boolean isTimeCount) {
        if (!isBgColor && !isUrl && !isTimeCount) {
            button.setTextColor(iNoColor);
        } else if (!isBgColor && isUrl && !isTimeCount) {
            button.setTextColor(iUrlColor);
        } else if (isBgColor && !isUrl && !isTimeCount) {
            button.setTextColor(iBgColor);

        } else if (!isBgColor && !isUrl && isTimeCount) {
            button.setTextColor(iTimeColor);
        } else if (isBgColor && isUrl && !isTimeCount) {
            button.setTextColor(iBgUrlColor);
        } else if (!isBgColor && isUrl && isTimeCount) {
            button.setTextColor(iTimeUrlColor);
        } else if (isBgColor && !isUrl && isTimeCount) {
            button.setTextColor(iTimeBgColor);
        } else if (isBgColor && isUrl && isTimeCount) {
            button.setTextColor(iTimeBgUrlColor);
        } else {
            button.setTextColor(iTimeColor);
        }
    }

    @Override
    protected void initData() {
        // Without params nothing is bound and mSubscriptionSparseArray stays null.
        if (getParams() == null) {
            return;
        }

        mSubscriptionSparseArray = new SparseArray<Subscription>();

        // onStart and onTick leave the colour as set for a counting button; onEnd recomputes it
        // with the countdown flag false.
        countDownListener = new ICountDownListener() {
            @Override
            public void onStart(View view, int position, int totalSecond) {
                //按钮点击无效不需要设置颜色

            }

            @Override
            public void onTick(View view, int position, int leftSecond) {
                //秒数没有结束无需要设置颜色

            }

            @Override
            public void onEnd(View view, int position, int totalSecond) {
                if (retButtons != null) {
                    // position is the same index setDialogButton used, so it points at the entry
                    // that configured this button.
                    UserPunishBtnVo btnVo = retButtons.get(position);
                    // "1" marks a button drawn with the drawable background, matching
                    // setDialogButtonCommon.
                    boolean bgColor = "1".equals(btnVo.getBackground_color());
                    String mUrl = btnVo.getmUrl();

                    if (position == 0) {
                        setButtonTextColor(commonDialogOperateOneBtn, bgColor, !TextUtils.isEmpty(mUrl), false);
                    } else {
                        setButtonTextColor(commonDialogOperateTwoBtn, bgColor, !TextUtils.isEmpty(mUrl), false);
                    }

                }
            }
        };

        // The data payload is expected to be a UserPunishVo.
        UserPunishVo dialogData = (UserPunishVo) getParams().getData();
        if (dialogData != null) {
            imageUrl = dialogData.getImageUrl();
            titleUrl = dialogData.getTitleUrl();
            punishDesc = dialogData.getPunishDesc();
            punishDesc_mark = dialogData.getPunishDesc_mark();
            retButtons = dialogData.getRetButtons();


            // Images are loaded only for non-empty URLs; otherwise the views keep whatever the
            // layout gives them.
            if(!TextUtils.isEmpty(imageUrl)) {
                UIImageUtils.setImageUrlToFrescoFixedWidth(commonDialogBgImage, imageUrl);
            }
            if(!TextUtils.isEmpty(titleUrl)) {
                UIImageUtils.setImageUrlToFrescoPlain(commonDialogTitleImage, titleUrl);
            }
            setContentDesc();
            setDialogButton();

        }
    }

    /**
     * Colours only the first occurrence of each mark; e.g. text "pay 100 now" with mark "100"
     * gives indexOf 4 and a span over characters 4 to 7. Empty marks and marks not found in the
     * text are skipped, and a null punishDesc leaves the text view untouched.
     */
    private void setContentDesc() {
        if (punishDesc != null) {

            //判空处理
            if (UtilGetter.getCollectionUtil().isNullOrEmpty(punishDesc_mark)) {
                // With no marks the text is shown without any spans.
                commonDialogContentText.setText(punishDesc);
                return;
            }
            SpannableString spannableString = new SpannableString(punishDesc);

            for (String mark : punishDesc_mark) {
                if (TextUtils.isEmpty(mark)) {
                    continue;
                }

                int startIndex = punishDesc.indexOf(mark);
                if (startIndex < 0) {
                    continue;
                }

                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(iMarkTextColor);
                spannableString.setSpan(foregroundColorSpan, startIndex, startIndex + mark.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            commonDialogContentText.setText(spannableString);
        }
    }

    /**
     * Only list indices 0 and 1 are used; a null entry is skipped and not counted, so a null at
     * index 0 leaves the first button hidden.
     */
    private void setDialogButton() {
        if (retButtons == null) {
            return;
        }
        int nButtonsCount = 0;

        for (int nIndex = 0; nIndex < retButtons.size(); nIndex++) {
            UserPunishBtnVo btnVo = retButtons.get(nIndex);
            if (btnVo == null) {
                continue;
            }
            if (nIndex < 2) {
                if (nIndex == 0) {
                    setDialogButtonCommon(commonDialogOperateOneBtn, btnVo,nIndex);
                    nButtonsCount += 1;
                }
                if (nIndex == 1) {
                    setDialogButtonCommon(commonDialogOperateTwoBtn, btnVo, nIndex);
                    nButtonsCount += 1;
                }
            }
        }

        //只有一个按钮的话 设置一个顶部间距
        if (nButtonsCount == 1) {
            ViewGroup.LayoutParams layoutParams = commonDialogOperateOneBtn.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin =  UtilGetter.getMathUtil().dp2px(45f);
            }
        }


    }

    /**
     * The tag keeps the UserPunishBtnVo so onClick can hand it to callBack.
     */
    private void setDialogButtonCommon(Button button, UserPunishBtnVo btnVo,int position) {
        button.setTag(btnVo);
        button.setVisibility(View.VISIBLE);
        button.setText(btnVo.getButtonDesc());

        boolean isBgColor=false;
        if ("1".equals(btnVo.getBackground_color())) {
            button.setBackgroundResource(R.drawable.btn_im_risk_alert);
            isBgColor=true;
        }else{
            button.setBackgroundColor(Color.TRANSPARENT);
        }


        int time = btnVo.getTime();

        // Starts the countdown, which disables the button until it finishes.
        if (time > 0) {
            countDownButton(position,button, time);
        }


        // While counting, the colour uses the countdown flag; the listener's onEnd recomputes it
        // with the flag false.
        setButtonTextColor(button, isBgColor,!TextUtils.isEmpty(btnVo.getmUrl()),time>0?true:false);
    }






    /**
     * Reports 1003 for the first button and 1004 for the second, each with the button's
     * UserPunishBtnVo; closing is left to the callback receiver.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (view.getId() == R.id.common_dialog_operate_one_btn) {
            callBack(1003, view.getTag());
        }
        if (view.getId() == R.id.common_dialog_operate_two_btn) {
            callBack(1004, view.getTag());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
