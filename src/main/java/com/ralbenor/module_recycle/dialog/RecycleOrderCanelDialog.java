/*
 * Shows an alert about cancelling a recycle order, using OrderCancelAlertData. findViews fills in
 * the title, the joined content lines and one or two button labels. bindData then wires the
 * buttons: each dismisses, opens its link if present, and sends a tracking event that carries the
 * order number. Every access to data is guarded by a null check, which the null-passing
 * constructor at the bottom depends on.
 */
package com.ralbenor.module_recycle.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.bean.entity.RecycleOrderListBean;
import com.ralbenor.module_recycle.common.RecycleHelper;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;

public class RecycleOrderCanelDialog extends BaseDialog<RecycleOrderListBean.OrderCancelAlertData> {
    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private TextView sureView;

    /**
     * Sends a click_app event for page 10018, area 10018.1. The operation name is the tapped
     * button's text, and the order number is empty when data is null.
     */
    private void trackOperation(String operation) {
        String recOrderNo = "";
        if (null != data) {
            recOrderNo = data.recOrderNo;
        }
        SensorDataTracker.getInstance().newSensorData("click_app").withInt("page_id", 10018).
                withString("operation_area", "10018.1").
                withString("operation_module", operation)
                .withString("rec_order_no",recOrderNo)
                .track();
    }

    /**
     * Sends the customer-service event for the second button on the same page and area, tagged
     * with business_type 14.
     */
    private void trackCustomerService() {
        String recOrderNo = "";
        if (null != data) {
            recOrderNo = data.recOrderNo;
        }
        SensorDataTracker.getInstance().newSensorData("click_online_customer_service").withInt("page_id", 10018).
                withString("operation_area", "10018.1").
                withString("business_type", "14")
                .withString("rec_order_no",recOrderNo)
                .track();
    }

    @Override
    public int getWidth() {
        return getDefaultWidth();
    }

    @Override
    public int getAnimStyle() {
        return getDefaultAnimStyle();
    }

    @Override
    public int getMinWidth() {
        return getDefaultMinWidth();
    }

    @Override
    public int getMinHeight() {
        return getDefaultMinHeight();
    }

    @Override
    public int getGravity() {
        return getDefaultGravity();
    }

    @Override
    public int getMaxWidth() {
        return getDefaultMaxWidth();
    }

    @Override
    public int getHeightParam() {
        return getDefaultHeightParam();
    }

    @Override
    protected void findViews() {
        // middle_line is only needed locally, to hide it when there is a single button.
        View middleLine = findViewById(R.id.middle_line);
        cancelView = findViewById(R.id.tv_cancel);
        sureView = findViewById(R.id.tv_sure);
        titleView = findViewById(R.id.title_tv);
        contentView = findViewById(R.id.content_tv);
        // Joins the content lines with newlines and no trailing newline. For example, ["a", "b"]
        // becomes "a\nb". An empty list leaves the layout's text unchanged.
        if (null != this.data && !BeanUtils.isEmpty(this.data.content)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < data.content.size(); i++) {
                sb.append(data.content.get(i));
                if (i + 1 < data.content.size())
                    sb.append("\n");
            }
            contentView.setText(sb.toString());
        }
        if (null != this.data) {
            titleView.setText(data.title);
        }
        if (null != this.data && !BeanUtils.isEmpty(data.button)) {
            // With two buttons, both labels are set. With one, only the cancel view is labelled,
            // and the sure view and divider are hidden. Three or more buttons match neither branch
            // and keep the layout's labels.
            if (data.button.size() == 2) {
                cancelView.setText(data.button.get(0).text);
                sureView.setText(data.button.get(1).text);
            } else if (data.button.size() == 1) {
                cancelView.setText(data.button.get(0).text);
                sureView.setVisibility(View.GONE);
                middleLine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycle_dialog_order_canel;
    }

    @Override
    protected void bindData() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before any navigation starts.
                dismiss();
                // The first button is tracked with its displayed text even when it has no link.
                if (null != data && !BeanUtils.isEmpty(data.button)) {
                    String link = data.button.get(0).link;
                    if (!TextUtils.isEmpty(link)) {
                        RecycleHelper.INSTANCE.jumpToUrl(context, link);
                    }
                    trackOperation(cancelView.getText().toString());
                }
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // containIndex guards index 1, so data with a single button never reaches get(1).
                if (null != data && BeanUtils.containIndex(data.button, 1)) {
                    String link = data.button.get(1).link;
                    if (!TextUtils.isEmpty(link)) {
                        RecycleHelper.INSTANCE.jumpToUrl(context, link);
                    }
                    trackCustomerService();
                }
            }
        });

    }

    /**
     * Passes null for both context and data. The null checks on data in findViews and the click
     * handlers keep this case from dereferencing it.
     */
    protected RecycleOrderCanelDialog() {
        super(null, null);
    }

    @Override
    public boolean isOutsideCancelable() {
        return false;
    }
}
