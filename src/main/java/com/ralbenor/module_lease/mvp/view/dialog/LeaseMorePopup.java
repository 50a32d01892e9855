/*
 * Small popup offering one drawback action for an after-sales item. The constructor inflates a
 * fixed 94 x 46 dp view with a gradient background. Tapping the text closes the popup and passes
 * the DrawbackViewModel given at construction to an optional listener.
 */
package com.ralbenor.module_lease.mvp.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.model.DrawbackViewModel;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @desc 售后服务更多
 */
public class LeaseMorePopup extends PopupWindow {
    private FrameLayout background;
    private TextView drawbackView;
    private OnMoreServiceOperationListener listener;
    private DrawbackViewModel model;

    public LeaseMorePopup(Context context, DrawbackViewModel model) {
        super(context);
        this.model = model;
        View view = LayoutInflater.from(context).inflate(R.layout.lease_layout_more_popup, null);
        setContentView(view);
        setWidth(Dimen2Utils.dpToPx(context, 94.0F));
        setHeight(Dimen2Utils.dpToPx(context, 46.0F));
        background = view.findViewById(R.id.fl_bg);
        drawbackView = view.findViewById(R.id.tv_drawback);
        // The two colors differ only in their alpha byte, 0x80 versus 0x00, so the gradient fades
        // the same dark tone out across the strip.
        background.setBackground(DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#80030303"), ColorTools.parseColor("#00030303"), Dimen2Utils.dpToPx(context, 5)));
        // The lambda captures the constructor's model, the same object kept in the field.
        drawbackView.setOnClickListener(v -> onDrawbackClick(model, v));
        setAnimationStyle(R.style.AnimPopup);
        // A transparent background drawable together with focusable and outside-touchable lets a
        // touch outside the popup, or the back key, dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @SensorsDataInstrumented
    private void onDrawbackClick(DrawbackViewModel model, View v) {
        // The popup closes before the listener runs, and with no listener the tap only closes it.
        dismiss();
        if (listener != null) {
            listener.onDrawback(model);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnMoreServiceOperationListener(OnMoreServiceOperationListener listener) {
        this.listener = listener;
    }

    public interface OnMoreServiceOperationListener {
        void onDrawback(DrawbackViewModel model);
    }
}
