/*
 * Shows a commodity's service notes as a vertical list in a bottom sheet that spans the full
 * screen width and most of its height, and slides in with a bottom-to-top animation style. The
 * note list given to the constructor becomes the dialog's data, and initData hands it to the list
 * adapter. initData uses the views that initViews looks up, so initViews has to run first. The
 * close icon and the confirm button both dismiss the sheet and then report the click to Sensors
 * analytics.
 */
package com.ralbenor.module_lease.mvp.view.dialog.commodity_detail;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCommodityResponse;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseCommodityServiceIntroAdapter;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class LeaseCommodityServiceIntroDialog extends BaseDialog<List<LeaseCommodityResponse.Note>> {

    private RTextView confirmButton;
    private RecyclerView recyclerView;
    private ImageView ivClose;
    private LeaseCommodityServiceIntroAdapter adapter;

    public LeaseCommodityServiceIntroDialog(Context context, List<LeaseCommodityResponse.Note> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lease_layout_commodity_service_intro_dialog;
    }

    @Override
    protected void initViews() {
        ivClose = findViewById(R.id.iv_close);
        recyclerView = findViewById(R.id.recyclerView);
        confirmButton = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        // The note list goes straight to the adapter, with no null or empty check here.
        adapter = new LeaseCommodityServiceIntroAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // Both listeners route through private methods marked for Sensors instrumentation, so each
        // tap closes the sheet and is tracked the same way.
        ivClose.setOnClickListener(v -> onCloseClicked(v));
        confirmButton.setOnClickListener(v -> onConfirmClicked(v));
    }


    @Override
    public int getHeight() {
        // Height is 70% of the value from ScreenUtils.getScreenHeight(), e.g. 2000 gives 1400; the cast
        // truncates any fraction.
        return (int) (ScreenUtils.getScreenHeight() * 0.7);
    }

    @Override
    public int getWidth() {
        // Full width from ScreenUtils.getScreenWidth(); horizontal margin is 0 so the sheet spans edge to edge.
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getBottomMargin() {
        // Uses the BaseDialog default bottom margin instead of zero, unlike the horizontal and
        // vertical margins below.
        return getDefaultBottomMargin();
    }

    @Override
    public int getAnimStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    public int getHorizontalMargin() {
        return 0;
    }

    @Override
    public int getVerticalMargin() {
        return 0;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @SensorsDataInstrumented
    private void onConfirmClicked(View v) {
        // Dismissal comes before the tracking call, so the click is still reported while the sheet
        // is closing.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
