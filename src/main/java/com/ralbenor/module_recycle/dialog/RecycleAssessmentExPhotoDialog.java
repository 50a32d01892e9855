/*
 * Shows a titled example photo for a SubPropertyItem, sized from the screen width and the item's
 * proportion, with optional tip text and a close icon. initData trims the title, hides the tip row
 * when the tip is empty, computes the image box and then loads the image into it. The close icon
 * dismisses the dialog and reports the click, and a tap outside also cancels it.
 */
package com.ralbenor.module_recycle.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.bean.entity.SubPropertyItem;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RecycleAssessmentExPhotoDialog extends BaseDialog<SubPropertyItem> {

    private ImageView contentImage;
    private ImageView closeImage;
    private TextView tipView;
    private TextView titleView;

    public RecycleAssessmentExPhotoDialog(Context context, SubPropertyItem sublistBean) {
        super(context, sublistBean);
    }

    @Override
    protected void initView() {
        contentImage = (ImageView) findViewById(R.id.iv_cotent);
        closeImage = (ImageView) findViewById(R.id.iv_close);
        tipView = (TextView) findViewById(R.id.tv_tip);
        titleView = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycle_dialog_assessment_img_detail;
    }

    @Override
    protected void initData() {
        // Calls trim() on getPs_name(), so a null name throws NullPointerException.
        titleView.setText(data.getPs_name().trim());

        if (!TextUtils.isEmpty(data.getText_tip())) {
            tipView.setText(data.getText_tip());
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }

        // The box width is the screen width minus 104dp, and the height divides that width by the
        // proportion, with 0 mapped to 1 to give a square. Example: a 1080px screen at density 3
        // gives 1080 - 312 = 768px wide, and a proportion of 0.75 gives 768 / 0.75 = 1024px tall.
        int width = ScreenUtils.getScreenWidth();
        double p = StringUtils.toDouble(data.getSub_proportion());
        int tw = width - Dimen2Utils.dpToPx(context, 104f);
        ViewGroup.LayoutParams layoutParams = contentImage.getLayoutParams();
        layoutParams.width = tw;
        // The int cast truncates toward zero; for example, 768 / 0.7 = 1097.14 becomes 1097.
        layoutParams.height = (int) (tw / (p == 0 ? 1f : p));
        contentImage.setLayoutParams(layoutParams);
        ImageLoaderV4.getInstance().displayAllTypeImage(context, data.getImg_url(), contentImage);
        // The lambda forwards to onCloseClick, so the annotated method does the dismiss and the
        // click tracking.
        closeImage.setOnClickListener(view -> onCloseClick(view));
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getDialogHeight() {
        return getDefaultDialogHeight();
    }

    @Override
    public int getAnimationStyle() {
        return R.style.Recycle_AnimPopup;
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
    public int getGravity() {
        return getDefaultGravity();
    }

    @Override
    public int getSoftInputMode() {
        return getDefaultSoftInputMode();
    }

    @Override
    public int getDialogWidth() {
        return -1;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        // Returns true, so a tap outside also closes this view-only dialog.
        return true;
    }

}
