/*
 * Shows a popup for an order awaiting payment: a title, a picture, an optional stock tip, a
 * description with the bonus amount inserted in red, a countdown of the remaining valid time, a
 * give-up button and a go-pay button that opens the order's jump URL. initViews stores the views
 * in fields, and bindData then fills them from the CountDownBonusInfo.BonusInfoBean in data, so
 * bindData depends on initViews having run first. show and both button clicks report the popup to
 * SensorDataTracker and ZPMTracker under the same popup id and section "200". Most methods first
 * pass the call to PatchProxy; when it reports isSupported, its result is returned and the method
 * body is skipped.
 */
package com.ralbenor.hdphone.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.iwgang.countdownview.BaseCountdown;
import cn.iwgang.countdownview.CountdownView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.entity.home.CountDownBonusInfo;
import com.ralbenor.hdphone.mvp.view.home.fragment.NewHomeMainFragment;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.common.ZljLegoParamsValue;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.DrawableTools;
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
public class UnUseBonusCountDownDialog extends BaseDialog<CountDownBonusInfo.BonusInfoBean> {
    /**
     * While this stays null, PatchProxy reports no support, so every guarded method runs its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;
    private ImageView pictureView;
    private TextView payTipView;
    private TextView descView;
    private CountdownView countdownView;
    private TextView quitView;
    private TextView goPayView;
    private TextView stageTipsView;
    /**
     * Receives the sensor events built in show and trackClick. When it is null those events are
     * dropped, but the ZPMTracker reports are still sent.
     */
    private HomeFragmentV2Contract.IHomeTrackModel trackModel;
    private int pageMode;

