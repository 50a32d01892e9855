/*
 * Pops up a discount offer for a live anchor, showing the amount, title, description and the
 * anchor's name and avatar. The constructor only stores these values; initViews binds them to the
 * layout. startCountdown runs a CountDownTimer whose finish dismisses the dialog. The close button
 * dismisses at once, while the claim button hands the dialog to the listener. Detaching from the
 * window cancels the timer.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.listener.LiveDiscounponListener;
import com.ralbenor.liveplayermodule.mvp.entity.LiveAnchor;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class LiveDiscouponDialog extends BaseDialog<String> implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String money;
    /**
     * May be null; with no listener, the claim button does nothing.
     */
    private LiveDiscounponListener listener;
    private TextView tvMoney;
    private TextView tvDescription;
    private TextView tvTimeCount;
    /**
     * Created by startCountdown and cancelled and cleared in onDetachedFromWindow.
     */
    private CountDownTimer countDownTimer;/*计时器*/
    private String title;
    private String description;
    private LiveAnchor anchor;
    private TextView tvAnchorName;
    private ImageView anchorImg;
    private TextView tvYuan;

    /**
     * anchor is dereferenced without a check in initViews, so it must not be null. money, title
     * and description may be null or empty.
     */
    public LiveDiscouponDialog(Context context, String money, String title, String description, LiveAnchor anchor, @Nullable LiveDiscounponListener liveDiscounponListener) {
        super(context, "money");
        this.money = money;
        this.listener = liveDiscounponListener;
        this.title = title;
        this.description = description;
        this.anchor = anchor;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_new_live_discount;
    }

    @Override
    public void initViews() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22460, new Class[0], Void.TYPE).isSupported) return;
        }
        findViewById(R.id.ivcloseDialog).setOnClickListener(this);
        tvMoney = findViewById(R.id.tvMoney);
        tvDescription = findViewById(R.id.tvDes);
        tvTimeCount = findViewById(R.id.tvTimeCount);
        tvAnchorName = findViewById(R.id.tv_anchor_name);
        anchorImg = findViewById(R.id.anchorImg);
        tvYuan = findViewById(R.id.tv_yuan);
        findViewById(R.id.tvReciveRedPakage).setOnClickListener(this);
        // tvYuan gets money, or just "¥" when money is empty, while tvMoney shows the title.
        tvYuan.setText(TextUtils.isEmpty(money) ? "¥" : money);
        tvMoney.setText(TextUtils.isEmpty(title) ? "" : title);
        tvDescription.setText(TextUtils.isEmpty(description) ? "" : description);
        tvAnchorName.setText(!TextUtils.isEmpty(anchor.getNickname()) ? anchor.getNickname() : "");
        ImageLoaderV4.getInstance().displayImage(context, anchor.getAvatar(), anchorImg);

    }

    @Override
    public void startCountdown() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22461, new Class[0], Void.TYPE).isSupported) return;
        }
        // Runs for five seconds in one-second ticks.
        countDownTimer = new CountDownTimer(5000, 1000) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTick(long millisUntilFinished) {
                if (changeQuickRedirect != null) {
                    if (PatchProxy.proxy(new Object[]{millisUntilFinished}, this, changeQuickRedirect, false, 22469, new Class[]{Long.TYPE}, Void.TYPE).isSupported) return;
                }
                //倒计时中
                long tiem = (millisUntilFinished + 100L) / 1000L;
                // Ticks arrive a few milliseconds short of whole seconds, so 100 is added before
                // the integer divide above. A first tick at 4990 ms gives (4990 + 100) / 1000 = 5
                // rather than 4, and the last tick at about 990 ms gives 1.
                String sss = String.format(getContext().getResources().getString(R.string.time_discont), tiem + "");
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder(sss);
                ForegroundColorSpan spannable = new ForegroundColorSpan(Color.parseColor("#FFFFFFFF"));
                // Only the first character of the formatted text is coloured opaque white.
                spanBuilder.setSpan(spannable, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTimeCount.setText(spanBuilder);
            }

            @Override
            public void onFinish() {
                if (changeQuickRedirect != null) {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22470, new Class[0], Void.TYPE).isSupported) return;
                }
                // After this dismissal, onDetachedFromWindow cancels and clears the timer.
                dismiss();
            }
        }.start();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22468, new Class[]{View.class}, Void.TYPE).isSupported) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        int ids = view.getId();
        if (ids == R.id.ivcloseDialog) {
            dismiss();
        } else if (ids == R.id.tvReciveRedPakage) {
            if (listener != null) {
                listener.onDiscountDialog(this);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public boolean isCancelableOnTouch() {
        // Returns false, so touches do not cancel the dialog. The close button, the countdown and
        // the listener dismiss it instead.
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22462, new Class[0], Void.TYPE).isSupported) return;
        }
        super.onDetachedFromWindow();
        // Cancelling here stops ticks from writing to tvTimeCount, and stops onFinish from calling
        // dismiss once the window is gone. The null check covers a dialog whose countdown never
        // started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public int getWidthParam() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22464, new Class[0], Integer.TYPE);
            if (proxy.isSupported) return (int) proxy.result;
        }
        // Width, gravity, height and margins fall back to BaseDialog's defaults unless a redirect
        // supplies a value.
        return getDefaultWidthParam();
    }

    @Override
    public int getGravity() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22463, new Class[0], Integer.TYPE);
            if (proxy.isSupported) return (int) proxy.result;
        }
        return getDefaultGravity();
    }

    @Override
    public int getHeightParam() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22466, new Class[0], Integer.TYPE);
            if (proxy.isSupported) return (int) proxy.result;
        }
        return getDefaultHeightParam();
    }

    @Override
    public int getMarginLeft() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22465, new Class[0], Integer.TYPE);
            if (proxy.isSupported) return (int) proxy.result;
        }
        return getDefaultMarginLeft();
    }

    @Override
    public int getMarginTop() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22467, new Class[0], Integer.TYPE);
            if (proxy.isSupported) return (int) proxy.result;
        }
        return getDefaultMarginTop();
    }

    /**
     * Both match sizes report MATCH_PARENT.
     */
    @Override
    public int getWidthMatch() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getHeightMatch() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
