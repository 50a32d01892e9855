/*
 * Shows a bottom-anchored popup with a background image sized to full screen width, a confirm
 * button image, a close button and a countdown text refreshed once per second. bindPopupContent
 * starts the countdown from the bean's countdown value, and the dialog dismisses itself when the
 * countdown ends. Confirm opens the bean's jump URL, reports a click, sets confirmed and
 * dismisses; close only dismisses. dismiss then tells the optional listener onConfirm or
 * closeDialog, depending on confirmed, and stops the countdown. show reports an exposure with a
 * fixed activity name to both trackers.
 */
package com.ralbenor.hdphone.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.BaseCountdown;
import cn.iwgang.countdownview.CountdownView;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.NewComerBean;
import com.ralbenor.hdphone.gray.app_gray.GrayManager;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.common.ZljLegoParamsValue;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.logic.core.image.listener.ImageSize;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;

@NBSInstrumented
public class NewComerDialog extends BaseDialog<NewComerBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional; when it is null, dismissal notifies no one.
     */
    private INewComerClickListener clickListener;
    private ImageView closeButton;
    private View countDownBg;
    private ImageView confirmButton;
    private TextView countdownText;
    /**
     * Set only by the confirm button and never reset. Once it is set, any later dismiss reports
     * onConfirm.
     */
    private boolean confirmed;
    /**
     * Created in code and not added to a layout here. It acts as the timer and supplies the day,
     * hour, minute and second shown in countdownText.
     */
    private CountdownView countdownView;


    public NewComerDialog(Context context, NewComerBean bean) {
        super(context, bean);
    }

    /**
     * Sends the confirm click to both trackers with fixed values. The ZPM map is empty, and
     * section "200" is passed as its own argument.
     */
    private void trackConfirmPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4486, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("home_popup_click")
                .withPageIdValue("10001")
                .withString("operation_area", "10000.6")
                .withString("activity_name", "新人红包 好礼巨献")
                .withString("activity_type", "2")
                .trackClick();
        HashMap<String, String> map = new HashMap<>();
        ZPMTracker.INSTANCE.trackPopupClickById("S4976","新人红包 好礼巨献", ZljLegoParamsValue.PopupValue.INSTANCE.getTypeTwo(), 0,"立即领取",map,"200");
    }

    @Override
    public void bindPopupContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4481, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        countdownView = new CountdownView(context);
        // Ticks internally every 100 ms, while the interval listener below is called only every
        // 1000 ms.
        countdownView.setMilliSecondCountdownInterval(BaseCountdown.MilliSecondCountdownInterval.ONE_HUNDRED_MILLISECOND);
        // The start value is taken in milliseconds, as CountdownView.start expects. An unparsable
        // bean value becomes 0.
        countdownView.start(StringUtils.toLongOrDefault(bean.getCountdown(), 0L));
        countdownView.setOnCountdownIntervalListener(1000L, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTime) {
                if (PatchProxy.proxy(new Object[]{cv, new Long(remainTime)}, this, changeQuickRedirect, false, 4489, new Class[]{CountdownView.class, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(tag, "onInterval " + remainTime);
                // Depends on initViews having bound countdownText before bindPopupContent runs.
                countdownText.setText(formatCountdown(cv));
            }
        });
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                if (PatchProxy.proxy(new Object[]{cv}, this, changeQuickRedirect, false, 4490, new Class[]{CountdownView.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Ending the countdown closes the dialog. Unless confirm was pressed earlier, the
                // listener receives closeDialog.
                dismiss();
            }
        });
        // Filled immediately so the text is not blank before the first one-second tick.
        countdownText.setText(formatCountdown(countdownView));
        setCanceledOnTouchOutside(false);
        // For example, a screen width of 1080 and a proportion of "0.9" give a height of 1200. A
        // ratio of 0 falls back to 1, so the height equals the width.
        double ratio = StringUtils.parseDouble(bean.getImgProportion());
        int width = ZljUtils.getScreenUtils().getScreenWidth();
        double height = width / (ratio == 0 ? 1 : ratio);
        ViewGroup.LayoutParams adParams = countDownBg.getLayoutParams();
        adParams.width = width;
        adParams.height = (int) height;
        countDownBg.setLayoutParams(adParams);
        // The background is requested at the same size it was just laid out with.
        ZljImageLoader.createImageFrom(context)
                .fromUrl(bean.getImgUrl())
                .size(new ImageSize(width, (int) height))
                .into(countDownBg)
                .start();
        ZljImageLoader.createImageFrom(context)
                .fromUrl(bean.getButtonImgUrl())
                .into(confirmButton)
                .start();
        ViewBindUtil.setNoFastClickListener(confirmButton, v -> onConfirmClick(v));
        ViewBindUtil.setNoFastClickListener(closeButton, v -> onCloseClick(v));
    }

    /**
     * Builds a string such as "1天  02:05:09" for 1 day, 2 h, 5 min and 9 s. With 0 days the string
     * starts with a single space, as in " 02:05:09".
     */
    public String formatCountdown(CountdownView countdownView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{countdownView}, this, changeQuickRedirect, false, 4482, new Class[]{CountdownView.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        int day = countdownView.getDay();
        int hour = countdownView.getHour();
        int minute = countdownView.getMinute();
        int second = countdownView.getSecond();

        String timeStr = (day > 0 ? (day + "天  ") : " ") +
                padTwoDigits(hour) +
                ":" +
                padTwoDigits(minute) +
                ":" +
                padTwoDigits(second);
        Logger2.log(tag, "getTimeString " + timeStr);
        return timeStr;
    }

    private String padTwoDigits(int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 4483, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Pads single digits, so 7 becomes "07", while 12 stays "12".
        return i < 10 ? String.format("0%s", i) : String.valueOf(i);
    }

    public void setClickListener(INewComerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4484, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base dismiss runs first. The listener is then called exactly once per dismiss,
        // choosing onConfirm or closeDialog from confirmed.
        super.dismiss();
        if (clickListener != null) {
            if (confirmed) {
                clickListener.onConfirm();
            } else {
                clickListener.closeDialog();
            }
        }
        if (countdownView != null) {
            // Stops the timer so no further interval or end callbacks update or dismiss this
            // dialog.
            countdownView.stop();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_newcomer_layout;
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4480, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        closeButton = findViewById(R.id.iv_close);
        countDownBg = findViewById(R.id.rl_new_count_bg);
        confirmButton = findViewById(R.id.ivBtn);
        countdownText = findViewById(R.id.tvCountDown);
        GrayManager.INSTANCE.enableGrayLayer(countDownBg);
    }

    private void onConfirmClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // The click body runs only when no patch handles the call. onClickEventExit is called on
        // both paths to pair with the enter call.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4488, new Class[]{View.class}, Void.TYPE).isSupported) {
            AutoTrackClick.INSTANCE.autoTrackOnClick(view);
            // The return value is ignored, so the dialog closes even when the URL is not handled.
            ActivityUrlInterceptUtils.interceptActivityUrl(bean.getActivityJumpUrl(), context);
            trackConfirmPopup();
            // Must be set before dismiss() so that dismiss routes to onConfirm rather than
            // closeDialog.
            confirmed = true;
            dismiss();
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4487, new Class[]{View.class}, Void.TYPE).isSupported) {
            AutoTrackClick.INSTANCE.autoTrackOnClick(view);
            dismiss();
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getMaxHeight() {
        // Allows the dialog to grow to the full window height.
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4485, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Exposure is reported after the base show, with section "200" placed in the ZPM map.
        super.show();
        SensorDataTracker.getInstance().newSensorData("home_popup_show")
                .withPageIdValue("10001")
                .withString("operation_area", "10000.6")
                .withString("activity_name", "新人红包 好礼巨献")
                .withString("activity_type", "2")
                .withString("event_type", "explosure")
                .trackExposure();
        HashMap<String, String> map = new HashMap<>();
        map.put(ZljLegoParamsKey.INSTANCE.getSectionId(), "200");
        ZPMTracker.INSTANCE.trackPopupShowById("S4976",
                "新人红包 好礼巨献", ZljLegoParamsValue.PopupValue.INSTANCE.getTypeTwo(), map);
    }

    /**
     * When a listener is set, each dismiss calls exactly one of these two methods.
     */
    public interface INewComerClickListener {
        void onConfirm();

        void closeDialog();
    }
}
