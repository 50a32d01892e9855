/*
 * Centered, full-width dialog that shows one image loaded from a URL and closes when the image is
 * tapped. The data string is the image URL. initListener does all the work: it loads the image
 * with ZljImageLoader and attaches a click guard through ViewBindUtil.setNoFastClickListener.
 * initView stays empty because the only view is found in initListener.
 */
package com.ralbenor.hdphone.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NewComerRetryDialog extends BaseDialog<String> {

    protected NewComerRetryDialog() {
        super(null, null);
    }


    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }


    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_comer_retry;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

        ImageView iv = findView(R.id.iv);
        ZljImageLoader.createImageFrom(context).fromUrl(data).into(iv).start();

        // Tapping the image is the only close action defined here.
        ViewBindUtil.setNoFastClickListener(iv, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
