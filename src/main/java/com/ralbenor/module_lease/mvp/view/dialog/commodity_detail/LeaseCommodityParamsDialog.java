/*
 * Shows the product's parameter list in a bottom sheet that spans the screen width and sizes to
 * its content, with a 70% screen-height limit. initView finds the close icon, the list and the
 * confirm button. initData fills the list from the parameters passed to the constructor. Close and
 * confirm both only dismiss the sheet, so nothing is returned to the caller.
 */
package com.ralbenor.module_lease.mvp.view.dialog.commodity_detail;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCommodityResponse;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseCommodityParamsAdapter;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class LeaseCommodityParamsDialog extends BaseDialog<List<LeaseCommodityResponse.ProductPram>> {
    private ImageView closeIcon;
    private RecyclerView recyclerView;
    private RTextView confirmButton;
    private LeaseCommodityParamsAdapter paramsAdapter;

    public LeaseCommodityParamsDialog(Context context, List<LeaseCommodityResponse.ProductPram> data) {
        super(context, data);
    }

    @Override
    public boolean isTouchOutsideCancelable() { return true; }
    /**
     * On a 2400 px tall screen this gives 1680 px.
     */
    @Override
    public int getMaxHeight() { return (int) (ScreenUtils.getScreenHeight() * 0.7); }
    @Override
    public int getAnimationStyle() { return R.style.AnimBomToTop; }
    @Override
    public int getOffsetX() { return 0; }
    @Override
    public int getDialogHeight() { return getWrapContentHeight(); }
    @Override
    public int getGravity() { return 80; }
    @Override
    public int getOffsetY() { return 0; }
    @Override
    public int getDialogWidth() { return ScreenUtils.getScreenWidth(); }

    @Override
    protected void initView() {
        closeIcon = findViewById(R.id.iv_close);
        recyclerView = findViewById(R.id.recyclerView);
        confirmButton = findViewById(R.id.btn_confirm);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lease_layout_commodity_params_dialog;
    }

    @Override
    protected void initData() {
        // The adapter is built once from the list passed to the constructor.
        paramsAdapter = new LeaseCommodityParamsAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(paramsAdapter);
        closeIcon.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Confirm only dismisses, the same as the close icon.
        confirmButton.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
