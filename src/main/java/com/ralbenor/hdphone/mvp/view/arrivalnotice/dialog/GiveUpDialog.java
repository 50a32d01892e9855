/*
 * Builds a centred two-button confirmation dialog whose texts and optional colours come from a
 * GiveUpBean. The base dialog takes the layout, margins, gravity, width and animation from the
 * overrides. initView looks up the four text views and initData then fills them from the bean and
 * wires the buttons. Each button click is first recorded through AutoTrackClick and then passed to
 * the OnGoClickListener if one is set. The dialog never dismisses itself, so the listener decides
 * what each button does.
 */
package com.ralbenor.hdphone.mvp.view.arrivalnotice.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.arrivalnotice.GiveUpBean;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class GiveUpDialog extends BaseDialog<GiveUpBean> {
    private TextView titleView;
    private TextView contentView;
    private TextView sureView;
    private TextView cancelView;
    /**
     * Held for callers only: this class stores and returns it but never shows it.
     */
    private String extraText;
    private OnGoClickListener onGoClickListener;

    public GiveUpDialog(Context context, GiveUpBean data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.give_up_dialog;
    }

    @Override
    public int getLeftMargin() {
        return defaultLeftMargin();
    }

    @Override
    public int getTopMargin() {
        return defaultTopMargin();
    }

    @Override
    public int getRightMargin() {
        return defaultRightMargin();
    }

    @Override
    public int getBottomMargin() {
        return defaultBottomMargin();
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getDialogWidth() {
        return -1;
    }

    @Override
    public int getAnimationStyle() {
        return R.style.AnimPopup;
    }

    @Override
    public boolean cancelableOnTouchOutside() {
        // With false here, a tap outside the dialog does not close it; only the buttons give the
        // user a way out.
        return false;
    }

    @Override
    public void initView() {
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        sureView = (TextView) findViewById(R.id.tv_sure);
        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.tv_content);
    }

    /**
     * Needs initView to have run first, since every view field it uses is assigned there.
     */
    @Override
    public void initData() {
        titleView.setText(data.getTitle());
        contentView.setText(data.getContent());
        cancelView.setText(data.getCancel_text());
        sureView.setText(data.getSure_text());
        // A colour of -1 leaves the layout's own colour in place. As an ARGB int, -1 is opaque
        // white, so white cannot be applied through the bean.
        if (data.getTitle_color() != -1)
            setTitleTextColor(data.getTitle_color());

        if (data.getContent_color() != -1)
            setContentTextColor(data.getContent_color());

        if (data.getCancel_color() != -1)
            setCancelTextColor(data.getCancel_color());

        if (data.getSure_color() != -1)
            setSureTextColor(data.getSure_color());

        // Both handlers read onGoClickListener when clicked, so a listener set after initData
        // still gets the clicks.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                if (onGoClickListener != null) {
                    onGoClickListener.onCancelClick(view);
                }
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                if (onGoClickListener != null) {
                    onGoClickListener.onSureClick(view);
                }
            }
        });
    }

    /**
     * These colour setters use the views found in initView; called before that, the fields are
     * null and the call throws NullPointerException.
     */
    public void setTitleTextColor(@ColorInt int color) {
        titleView.setTextColor(color);
    }

    public void setContentTextColor(@ColorInt int color) {
        contentView.setTextColor(color);
    }

    public void setCancelTextColor(@ColorInt int color) {
        cancelView.setTextColor(color);
    }

    public void setSureTextColor(@ColorInt int color) {
        sureView.setTextColor(color);
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public String getExtraText() {
        return this.extraText;
    }

    /**
     * Called before initData, this text would be replaced by the bean's sure text; after initData
     * it stays.
     */
    public void setSureText(String sureText) {
        sureView.setText(sureText);
    }


    /**
     * Registering a click listener makes a view clickable, so disabling the button only lasts if
     * this is called after initData.
     */
    public void setSureClickable(boolean flag) {
        sureView.setClickable(flag);
    }

    public interface OnGoClickListener {
        void onCancelClick(View view);

        void onSureClick(View view);
    }

    public void setOnGoClickListener(OnGoClickListener onGoClickListener) {
        this.onGoClickListener = onGoClickListener;
    }
}
