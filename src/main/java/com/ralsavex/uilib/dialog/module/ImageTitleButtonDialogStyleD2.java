/*
 * Builds an image-over-title dialog with a close icon and two action buttons, all filled from the
 * DialogParam returned by getParams(). initView runs first: it binds the views, hooks up clicks
 * and sizes the top image from the optional ImageDialogVo. initData then fills the image, title
 * and button texts from the same params. onClick turns each tap into a numeric callBack code and
 * closes the dialog for every target except the image.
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
 * 上图下文案、左右两个按钮的对话框
 */
@DialogDataType(name = "imageTitleLeftAndRightTwoBtnTypeNoHighDialogType")
@NBSInstrumented
public class ImageTitleButtonDialogStyleD2 extends BaseDialog<ImageDialogVo> implements View.OnClickListener {

    /**
     * Top image. It is hidden in initData when neither a URL nor a Uri is supplied, and its size
     * is forced in initView.
     */
    private SimpleDraweeView mSdvImage;
    private ZZImageView mIvClose;
    private ZZTextView mTvTitle;
    private ZZTextView mTvOperateOne;
    private ZZTextView mTvOperateTwo;
    /**
     * Root background, swapped to a transparent rounded drawable when the data asks for a
     * transparent image.
     */
    private ZZRelativeLayout mRlBackground;
    private ZZLinearLayout mLlBackground;

    @Override
    protected int getLayoutId() {
        return R.layout.common_dialog_layout_image_title_button_d2;
    }

    @Override
    protected void initData() {
        // Without params nothing is filled, so the views keep whatever the layout defines.
        if (getParams() == null) {
            return;
        }
        String title = getParams().getTitle();
        String content = getParams().getMessage();
        String[] items = getParams().getItems();
        // The subtitle field carries the image URL here, not display text.
        String imageUrl = getParams().getSubtitle();
        Uri imageUri = getParams().getImageUri();
        ImageDialogVo vo = getParams().getData();

        // Source priority: a non-empty subtitle URL beats imageUri. If both are absent, the image
        // is set to GONE so no empty box takes up space.
        if (!UtilExport.STRING.isEmpty(imageUrl, true)) {
            UIImageUtils.setImageUrlToFrescoPlain(mSdvImage, imageUrl);
        } else if (imageUri != null) {
            UIImageUtils.setImageUriToFrescoPlain(mSdvImage, imageUri);
        } else {
            //无数据，需要隐藏
            mSdvImage.setVisibility(View.GONE);
        }

        if (vo != null) {
            // The container and the image get the same transparent rounded drawable, so no default
            // background shows around the corners of a transparent image.
            if (vo.isImageNeedTransparent()) {
                mRlBackground.setBackgroundResource(R.drawable.common_dialog_no_bg_with_rounded_rectangle);
                mSdvImage.setBackgroundResource(R.drawable.common_dialog_no_bg_with_rounded_rectangle);
            }
        }

        if (!UtilExport.STRING.isEmpty(title, true)) {
            mTvTitle.setText(title);
        } else {
            mTvTitle.setVisibility(View.GONE);
        }

        // Only exactly two items set the button texts. One item, or three or more, only raise a
        // toast, and only once DialogConfig reports it is initialized; the buttons then keep their
        // layout text. A null or empty array hides both buttons.
        if (items != null && 0 != items.length) {
            if (2 == items.length) {
                mTvOperateOne.setText(items[0]);
                mTvOperateTwo.setText(items[1]);
            } else if (1 == items.length) {
                if (DialogConfig.isInitialized()) {
                    Toast.makeText(UtilExport.APP.getApplicationContext(), "参数异常，必须有两个button", Toast.LENGTH_SHORT).show();
                }
            } else {
                //最多只支持两个button
                if (DialogConfig.isInitialized()) {
                    Toast.makeText(UtilExport.APP.getApplicationContext(), "参数异常，最多只支持两个button", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            mTvOperateOne.setVisibility(View.GONE);
            mTvOperateTwo.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initView(BaseDialog<ImageDialogVo> dialog, @NonNull View rootView) {
        mIvClose = rootView.findViewById(R.id.common_dialog_close_btn);
        mIvClose.setOnClickListener(this);
        mSdvImage = rootView.findViewById(R.id.common_dialog_top_image);
        mSdvImage.setOnClickListener(this);
        mRlBackground = rootView.findViewById(R.id.background);
        mLlBackground = rootView.findViewById(R.id.common_dialog_linear_layout);
        mTvTitle = rootView.findViewById(R.id.common_dialog_title_text);
        mTvOperateOne = rootView.findViewById(R.id.common_dialog_operate_one_btn);
        mTvOperateOne.setOnClickListener(this);
        mTvOperateTwo = rootView.findViewById(R.id.common_dialog_operate_two_btn);
        mTvOperateTwo.setOnClickListener(this);
        // Listeners are attached before this check, so clicks still reach onClick even when params
        // are missing and no sizing happens.
        if (getParams() == null) {
            return;
        }

        ImageDialogVo dialogVo = getParams().getData();

        // A dialog height of 0 means use the default. A vo reporting 0, or no vo at all, falls
        // back to the common_dialog_image_hight dimension, while a vo reporting 400 gives a 400 px
        // tall image. Width always comes from the fixed dimension.
        int height = 0;
        if (dialogVo != null) {
            height = dialogVo.getDialogHeight();
        }
        int width = (int) UtilExport.APP.getDimension(R.dimen.common_dialog_image_width);
        if (height == 0) {
            height = (int) UtilExport.APP.getDimension(R.dimen.common_dialog_image_hight);
        }

        // The existing layout params object is changed in place; if the view has none, the image
        // keeps its XML size.
        ViewGroup.LayoutParams params = mSdvImage.getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
        }

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // Codes: 1001 for the first button, 1002 for the second and 1000 for the close icon, each
        // followed by closeDialog. 1005 for the image leaves the dialog open.
        if (v.getId() == R.id.common_dialog_operate_one_btn) {
            callBack(1001);
            closeDialog();
        } else if (v.getId() == R.id.common_dialog_operate_two_btn) {
            callBack(1002);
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
