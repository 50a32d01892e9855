/*
 * Shows an accessory's genuine-guarantee information as a full-width dialog anchored to the bottom
 * of the screen, with a bottom-to-top animation and cancellation on outside touch. initView gives
 * the sections rounded backgrounds, looks up the views and fills the title and a vertical list
 * from the data's prompt content. initListener makes both the close icon and the detect button
 * dismiss the dialog. It uses the close button that initView looks up, so initView has to run
 * first.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmetra.module_repair.R;
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean;
import com.ralbenor.hdphone.mvp.view.product.adapter.AccessoryDetailGenuineDialogAdapter;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Description :正品保障弹框
 */

public class AccessoryDetailGenuineGuaranteeDialog extends BaseDialog<AccessoryDetailBean.Zpbz> {
    /**
     * Null until initView looks it up.
     */
    private ImageView closeButton;
    private RecyclerView contentList;
    private TextView titleView;

    public AccessoryDetailGenuineGuaranteeDialog(Context context, AccessoryDetailBean.Zpbz data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId() {
        return com.ralbenor.hdphone.R.layout.accessory_dialog_genuine;
    }

    @Override
    protected void initView() {
        // The top and container areas get white rounded backgrounds with radius 10; the detect
        // button below gets a red one with radius 19.
        findView(R.id.rl_top).setBackground(DrawableTools.createSolidCornerDrawable(context, Color.WHITE, 10));
        findView(com.ralbenor.module_credit.R.id.rl_container).setBackground(DrawableTools.createSolidCornerDrawable(context, Color.WHITE, 10));

        findView(R.id.tv_detect).setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#C70D28"), 19));

        closeButton = findView(com.ralbenor.module_share.R.id.iv_close);
        contentList = findView(R.id.rv_content);
        titleView = findView(com.ralbenor.module_share.R.id.tv_title);

        // Without data or prompt content, the title and list keep whatever the layout shows.
        if (null != data && !BeanUtils.isEmpty(data.getPrompt_content())) {
            titleView.setText(data.getPrompt_content().getTitle());
            AccessoryDetailGenuineDialogAdapter listAdapter = (AccessoryDetailGenuineDialogAdapter) contentList.getAdapter();
            // The adapter and its vertical layout manager are created only once; a later call
            // reuses the existing adapter and just replaces its items.
            if (null == listAdapter) {
                listAdapter = new AccessoryDetailGenuineDialogAdapter(null);
                contentList.setAdapter(listAdapter);
                contentList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            }
            listAdapter.setNewData(data.getPrompt_content().getContent());
        }
    }

    @Override
    protected void initListener() {
        // The close icon uses the throttled click listener, so dismissal runs through
        // onThrottledClick rather than onClick.
        closeButton.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dismiss();
            }
        });
        findView(R.id.tv_detect).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Instrumentation enter and exit bracket the handler, and the click is reported to
                // Sensors tracking after the dialog is dismissed.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Full screen width, with the height sized to the content.
     */
    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getOffsetX() {
        return getDefaultOffsetX();
    }

    @Override
    public int getOffsetY() {
        return getDefaultOffsetY();
    }

    /**
     * Touching outside the dialog cancels it.
     */
    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getGravity() {
        // Bottom gravity combines with the bottom-to-top animation so the dialog slides up from
        // the screen edge.
        return Gravity.BOTTOM;
    }

    @Override
    public int getAnimationStyle() {
        return com.ralbenor.hdphone.R.style.AnimBomToTop;
    }
}
