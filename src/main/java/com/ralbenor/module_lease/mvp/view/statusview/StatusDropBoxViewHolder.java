/*
 * Provides a status-view holder whose empty state is an inflated layout with a commit button. The
 * button gets a horizontal dark gradient background, sized using 50 dp converted to pixels with
 * the context kept by the constructor. A click goes to the listener registered through
 * setOnEmptyBtnListener, if one is set, and is then reported to the analytics click tracker.
 */
package com.ralbenor.module_lease.mvp.view.statusview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralbenor.module_lease.R;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class StatusDropBoxViewHolder extends StatusViewHolder {
    private Context context;
    protected OnEmptyBtnListener onEmptyBtnListener;
    private OnLoginListener onLoginListener;


    @Override
    public View createEmptyView(Context context) {
        // Inflated with a null parent, so the layout root's own layout parameters are not resolved
        // against any parent here.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.lease_status_drop_box_empty_view, null);
        emptyView.findViewById(R.id.tv_commit).setBackground(DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#3E3D3D"), ColorTools.parseColor("#030303"), Dimen2Utils.dpToPx(this.context, 50)));
        emptyView.findViewById(R.id.tv_commit).setOnClickListener(this::onEmptyBtnClicked);
        return emptyView;
    }

    /**
     * The listener is optional. The click is tracked for analytics in every case, after the
     * listener has run.
     */
    @SensorsDataInstrumented
    private void onEmptyBtnClicked(View v) {
        if (onEmptyBtnListener != null) {
            onEmptyBtnListener.onEmptyBtnClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public StatusDropBoxViewHolder(Context context, @NonNull View itemView) {
        super(context, itemView);
        // Stored for createEmptyView, which needs it for the dp-to-pixel conversion of the button
        // background.
        this.context = context;

    }

    public void setOnEmptyBtnListener(OnEmptyBtnListener listener) {
        this.onEmptyBtnListener = listener;
    }


    public void setOnLoginListener(OnLoginListener onLoginListener) {
        this.onLoginListener = onLoginListener;
    }

    public interface OnLoginListener {
    }

    public interface RetryBtnListener {
    }

    /**
     * Callback fired when the empty view's commit button is clicked.
     */
    public interface OnEmptyBtnListener {
        void onEmptyBtnClick();
    }
}
