/*
 * Shows the lease expiry notes in a bottom sheet that spans the screen width, sizes to its content
 * with a 70% screen-height limit, and closes on an outside touch. initView finds the list, the
 * confirm button and the close icon. initData fills the list from the notes passed to the
 * constructor. Both buttons only dismiss the sheet, so it shows information and returns nothing to
 * the caller.
 */
package com.ralbenor.module_lease.mvp.view.dialog.commodity_detail;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCommodityResponse;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseCommodityExpireOperationAdapter;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class LeaseCommodityExpireOperationDialog extends BaseDialog<List<LeaseCommodityResponse.Note>> {
    private RecyclerView recyclerView;
    private RTextView confirmButton;
    private ImageView closeIcon;
    private LeaseCommodityExpireOperationAdapter expireAdapter;

    public LeaseCommodityExpireOperationDialog(Context context, List<LeaseCommodityResponse.Note> data) {
        super(context, data);
    }

    /**
     * These one-line overrides match the other detail sheets: no offsets, a wrap-content height,
     * and a getMaxHeight of 70% of the screen height.
     */
    @Override public boolean isTouchOutsideCancelable() { return true; }
    @Override public int getMaxHeight() { return (int) (ScreenUtils.getScreenHeight() * 0.7); }
    @Override public int getAnimationStyle() { return R.style.AnimBomToTop; }
    @Override public int getOffsetX() { return 0; }
    @Override public int getDialogHeight() { return getWrapContentHeight(); }
    @Override public int getGravity() { return 80; }
    @Override public int getOffsetY() { return 0; }
    @Override public int getDialogWidth() { return ScreenUtils.getScreenWidth(); }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        confirmButton = findViewById(R.id.btn_confirm);
        closeIcon = findViewById(R.id.iv_close);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lease_layout_commodity_expire_operation_dialog;
    }

    @Override
    protected void initData() {
        // The adapter gets the notes list the dialog was built with, and nothing here reloads it
        // afterwards.
        expireAdapter = new LeaseCommodityExpireOperationAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(expireAdapter);
        closeIcon.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Confirm behaves the same as close; neither records a choice.
        confirmButton.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