    // Reads the hidden system dimension "status_bar_height" through reflection; -1 when it cannot be resolved.
    public static int getStatusBarHeight(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4604, new Class[]{Context.class}, Integer.TYPE);
        if(proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else {
            int result = -1;

            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                int resourceId = 0;

                try {
                    // The field's value is turned into text and parsed back to an int. Any failure
                    // here, including a missing field, leaves resourceId at 0.
                    resourceId = StringUtils.toIntOrDefault(c.getField("status_bar_height").get(o).toString(), 0);
                } catch (Exception ignored) {
                }

                // A resourceId of 0 makes getDimensionPixelSize throw Resources.NotFoundException,
                // which the outer catch takes, so the method returns -1.
                result = context.getResources().getDimensionPixelSize(resourceId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }
    }

    /**
     * Reports the click under the give-up label and then closes, with no navigation. The NBS enter
     * and exit calls bracket both branches, so every enter is matched by an exit.
     */
    private void onGiveUpClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4606, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
        } else {
            AutoTrackClick.INSTANCE.autoTrackOnClick(v);
            trackClick("放弃支付");
            dismiss();
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    private void onGoPayClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4605, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
        } else {
            AutoTrackClick.INSTANCE.autoTrackOnClick(v);
            // interceptActivityUrl reports whether it handled the jump URL. A false result is only
            // logged: tracking and dismiss still run, so an unusable URL just closes the popup.
            boolean intercepted = ActivityUrlInterceptUtils.interceptActivityUrl(this.data.getJumpUrl(), this.context);
            if(!intercepted) {
                Logger2.log(this.tag, ("error! " + this.data.getJumpUrl()));
            }

            this.trackClick("去支付");
            this.dismiss();
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    private void trackClick(String pageName) {
        if(PatchProxy.proxy(new Object[]{pageName}, this, changeQuickRedirect, false, 4599, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // pageName goes in as operation_module, so the two buttons are told apart only by their
        // label strings. The other fields repeat those of the exposure event in show, apart from
        // event_type.
        SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance().newSensorData("home_popup_click").withClassId("page_id", NewHomeMainFragment.class).withString("operation_area", "10000.6").withString("activity_name", "待支付订单").withString("activity_type", "4").withString("operation_module", pageName).withString("event_type", "click");
        if(this.trackModel != null) {
            this.trackModel.trackSensorData(sensorData);
        }

        HashMap<String, String> map = new HashMap<>();
        // Runs even when trackModel is null. The map is empty here, and the section id "200" is
        // passed as the last argument instead of being put in the map as show does.
        ZPMTracker.INSTANCE.trackPopupClickById("S4976", "待支付订单", ZljLegoParamsValue.PopupValue.INSTANCE.getValue(), 0, pageName, map, "200");
    }

    @Override
    public void bindData() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4598, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String title = this.data.getTitle();
        // A null or empty title is shown as blank text rather than passing null to setText.
        this.titleView.setText((TextUtils.isEmpty(title) ? "" : title));
        String mainPic = this.data.getMainPic();
        ImageLoaderV4.getInstance().displayImage(this.context, mainPic, this.pictureView);
        String stockTip = this.data.getStockTip();
        // The tip row is GONE, not just empty, when there is no stock tip, so it takes no space in
        // the layout.
        if(TextUtils.isEmpty(stockTip)) {
            this.payTipView.setVisibility(View.GONE);
        } else {
            this.payTipView.setVisibility(View.VISIBLE);
            this.payTipView.setText(stockTip);
        }

        // String concatenation turns the number into text, for example 20 into "20". Its length
        // sets where the red span ends.
        String bonusNum = this.data.getBonusNum() + "";
        String bonusDesc = this.data.getBonusDesc();
        // The description is a "%s" template; the bonus amount is inserted and highlighted in red.
        if(!TextUtils.isEmpty(bonusDesc)) {
            // The -1 limit keeps trailing empty pieces, so "Get %s" splits into ["Get ", ""] with
            // length 2 and a placeholder at the very end still works. If there is no placeholder,
            // descView keeps its previous text. If there are two or more, only the text between
            // the first and second placeholder follows the number.
            String[] splits = bonusDesc.split("%s", -1);
            if(splits.length >= 2) {
                SpannableString spannableString = new SpannableString(String.format("%s%s%s", new Object[]{splits[0], bonusNum, splits[1]}));
                // Example: "Save %s now" with bonus 20 gives "Save 20 now", and the span covers
                // indices 5 to 7, which is exactly the digits.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1A1A")), splits[0].length(), (splits[0].length()) + bonusNum.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                this.descView.setText(spannableString);
            }
        }

        String countDown = this.data.getValidTime();
        if(!TextUtils.isEmpty(countDown)) {
            // validTime is read as seconds, so "90" starts a 90000 ms countdown. Text that does
            // not parse falls back to 0 and takes the else branch, which shows all zeros. An empty
            // validTime leaves the countdown view untouched.
            long end = StringUtils.toLongOrDefault(countDown, 0L);
            if(end > 0L) {
                this.countdownView.setTimeTextTypeface(this.context, "Akrobat-ExtraBold.otf");
                // The display refreshes every 100 ms, so a sub-second part can tick.
                this.countdownView.setMilliSecondCountdownInterval(BaseCountdown.MilliSecondCountdownInterval.ONE_HUNDRED_MILLISECOND);
                this.countdownView.start(end * 1000);
            } else {
                this.countdownView.stop();
                this.countdownView.allShowZero();
            }
        }

        // Give-up uses a plain listener. Go-pay goes through ViewBindUtil's throttled
        // subscription, which limits repeated jump-URL launches from rapid taps.
        this.quitView.setOnClickListener(this::onGiveUpClick);
        this.stageTipsView.setText(this.data.getStageTips());
        // The stage tips row is hidden when the text is empty, matching how the stock tip row is
        // handled.
        this.stageTipsView.setVisibility(TextUtils.isEmpty(this.data.getStageTips()) ? View.GONE : View.VISIBLE);
        ViewBindUtil.subscribeThrottledClick(this.goPayView, o -> onGoPayClick(this.goPayView));
    }

    @Override
    public void dismiss() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4597, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The countdown is stopped after the dialog closes so it no longer ticks. countdownView is
        // null until initViews assigns it, hence the check.
        super.dismiss();
        if(this.countdownView != null) {
            this.countdownView.stop();
        }

    }

    @Override
    public int getWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4602, new Class[0], Integer.TYPE);
        if(result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return getDefaultWidth();
        }
    }

    @Override
    public int getGravity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4600, new Class[0], Integer.TYPE);
        if(result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return getDefaultGravity();
        }
    }

    @Override
    public int getYOffset() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4603, new Class[0], Integer.TYPE);
        if(result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            // The popup is shifted up by half the status bar height: 72 px gives -36. When the
            // lookup fails with -1, integer division gives 0, so no shift is applied.
            return -getStatusBarHeight(this.context) / 2;
        }
    }

    @Override
    public int getXOffset() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4601, new Class[0], Integer.TYPE);
        if(result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return getDefaultXOffset();
        }
    }

    @Override
    public int getPageMode() {
        return this.pageMode;
    }

    @Override
    public void initViews() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4595, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // bindData uses these fields without null checks. A view id missing from unpaid_dialog
        // therefore fails there, not here.
        this.titleView = (TextView) this.findViewById(R.id.tv_unpaid_title);
        this.pictureView = (ImageView) this.findViewById(R.id.iv_unpaid_pic);
        this.payTipView = (TextView) this.findViewById(R.id.tvPayTip);
        this.descView = (TextView) this.findViewById(R.id.tv_desc);
        this.countdownView = (CountdownView) this.findViewById(R.id.countdown_view);
        this.quitView = (TextView) this.findViewById(R.id.tv_quit);
        this.goPayView = (TextView) this.findViewById(R.id.tv_goPay);
        this.stageTipsView = (TextView) this.findViewById(R.id.tv_stage_tips);
        ConstraintLayout unPaidLayout = (ConstraintLayout) findViewById(R.id.clUnPaidLayout);
        // Replaces the container's background with a solid white drawable with rounded corners
        // (radius value 10f).
        unPaidLayout.setBackground(DrawableTools.createSolidCornerDrawable(context, Color.WHITE, 10f));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4594, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4596, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog is shown first, and the exposure events are reported only after that.
        super.show();
        SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance().newSensorData("home_popup_show").withClassId("page_id", NewHomeMainFragment.class).withString("operation_area", "10000.6").withString("activity_name", "待支付订单").withString("activity_type", "4").withString("event_type", "explosure");
        HashMap<String, String> map = new HashMap<>();
        map.put(ZljLegoParamsKey.INSTANCE.getSectionId(), "200");
        ZPMTracker.INSTANCE.trackPopupShowById("S4976", "待支付订单", ZljLegoParamsValue.PopupValue.INSTANCE.getValue(), map);
        if(this.trackModel != null) {
            this.trackModel.trackSensorData(sensorData);
        }

    }

    @Override
    public boolean isTouchOutsideDismissible() {
        // Taps outside leave the popup open, so the user has to close it with give-up or go-pay.
        return false;
    }

    @Override
    public int getStyleRes() {
        return R.style.AnimPopup;
    }

    @Override
    public int getLayoutId() {
        return R.layout.unpaid_dialog;
    }

    protected UnUseBonusCountDownDialog() {
        super(null, null);
    }
}
