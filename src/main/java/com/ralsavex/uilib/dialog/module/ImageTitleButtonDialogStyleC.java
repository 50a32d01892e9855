/*
 * Presents a dialog with a top image, an optional title, two action buttons and a close icon,
 * using layout variant c and tagged with its own DialogDataType name. initView binds the views,
 * makes this class their click listener and sets the image size from the params. initData then
 * fills image, title and buttons into those bound views, so it depends on initView having run.
 * onClick maps the tapped view to a code for callBack and closes the dialog for all handled views
 * but the image.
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
 * ImageDialog 弹框的类型C：顶部图片、标题和两个按钮，右上角可关闭。
 * <P>图片高度优先取 ImageDialogVo 中的高度，为 0 时使用 dimens 中设置的高度。</P>
 */
@NBSInstrumented
@DialogDataType(name = "imageTitleLeftAndRightTwoBtnTypeLeftHighDialogType")
public class ImageTitleButtonDialogStyleC extends BaseDialog<ImageDialogVo> implements View.OnClickListener {

    private ZZRelativeLayout mRlBackground;

    private ZZLinearLayout mLlBackground;
    /**
     * 标题文字的显示控件
     */
    private ZZTextView mTvTitle;

    /**
     * 按钮一的显示控件
     */
    private ZZTextView mTvOperateOne;

    /**
     * 按钮二的显示控件
     */
    private ZZTextView mTvOperateTwo;

    /**
     * 关闭弹框的事件的显示控件
     */
    private ZZImageView mIvClose;

    /**
     * 图片的显示控件
     */
    private SimpleDraweeView mSdvImage;

    @Override
    protected int getLayoutId() {
        return R.layout.common_dialog_layout_image_title_button_c;
    }

    @Override
    protected void initView(BaseDialog<ImageDialogVo> dialog, @NonNull View view) {
        mIvClose = view.findViewById(R.id.common_dialog_close_btn);
        mIvClose.setOnClickListener(this);
        mSdvImage = view.findViewById(R.id.common_dialog_top_image);
        mSdvImage.setOnClickListener(this);
        mRlBackground = view.findViewById(R.id.background);
        mLlBackground = view.findViewById(R.id.common_dialog_linear_layout);
        mTvTitle = view.findViewById(R.id.common_dialog_title_text);
        mTvOperateOne = view.findViewById(R.id.common_dialog_operate_one_btn);
        mTvOperateOne.setOnClickListener(this);
        mTvOperateTwo = view.findViewById(R.id.common_dialog_operate_two_btn);
        mTvOperateTwo.setOnClickListener(this);
        // The views are bound and clickable before this early return, so a dialog without params
        // still handles clicks and keeps the inflated image size.
        if (getParams() == null) {
            return;
        }
        ImageDialogVo vo =  getParams().getData();
        // Height starts at 0 and stays there when the data object is null; 0 triggers the
        // dimension fallback, while any other value is used as given.
        int height = 0;
        if(vo != null){
            height = vo.getDialogHeight();
        }
        // The float pixel dimension is truncated by the cast, e.g. 180.9 becomes 180; only this
        // resource decides the width.
        int width = (int)UtilExport.APP.getDimension(R.dimen.common_dialog_image_width);
        if (height == 0) {
            height = (int)UtilExport.APP.getDimension(R.dimen.common_dialog_image_hight);
        }
        ViewGroup.LayoutParams layoutParams = mSdvImage.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = height;
        }
    }

    @Override
    protected void initData() {
        if (getParams() == null) {
            return;
        }
        String title = getParams().getTitle();
        String extra = getParams().getMessage();
        String[] buttonTexts = getParams().getItems();
        String imageUrl = getParams().getSubtitle();
        Uri uri = getParams().getImageUri();
        ImageDialogVo vo =  getParams().getData();
        // A non-empty subtitle string wins and is loaded as a URL; the Uri is the second choice,
        // and with neither the image view is set to GONE.
        if (!UtilExport.STRING.isEmpty(imageUrl, true)) {
            UIImageUtils.setImageUrlToFrescoPlain(mSdvImage, imageUrl);
        } else if (uri != null) {
            UIImageUtils.setImageUriToFrescoPlain(mSdvImage, uri);
        } else {
            mSdvImage.setVisibility(View.GONE);
        }
        // The rounded drawable replaces both the outer background and the image background only
        // when the data asks for transparency.
        if(vo != null && vo.isImageNeedTransparent()){
            mRlBackground.setBackgroundResource(R.drawable.common_dialog_no_bg_with_rounded_rectangle);
            mSdvImage.setBackgroundResource(R.drawable.common_dialog_no_bg_with_rounded_rectangle);
        }
        if (UtilExport.STRING.isEmpty(title, true)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(title);
        }
        // Only an array of exactly two items sets the button texts; null or zero items hide both
        // buttons.
        if (buttonTexts == null || buttonTexts.length == 0) {
            mTvOperateOne.setVisibility(View.GONE);
            mTvOperateTwo.setVisibility(View.GONE);
        } else {
            if (2 == buttonTexts.length) {
                mTvOperateOne.setText(buttonTexts[0]);
                mTvOperateTwo.setText(buttonTexts[1]);
            } else if (1 == buttonTexts.length) {
                // For one item or more than two items the buttons stay visible without new text;
                // the toast is shown only if DialogConfig says it is initialized.
                if (DialogConfig.isInitialized()) {
                    Toast.makeText(UtilExport.APP.getApplicationContext(), "参数异常，必须有两个button", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (DialogConfig.isInitialized()) {
                    Toast.makeText(UtilExport.APP.getApplicationContext(), "参数异常，最多只支持两个button", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Tracking is done for every click before the id is compared, inside the instrumentation
        // enter and exit calls.
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (v.getId() == R.id.common_dialog_operate_one_btn) {
            // The code reaches callBack before closeDialog runs; the close icon follows the same
            // order with 1000.
            callBack(1001);
            closeDialog();
        } else if (v.getId() == R.id.common_dialog_operate_two_btn) {
            callBack(1002);
            closeDialog();
        }else if (v.getId() == R.id.common_dialog_top_image) {
            // A tap on the image sends 1005 without closing the dialog.
            callBack(1005);
        } else if (v.getId() == R.id.common_dialog_close_btn) {
            callBack(1000);
            closeDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
