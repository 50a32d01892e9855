/*
 * Shows an advert popup after a recycle order succeeds. bindData sizes the image from the bean's
 * window width and banner proportion, then loads img_url into it. Tapping the image dismisses the
 * popup and opens activity_jump_url through RecycleHelper. The close icon only dismisses.
 */
package com.ralbenor.module_recycle.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.bean.entity.AdvertBean;
import com.ralbenor.module_recycle.common.RecycleHelper;
import com.ralbenor.platformsdk.components.IBaseServiceProvider;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 类的描述：回收下单成功
 */
public class RecycleOrderSuccessDialog extends BaseDialog<AdvertBean.DataBean> {
    private ImageView successImage;
    private ImageView closeView;
    private RelativeLayout rootLayout;
    private IBaseServiceProvider serviceProvider;

    public RecycleOrderSuccessDialog(Context context, AdvertBean.DataBean data) {
        super(context, data);
    }

    @Override
    public int getWidth() {
        return getDefaultWidth();
    }

    @Override
    public int getAnimStyle() {
        return R.style.Recycle_AnimPopup;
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
        rootLayout = this.findViewById(R.id.rl_content);
        successImage = this.findViewById(R.id.iv_success_cotent);
        closeView = this.findViewById(R.id.iv_success_close);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycle_dialog_order_success;
    }

    @Override
    protected void bindData() {
        serviceProvider = ARouter.getInstance().navigation(IBaseServiceProvider.class);
        // A width of zero or below falls back to the screen width.
        int windowsWidth = data.getWindowsWidth();
        if (windowsWidth <= 0) {
            windowsWidth = ScreenUtils.getScreenWidth();
        }
        // The proportion is width divided by height. A value of 0 falls back to 1, which gives a
        // square image and avoids dividing by zero. For example, a 1080px width minus 60dp (180px
        // at density 3) leaves 900px, and a proportion of "2" gives a height of 450.
        double proportion = StringUtils.toDouble(data.getBanner_proportion());
        if (proportion == 0f) {
            proportion = 1;
        }
        windowsWidth = windowsWidth - Dimen2Utils.dpToPx(context, 60f);
        // The image's existing layout params are reused, so only their width and height change.
        ViewGroup.LayoutParams params = successImage.getLayoutParams();
        params.width = windowsWidth;
        params.height = (int) (windowsWidth / proportion);
        successImage.setLayoutParams(params);
        ImageLoaderV4.getInstance().displayAllTypeImage(context, data.getImg_url(), successImage);

        successImage.setOnClickListener(this::onImageClick);
        closeView.setOnClickListener(this::onCloseClick);
    }

    /**
     * Annotated for the Sensors Data SDK's click instrumentation. The popup is dismissed before
     * the jump.
     */
    @SensorsDataInstrumented
    private void onImageClick(View v) {
        dismiss();
        RecycleHelper.INSTANCE.jumpToUrl(context, data.getActivity_jump_url());
    }

    /**
     * Also annotated for the Sensors Data SDK, and only closes the popup.
     */
    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public boolean isOutsideCancelable() {
        return false;
    }
}
