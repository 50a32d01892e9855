/*
 * Shows an image, an optional title and at most one action button together with a close button,
 * using its own layout resource under the data type name imageTitleButtonDialogTypeNoHigh.
 * initView binds the views, wires clicks and sets the image size from a resource width and an
 * optional height in the top-level ImageDialogVo. initData, which relies on those views and so
 * must follow initView, loads content from the params and hides the missing parts. Every click
 * reports a code through callBack, and only the action button and the close button dismiss the
 * dialog.
 */
package com.ralsavex.uilib.dialog.module;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.common.ZZLinearLayout;
import com.ralsavex.uilib.common.ZZRelativeLayout;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogConfig;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.image.ZZImageView;
import com.ralsavex.uilib.util.UIImageUtils;

/**
 * 同一套视觉样式B，dialog里面有图片和button，各自显示不同的文案
 * 图片展示可参考UIImageUtils
 *
 */
@NBSInstrumented
@DialogDataType(name = "imageTitleButtonDialogTypeNoHigh")
public class ImageTitleButtonDialogB extends BaseDialog<ImageDialogVo> implements View.OnClickListener {
    private ZZImageView mIvClose;
    private ZZRelativeLayout mRlBackground;
    private ZZLinearLayout mLlBackground;
    private ZZTextView mTvTitle;
    private ZZTextView mTvOperateOne;
    private SimpleDraweeView mSdvImage;

    @Override
    protected int getLayoutId() {
        return R.layout.common_dialog_layout_image_title_button2;
    }

    @Override
    protected void initData() {
        if (getParams() == null) {
            return;
        }
        String title = getParams().getTitle();
        getParams().getMessage();
        String[] buttons = getParams().getItems();
        // The URL is read from the subtitle and takes priority over the Uri. When both are missing
        // the image is set to GONE instead of keeping an empty slot.
        String url = getParams().getSubtitle();
        Uri uri = getParams().getImageUri();
        ImageDialogVo vo = getParams().getData();
        //有网络图片，显示网络图片
        if (!UtilExport.STRING.isEmpty(url, true)) {
            UIImageUtils.setImageUrlToFrescoPlain(mSdvImage, url);
        } else if (uri != null) {
            UIImageUtils.setImageUriToFrescoPlain(mSdvImage, uri);
        } else {
            mSdvImage.setVisibility(View.GONE);
        }

        // A false or missing flag leaves the layout's backgrounds alone. A true flag puts the
        // rounded no-background drawable on both the container and the image.
        if(vo!=null && vo.isImageNeedTransparent()){
            mRlBackground.setBackgroundResource(R.drawable.common_dialog_no_bg_with_rounded_rectangle);
            mSdvImage.setBackgroundResource(R.drawable.common_dialog_no_bg_with_rounded_rectangle);
        }

        if (UtilExport.STRING.isEmpty(title, true)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(title);
        }

        // The button shows only for exactly one item. No items hide it, and several keep its
        // default text and trigger a toast, but only when DialogConfig reports it is initialized.
        if (buttons != null && buttons.length != 0) {
            if (1 == buttons.length) {
                mTvOperateOne.setText(buttons[0]);
            } else {
                if(DialogConfig.isInitialized()){
                    Toast.makeText(UtilExport.APP.getApplicationContext(),
                            "\u53c2\u6570\u5f02\u5e38\uff0c\u6700\u591a\u53ea\u652f\u6301\u4e00\u4e2abutton", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            mTvOperateOne.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(BaseDialog<ImageDialogVo> dialog, @NonNull View dialogView) {
        mIvClose = dialogView.findViewById(R.id.common_dialog_close_btn);
        mIvClose.setOnClickListener(this);
        mSdvImage = dialogView.findViewById(R.id.common_dialog_top_image);
        mSdvImage.setOnClickListener(this);
        mRlBackground = dialogView.findViewById(R.id.background);
        mLlBackground = dialogView.findViewById(R.id.common_dialog_linear_layout);
        mTvTitle = dialogView.findViewById(R.id.common_dialog_title_text);
        mTvOperateOne = dialogView.findViewById(R.id.common_dialog_operate_one_btn);
        mTvOperateOne.setOnClickListener(this);
        // Listeners are wired before this early return, so taps work even without params, though
        // the sizes from the layout remain.
        if (getParams() == null) {
            return;
        }
        ImageDialogVo vo = getParams().getData();
        int dialogHeight = 0;
        if(vo!=null){
            dialogHeight = vo.getDialogHeight();
        }
        // The data's width is never consulted here. The height falls back to the image-height
        // dimension when the data is null or its height is 0.
        int dialogWidth = (int) UtilExport.APP.getDimension(R.dimen.common_dialog_image_width);
        if (dialogHeight == 0) {
            dialogHeight = (int) UtilExport.APP.getDimension(R.dimen.common_dialog_image_hight);
        }

        // Without existing layout params the computed size is dropped and the image keeps its
        // layout size.
        ViewGroup.LayoutParams layoutParams = mSdvImage.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = dialogWidth;
            layoutParams.height = dialogHeight;
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (v.getId() == R.id.common_dialog_operate_one_btn) {
            callBack(1001);
            closeDialog();
        } else if (v.getId() == R.id.common_dialog_top_image) {
            callBack(1005);
        } else if (v.getId() == R.id.common_dialog_close_btn) {
            callBack(1000);
            closeDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
