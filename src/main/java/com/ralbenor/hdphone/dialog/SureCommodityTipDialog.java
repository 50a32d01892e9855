/*
 * Shows a tip dialog built from a SureOrderBean2.AlertInfo. It fills the title, body and button
 * text from the alert, and the button closes the dialog when tapped.
 */
package com.ralbenor.hdphone.dialog;

import android.content.Context;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class SureCommodityTipDialog extends BaseDialog<SureOrderBean2.AlertInfo> {
    private TextView titleView;
    private TextView contentView;
    private TextView buttonView;

    public SureCommodityTipDialog(Context context, SureOrderBean2.AlertInfo content) {
        super(context, content);
    }

    @Override
    protected void initViews() {
        titleView=findViewById(R.id.title);
        contentView=findViewById(R.id.content);
        buttonView=findViewById(R.id.msg);

        // Each text is replaced only when the alert supplies a non-empty value, so a missing field
        // keeps the text set in the layout.
        if (!BeanUtils.isEmpty(data.getAlertContent())){
            contentView.setText(data.getAlertContent());
        }
        if (!BeanUtils.isEmpty(data.getButtonName())){
            buttonView.setText(data.getButtonName());
        }
        if (!BeanUtils.isEmpty(data.getAlertTitle())){
            titleView.setText(data.getAlertTitle());
        }
    }

    @Override
    protected void initListeners() {
        // The dialog is dismissed first, and the click is then reported to the Sensors analytics
        // helper.
        buttonView.setOnClickListener(v->{
            dismiss();



            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_suretipdialog;
    }
}
