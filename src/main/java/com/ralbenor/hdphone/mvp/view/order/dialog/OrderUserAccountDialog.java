/*
 * Shows a bottom sheet that explains a user account number, taking its title from the
 * UserNumberInfoBean and its tip text and step list from the issue detail inside it. initView
 * binds the views. initData then styles the container and the confirm button, wires confirm to
 * dismiss, and fills the texts and a vertical step list. The step adapter is created only when the
 * RecyclerView has none, so later runs of initData just swap its data.
 */
package com.ralbenor.hdphone.mvp.view.order.dialog;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2;
import com.ralbenor.hdphone.mvp.view.order.adapter.OrderUserAccountStepAdapter;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.ui.base.view.MaxHeightRecyclerView;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class OrderUserAccountDialog extends BaseDialog<SureOrderBean2.UserNumberInfoBean> {
    private LinearLayout containerLayout;
    private TextView titleView;
    private TextView hintView;
    private MaxHeightRecyclerView contentRecyclerView;
    private TextView confirmView;

    protected OrderUserAccountDialog() {
        super(null, null);
    }

    @Override
    public void initData() {
        containerLayout.setBackground(DrawableTools.createTopCornersDrawable(context, 10, Color.WHITE));
        confirmView.setBackground(DrawableTools.createSolidStrokedCornerDrawable(context,
                Color.WHITE, 8, ColorTools.parseColor("#FF3333"), 0.5f));

        // Wired before the issue-detail check, so the button still closes the dialog when there is
        // no detail to show.
        ViewBindUtil.setNoFastClickListener(confirmView, this::onConfirmClick);

        SureOrderBean2.UserNumberInfoBean.IssueDetailBean detailBean = data.getIssue_detail();
        // With no issue detail the title, hint and step list keep whatever the layout gives them.
        if (detailBean == null) return;

        titleView.setText(data.getTitle());
        hintView.setText(detailBean.getTips());
        // An existing adapter means the list was already set up; only the first pass creates the
        // adapter, binds it and configures the list.
        OrderUserAccountStepAdapter accountStepAdapter = (OrderUserAccountStepAdapter) contentRecyclerView.getAdapter();
        if (accountStepAdapter == null) {
            accountStepAdapter = new OrderUserAccountStepAdapter();
            accountStepAdapter.bindToRecyclerView(contentRecyclerView);
            contentRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            contentRecyclerView.setNestedScrollingEnabled(false);
            // Caps the list at three fifths of the screen height, e.g. 1200 px on a 2000 px
            // screen, so longer step lists scroll inside it.
            contentRecyclerView.setMaxHeight((int) (ZljUtils.screen().getScreenHeight() / 5f * 3));
        }
        accountStepAdapter.setNewData(detailBean.getSteps());
    }

    private void onConfirmClick(View v) {
        dismiss();
    }

    @Override
    public void initView() {
        confirmView = findViewById(R.id.tv_btn);
        titleView = findViewById(R.id.tv_title);
        hintView = findViewById(R.id.tv_hint);
        contentRecyclerView = findViewById(R.id.rv_content);
        containerLayout = findViewById(R.id.ll_container);
    }

    @Override
    public int getGravity() {
        // Bottom gravity, the AnimBottom style and wrap-content height together make this a sheet
        // sized to its content.
        return Gravity.BOTTOM;
    }

    @Override
    public int getAnimationStyle() {
        return R.style.AnimBottom;
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getDialogWidth() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_dialog_user_account;
    }

    @Override
    public int getOffsetY() {
        return getDefaultOffsetY();
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

}
