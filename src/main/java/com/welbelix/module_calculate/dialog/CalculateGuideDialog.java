/*
 * Full-screen guide dialog that sizes itself to the screen dimensions read when the instance is
 * built. It sits at the bottom with a transparent background, uses a bottom-to-top animation and
 * inflates the module's guide layout. setupViews makes the status bar translucent when shown from
 * an Activity, and initListener wires the tvKnow button to close the dialog.
 */
package com.welbelix.module_calculate.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.PreferenceUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.welbelix.module_calculate.common.Constants;

public class CalculateGuideDialog extends BaseDialog<String> {

    /**
     * Read once per instance, so a later rotation or resize is not reflected in getDialogWidth or
     * getDialogHeight.
     */
    private int screenWidth = ScreenUtils.getScreenWidth();
    private int screenHeight = ScreenUtils.getScreenHeight();

    public CalculateGuideDialog(Context context) {
        // The empty string is the BaseDialog data value, and nothing in this class reads it.
        super(context, "");
    }

    @Override
    public int getOffsetX() {
        return 0;
    }

    @Override
    public int getDialogWidth() {
        return this.screenWidth;
    }

    @Override
    public int getOffsetY() {
        return 0;
    }

    @Override
    public int getDialogHeight() {
        return this.screenHeight;
    }

    @Override
    public int getBackgroundColor() {
        return R.color.transparent;
    }

    @Override
    public boolean shouldHideKeyboardOnTouchOutside() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getAnimationStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    protected void setupViews() {
        // The cast is only valid for an Activity, so with any other Context the status bar is left
        // unchanged.
        if (this.mContext instanceof Activity) {
            StatusBarUtils.setTranslucentStatus((Activity) this.mContext);
        }
    }

    @Override
    protected int getLayoutId() {
        return com.welbelix.module_calculate.R.layout.layout_dialog_calculate_guide;
    }

    @Override
    protected void initListener() {
        findViewById(com.welbelix.module_calculate.R.id.tvKnow).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                PreferenceUtil.getBoolean(mContext, Constants.INSTANCE.getFirstComeKey(), false);
                // The click is tracked for analytics after dismiss, and the NBS enter and exit
                // calls bracket the whole handler.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
