/*
 * Follows the same flow as Fill50FullScreenImageDialog with a different layout. A bottom-styled
 * dialog loads the question's picture, scales the image view to the screen width less 32 dp while
 * keeping the picture's width-to-height ratio, and shows the question title when present. Only the
 * top-rounded white container gets a drawn background; no confirm-button background is set here.
 * dialogHeight is fixed at half the screen height before postAdjustHeight receives the image view.
 */
package com.ralbenor.hdphone.mvp.view.order.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Fill50FullScreenImageTitleBgDialog extends BaseDynamicHeightDialog<String> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView contentImage;

    @Override
    public void initData9() {

    }

    @Override
    public void initRequest() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A registered hotfix patch replaces the body when isSupported is true, so super.onCreate
        // and setStyle are skipped in that case.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14752, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.bottom_dialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fill_50_full_screen_image_title_bg_dialog;
    }

    @Override
    public void initView5(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14753, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        super.initView5(view);
        applyWindowParams();
        view.findViewById(R.id.parent_corner_container).setBackground(DrawableTools.createTopCornersDrawable(context, 16.0F, ColorTools.parseColor("#ffffff")));
        // Set before the image is sized and before postAdjustHeight, so half the screen is the
        // starting height on any device; for example, a 2400 px screen gives 1200.
        dialogHeight = ScreenUtils.getScreenHeight() / 2;
        contentImage = view.findViewById(R.id.iv_content);
        if (questionBean != null) {
            SureOrderBean2.AlertPic questionAlertPic = questionBean.getQuestionAlertPic();
            if (questionAlertPic != null) {
                String descImageUrl = questionAlertPic.getDescImageUrl();
                ImageLoaderV4.getInstance().displayAllTypeImage(getContext(), descImageUrl, contentImage);
                // keep the image's aspect ratio while filling the screen width minus margins
                float parseFloat = StringUtils.parseFloat(questionAlertPic.getWidth())
                        / StringUtils.parseFloat(questionAlertPic.getHeight());
                int width = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, 32.0F);
                ViewGroup.LayoutParams layoutParams = contentImage.getLayoutParams();
                layoutParams.width = width;
                if (parseFloat > 0) {
                    // The integer cast truncates: a 984 px width at ratio 1.5 yields 656 px. A
                    // non-positive or NaN ratio leaves the XML height untouched.
                    layoutParams.height = (int) (width / parseFloat);
                }
            }
            final String questionTitle = questionBean.getQuestionTitle();
            if (!TextUtils.isEmpty(questionTitle)) {
                titleBar.setTitle(questionTitle);
            }

        }
        postAdjustHeight(contentImage);
    }

    @Override
    public void initView6() {

    }
}
