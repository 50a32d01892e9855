/*
 * Displays the detail photo of a RecycleAssessmentBean sublist entry: a trimmed title, an optional
 * tip and an image scaled into a box derived from the screen width. It shares its layout and
 * sizing steps with the SubPropertyItem photo dialog and differs in its data type and in a
 * constructor that hands BaseDialog a null context and null data. initData reads the views cached
 * by initView, so the order matters. Both the close icon and an outside tap close the dialog.
 */
package com.ralbenor.module_recycle.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RecycleAssessmentPhotoDialog extends BaseDialog<RecycleAssessmentBean.PropertyBean.SublistBean> {

    private ImageView contentImage;
    private ImageView closeImage;
    private TextView tipView;
    private TextView titleView;

    protected RecycleAssessmentPhotoDialog() {
        super(null, null);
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
        titleView.setText(data.getPs_name().trim());

        // A null or empty tip sets the row to GONE, so it takes no space above the image.
        if (!TextUtils.isEmpty(data.getText_tip())){
            tipView.setText(data.getText_tip());
            tipView.setVisibility(View.VISIBLE);
        }else {
            tipView.setVisibility(View.GONE);
        }

        int width = ScreenUtils.getScreenWidth();
        // getSub_proportion() is a String parsed to a double; a result of 0 is replaced by 1 below
        // to avoid dividing by zero.
        double p = StringUtils.toDouble(data.getSub_proportion());
        int tw = width - Dimen2Utils.dpToPx(context, 104f);
        ViewGroup.LayoutParams layoutParams = contentImage.getLayoutParams();
        layoutParams.width = tw;
        // Example: a tw of 700px with a proportion of 1.4 gives 700 / 1.4 = 500px tall; with a
        // proportion of 0, 700 / 1 = 700px gives a square.
        layoutParams.height = (int) (tw / (p == 0 ? 1f : p));
        contentImage.setLayoutParams(layoutParams);
        ImageLoaderV4.getInstance().displayAllTypeImage(context, data.getImg_url(), contentImage);
        closeImage.setOnClickListener(view -> onCloseClick(view));
    }

    /**
     * Dismisses first, then passes the view to Sensors Data click tracking.
     */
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
        return true;
    }

}
