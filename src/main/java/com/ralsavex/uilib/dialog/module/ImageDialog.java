/*
 * Shows a title-less dialog made of a single remote or local image plus a close button. initView
 * binds the views, wires clicks and sizes the image and its background from the optional nested
 * ImageDialogVo. initData depends on those bound views, so it must run after initView; it loads
 * the image and can switch to transparent backgrounds. Tapping the image or the close button
 * reports a code through callBack and closes the dialog.
 */
package com.ralsavex.uilib.dialog.module;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.common.ZZRelativeLayout;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.image.ZZImageView;
import com.ralsavex.uilib.util.UIImageUtils;

/**
 * 只有图片的默认dialog（没有标题）
 * 图片展示可参考UIImageUtils
 *
 */
@NBSInstrumented
@DialogDataType(name = "imageDialogType")
public class ImageDialog extends BaseDialog<ImageDialog.ImageDialogVo> implements View.OnClickListener {
    private ZZImageView mIvClose;
    private SimpleDraweeView mSdvImage;
    private ZZRelativeLayout mRlBackground;


    /**
     * Options carried as the params' data; for this dialog getData() returns this nested type, not
     * the top-level ImageDialogVo. A width or height of 0, the int default, means use the built-in
     * default, so 0 itself cannot be requested.
     */
    public static class ImageDialogVo {
        @Keep
        private int dialogWidth;

        @Keep
        private int dialogHeight;

        @Keep
        private boolean isImageNeedTransparent;

        public int getDialogHeight() {
            return dialogHeight;
        }

        public int getDialogWidth() {
            return dialogWidth;
        }

        public boolean isImageNeedTransparent() {
            return isImageNeedTransparent;
        }

        public void setDialogHeight(int dialogHeight) {
            this.dialogHeight = dialogHeight;
        }

        public void setDialogWidth(int dialogWidth) {
            this.dialogWidth = dialogWidth;
        }

        public void setImageNeedTransparent(boolean imageNeedTransparent) {
            isImageNeedTransparent = imageNeedTransparent;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_dialog_layout_image;
    }

    @Override
    protected void initData() {
        if (getParams() == null) {
            return;
        }
        String url = getParams().getSubtitle();
        Uri uri = getParams().getImageUri();
        ImageDialogVo vo = getParams().getData();
        //有网络图片，显示网络图片
        if (!UtilExport.STRING.isEmpty(url, true)) {
            UIImageUtils.setImageUrlToFresco(mSdvImage, url);
        } else if (uri != null) {
            UIImageUtils.setImageUriToFresco(mSdvImage, uri);
        }

        // Only a true flag acts, giving both the container and the image the rounded no-background
        // drawable; nothing resets them when it is false.
        if(vo!=null && vo.isImageNeedTransparent()){
            mRlBackground.setBackgroundResource(R.drawable.common_dialog_no_bg_with_rounded_rectangle);
            mSdvImage.setBackgroundResource(R.drawable.common_dialog_no_bg_with_rounded_rectangle);
        }
    }

    @Override
    protected void initView(BaseDialog<ImageDialogVo> dialog, @NonNull View dialogView) {
        mIvClose = dialogView.findViewById(R.id.common_dialog_close_btn);
        mIvClose.setOnClickListener(this);
        mSdvImage = dialogView.findViewById(R.id.common_dialog_top_image);
        mSdvImage.setOnClickListener(this);
        mRlBackground = dialogView.findViewById(R.id.common_dialog_background);
        // Views and listeners are bound before this check, so without params taps still work and
        // the layout's own sizes stay.
        if (getParams() == null) {
            return;
        }
        ImageDialogVo vo = getParams().getData();
        int dialogWidth = 0;
        int dialogHeight = 0;
        if (vo != null) {
            dialogWidth = vo.getDialogWidth();
            dialogHeight = vo.getDialogHeight();
        }
        if (dialogWidth == 0) {
            dialogWidth = (int) UtilExport.APP.getDimension(R.dimen.common_dialog_root_width);
        }
        if (dialogHeight == 0) {
            dialogHeight = UtilExport.MATH.dp2px(370.0f);
        }

        // The layout params are changed in place; when the view has none, the image keeps its
        // layout size.
        ViewGroup.LayoutParams layoutParams = mSdvImage.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = dialogWidth;
            layoutParams.height = dialogHeight;
        }

        // The background is 72dp taller than the image. With no data the image is 370dp high and
        // the background 442dp, both at the root-width dimension.
        dialogHeight = dialogHeight + UtilExport.MATH.dp2px(72f);
        ViewGroup.LayoutParams layoutParamsa = mRlBackground.getLayoutParams();
        if (layoutParamsa != null) {
            layoutParamsa.width = dialogWidth;
            layoutParamsa.height = dialogHeight;
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // An image tap reports 1005 and the close button 1000; both then close the dialog, while
        // any other view only passes through the instrumentation hooks.
        if (v.getId() == R.id.common_dialog_top_image) {
            callBack(1005);
            closeDialog();
        } else if (v.getId() == R.id.common_dialog_close_btn) {
            callBack(1000);
            closeDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
