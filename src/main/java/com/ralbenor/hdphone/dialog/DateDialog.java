/*
 * Wraps a pickerview TimePickerView that is set up to choose a year, month and day in a dimmed
 * bottom sheet, and forwards picks and dismissals to an optional OnDateDialogListener. The
 * constructor builds and styles the picker once. showDateDialog shows it and records a page enter
 * against the activity, which activityRef holds only weakly. In the custom layout, the right
 * button calls returnData, which routes the selection through onTimeSelect, and then dismisses;
 * the left button only dismisses. Every dismissal, including a tap outside, reaches onDismiss
 * through the dialog's dismiss listener.
 */
package com.ralbenor.hdphone.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.track.UiPageTracker;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
* Desc: 选择日期弹窗
*/
@NBSInstrumented
public class DateDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String tag = this.getClass().getSimpleName();
    /**
     * A weak reference, so this helper does not keep the activity alive. get() can return null
     * once the activity has been collected.
     */
    private WeakReference<Activity> activityRef;
    private TimePickerView pickerView;
    private OnDateDialogListener listener;

    public DateDialog(Activity activity) {
        activityRef = new WeakReference<>(activity);
        // The current moment becomes the picker's initial selection.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so (1900, 1, 1) is 1 February 1900 at the current time
        // of day. This is the lower bound of the range.
        endDate.set(1900, 1, 1);
        Calendar maxDate = Calendar.getInstance();
        int year = maxDate.get(Calendar.YEAR);
        int month = maxDate.get(Calendar.MONTH);
        int day = maxDate.get(Calendar.DATE);
        // Writes back today's own year, month and day and keeps the current time, so the upper
        // bound is the present moment and no future date can be chosen.
        maxDate.set(year, month, day);

        // Of the six columns, setType shows only year, month and day. isDialog(true) gives the
        // picker its own Dialog, and the block below styles it. setOutSideCancelable lets an
        // outside tap dismiss it.
        pickerView = new TimePickerBuilder(activity, (date, v) -> {//选中事件回调
            onTimeSelect(date, v);
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTimeSelectChanged(Date date) {
                if (PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 4392, new Class[]{Date.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Prints every intermediate date to standard output while the wheels scroll.
                // Listeners are told only on confirm.
                System.out.println(date);
            }
        }).setDate(startDate).setRangDate(endDate, maxDate).setLayoutRes(R.layout.dialog_pickerview_custom_time, this::initCustomView)/*年月日时分秒 的显示与否*/
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCyclic(false)
                .isDialog(true)
                .setOutSideCancelable(true)
                .setContentTextSize(17)
                .setLineSpacingMultiplier(3.0F)
                .setDividerColor(Color.parseColor("#dddddd"))
                .isCenterLabel(true).build();

        // Checked for null because the window styling below applies only when the picker has a
        // Dialog.
        Dialog mDialog = pickerView.getDialog();
        if(mDialog != null) {
            // Pins the picker container to the bottom at full width with no side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if(dialogWindow != null) {
                View contentView = dialogWindow.getDecorView();
                // Clears the decor view's padding so the sheet reaches the screen edges.
                contentView.setPadding(0, 0, 0, 0);

                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // The width change takes effect only once the modified attributes are written back
                // through setAttributes.
                dialogWindow.setAttributes(lp);
                contentView.setBackgroundColor(Color.TRANSPARENT);
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
            // Fires for confirm, cancel and outside taps alike, so onDismiss follows every way of
            // closing.
            mDialog.setOnDismissListener(this::onDialogDismiss);
        }
    }

    /**
     * Desc: 日期回调
     */
    public interface OnDateDialogListener {
        /**
         * 日期选中
         *
         * @param date 选择的日期
         */
        void onDateSelected(Date date);

        /**
         * 关闭
         */
        void onDismiss();
    }

    private void onTimeSelect(Date date, View v) {
        if (PatchProxy.proxy(new Object[]{date, v}, this, changeQuickRedirect, false, 4391, new Class[]{Date.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // formatDate is used only for this log line. The listener receives the raw Date with its
        // time of day.
        Logger2.log(tag, "time = " + this.formatDate(date));
        if (listener != null) {
            listener.onDateSelected(date);
        }
    }

    private void onConfirmClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4390, new Class[]{View.class}, Void.TYPE)
                .isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // returnData delivers the wheels' current date to onTimeSelect, so onDateSelected runs
        // before dismiss triggers onDismiss.
        pickerView.returnData();
        pickerView.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCancelClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4389, new Class[]{View.class}, Void.TYPE)
                .isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // Cancel skips returnData, so only onDismiss reaches the listener.
        pickerView.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Passed to setLayoutRes as the custom-layout hook. It wires the layout's tv_right as confirm
     * and tv_left as cancel.
     */
    private void initCustomView(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4388, new Class[]{View.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        TextView tvRight = (TextView) v.findViewById(R.id.tv_right);
        TextView tvLeft = (TextView) v.findViewById(R.id.tv_left);
        tvRight.setOnClickListener(this::onConfirmClick);
        tvLeft.setOnClickListener(this::onCancelClick);
    }


    private void onDialogDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 4387, new Class[]{DialogInterface.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Desc: 将日期格式化为 yyyy-MM-dd
     */
    public String formatDate(Date date) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 4386, new Class[]{Date.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Creates a new formatter on each call. Month and day are zero-padded to two digits,
        // separated by hyphens after the four-digit year.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public void showDateDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4385, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pickerView != null) {
            pickerView.show();
            // When the activity is gone or activityRef is null, null is passed as the tracked page
            // owner.
            UiPageTracker.trackPageEnter(activityRef == null ? null : activityRef.get(), "dialog", this.getClass());
        }
    }

    /**
     * Optional. Until it is set, picks are only logged and dismissals go unreported.
     */
    public void setOnDateDialogListener(OnDateDialogListener listener) {
        this.listener = listener;
    }
}
