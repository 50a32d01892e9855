/*
 * Shows a DropBoxStandardModel in a dialog at the bottom of the screen: a title, an icon,
 * attribute text and a vertical list of standards, inside a white rounded container with a dark
 * gradient commit button. All setup happens in initView, and initEvent does nothing. When the
 * model is null, views are looked up but nothing is filled, styled or wired, so close and commit
 * have no listeners. Close and commit both only dismiss the dialog and record the click.
 */
package com.ralbenor.module_lease.mvp.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.model.DropBoxStandardModel;
import com.ralbenor.module_lease.mvp.view.adapter.DropBoxStandardAdapter;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 回寄标准的弹窗
 */
public class LeaseBlackDropBoxStandardDialog extends BaseDialog<DropBoxStandardModel> {
    private ImageView closeView;
    private TextView titleView;
    private ImageView iconView;
    private TextView attrView;
    private RecyclerView contentView;
    private TextView commitView;
    private DropBoxStandardAdapter adapter;
    private ConstraintLayout containerLayout;

    public LeaseBlackDropBoxStandardDialog(Context context, DropBoxStandardModel data) {
        super(context, data);
    }


    /**
     * Attached as a method reference in initView. It dismisses the dialog and then records the
     * click.
     */
    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Behaves exactly like onCloseClick. Commit carries no result back to the caller.
     */
    @SensorsDataInstrumented
    private void onCommitClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getDialogHeight() {
        // The height is 48% of the value ScreenUtils.getScreenHeight() returns.
        return (int) (ScreenUtils.getScreenHeight() * 0.48);
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getPadding() {
        return getDefaultPadding();
    }

    @Override
    public int getOffsetX() {
        return getDefaultOffsetX();
    }

    @Override
    public int getOffsetY() {
        return getDefaultOffsetY();
    }

    @Override
    public int getAnimationStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lease_dialog_drop_box_standard;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initView() {
        containerLayout = findViewById(R.id.ll_container);
        titleView = findViewById(R.id.tv_title);
        closeView = findViewById(R.id.iv_close);
        iconView = findViewById(R.id.iv_icon);
        attrView = findViewById(R.id.tv_attr);
        contentView = findViewById(R.id.rv_content);
        commitView = findViewById(R.id.tv_commit);
        // With no model, the early return also skips background styling and the click listeners.
        if (null == mData) {
            return;
        }
        //标题
        titleView.setText(mData.getTitle());
        //图标
        ImageLoaderV4.getInstance().displayImage(mContext, mData.getIcon(), iconView);
        //设备属性
        attrView.setText(mData.getAttr());
        //标准列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        // A cache size equal to the list size keeps every row view cached. getList must be
        // non-null here or this line throws.
        contentView.setItemViewCacheSize(mData.getList().size());
        contentView.setLayoutManager(layoutManager);
        // The first run builds the adapter from the whole model. Any later run only swaps in the
        // model's list.
        if (null == adapter) {
            adapter = new DropBoxStandardAdapter(mData);
            contentView.setAdapter(adapter);
        } else {
            adapter.setNewData(mData.getList());
        }
        // Sets the container's white fill and passes a corner value of 8 to DrawableTools.
        containerLayout.setBackground(DrawableTools.createSolidCornerDrawable(mContext, ColorTools.parseColor("#ffffff"), 8));
        // The gradient runs horizontally from #3E3D3D to #030303, and 50dp is converted to pixels
        // for the drawable.
        commitView.setBackground(DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#3E3D3D"), ColorTools.parseColor("#030303"), Dimen2Utils.dpToPx(mContext, 50)));
        // The listeners are attached only when a model was present, because of the early return
        // above.
        closeView.setOnClickListener(this::onCloseClick);
        commitView.setOnClickListener(this::onCommitClick);
    }

    @Override
    protected void initEvent() {

    }
}
