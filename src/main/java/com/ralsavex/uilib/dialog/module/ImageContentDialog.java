/*
 * Shows a dialog with an optional top image, title, body text and up to two side-by-side buttons,
 * all taken from the dialog params. initView binds the views, registers this class as their click
 * listener and hides the close button. initData then fills or hides each view depending on whether
 * its value is present. onClick reports each tap through callBack with a numeric code and, for the
 * two buttons, closes the dialog only when the params ask for it. Subclasses reuse this binding
 * and change the layout through getLayoutId, and some also override onClick.
 */
package com.ralsavex.uilib.dialog.module;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.coreutils.interf.StringUtil;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.common.ZZView;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogConfig;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.image.ZZImageView;
import com.ralsavex.uilib.util.UIImageUtils;

/**
 * <p>
 * dialog_data_type = topImageTitleContentLeftAndRightTwoBtnType;
 * <p>
 * 首图 + 标题 + 内容 + 左右排列两个按钮布局
 *
 */
@DialogDataType(name = "topImageTitleContentLeftAndRightTwoBtnType")
@NBSInstrumented
public class ImageContentDialog extends BaseDialog implements View.OnClickListener {
    /**
     * 首图
     */
    private SimpleDraweeView mSdvImage;

    /**
     * 标题
     */
    private ZZTextView mTvTitle;

    /**
     * 内容
     */
    private ZZTextView mTvContent;

    /**
     * operate one button, for example : confirm
     */
    private ZZTextView mTvOperateOne;

    /**
     * operate two button, for example : cancel
     */
    private ZZTextView mTvOperateTwo;

    /**
     * close button
     */
    @Keep
    private ZZImageView mIvClose;

    /**
     * 中间的竖直线
     */
    private ZZView mMiddleDivider;

    /**
     * 点击按钮后是否要关闭 dialog
     */
    protected boolean closeDialogAfterClickButton;

    /**
     * Without params every view keeps its layout defaults.
     */
    @Override
    protected void initData() {
        if (getParams() == null) {
            return;
        }

        closeDialogAfterClickButton = getParams().isCloseDialogAfterClickButton();

        //get param
        String title = getParams().getTitle();
        String contentText = getParams().getMessage();

        String[] buttons = getParams().getItems();

        // The subtitle field carries the image URL.
        String imageUrl = getParams().getSubtitle();
        Uri resourceUri = getParams().getImageUri();

        StringUtil stringUtil = UtilExport.STRING;

        //图片
        if (stringUtil.isEmpty(imageUrl, true)) {

            if (resourceUri != null) {
                UIImageUtils.setImageUriToFrescoPlain(mSdvImage, resourceUri);
            } else {
                mSdvImage.setVisibility(View.GONE);
            }
        } else
            UIImageUtils.setImageUrlToFrescoPlain(mSdvImage, imageUrl);

        //标题
        if (stringUtil.isEmpty(title, true)) {
            mTvTitle.setVisibility(View.GONE);
        } else mTvTitle.setText(title);

        //内容
        if (stringUtil.isEmpty(contentText, true)) {
            mTvContent.setVisibility(View.GONE);
        } else mTvContent.setText(contentText);

        //button
        if (buttons == null || buttons.length == 0) {
            mTvOperateOne.setVisibility(View.GONE);
            mTvOperateTwo.setVisibility(View.GONE);
        } else {

            if (1 == buttons.length) {
                mTvOperateTwo.setVisibility(View.GONE);
                mTvOperateOne.setText(buttons[0]);
                mTvOperateOne.setBackgroundResource(R.drawable.common_dialog_bottom_button_background);
                mMiddleDivider.setVisibility(View.GONE);
            } else if (2 == buttons.length) {
                mTvOperateOne.setText(buttons[0]);
                mTvOperateTwo.setText(buttons[1]);
            } else {
                // More than two buttons leaves the buttons as the layout defines them and only
                // shows a toast, and only when DialogConfig reports it is initialized.
                if (DialogConfig.isInitialized()) {
                    Toast.makeText(UtilExport.APP.getApplicationContext(), "参数异常，最多只支持两个button", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void initView(BaseDialog dialog, @NonNull View view) {
        //images
        mSdvImage = view.findViewById(R.id.common_dialog_top_image);
        mSdvImage.setOnClickListener(this);

        //texts
        mTvTitle = view.findViewById(R.id.common_dialog_title_text);
        mTvContent = view.findViewById(R.id.common_dialog_content_text);

        //operator
        mTvOperateOne = view.findViewById(R.id.common_dialog_operate_one_btn);
        mTvOperateOne.setOnClickListener(this);

        mTvOperateTwo = view.findViewById(R.id.common_dialog_operate_two_btn);
        mTvOperateTwo.setOnClickListener(this);

        mIvClose = view.findViewById(R.id.common_dialog_close_btn);
        mIvClose.setOnClickListener(this);
        // The close button is always hidden here, though its click handler stays registered.
        mIvClose.setVisibility(View.GONE);

        mMiddleDivider = view.findViewById(R.id.common_dialog_btn_middle_divider);

    }

    /**
     * Button taps send 1001 or 1002 and close only if closeDialogAfterClickButton is set; the
     * close button sends 1000 and always closes; a tap on the image sends 1005 and leaves the
     * dialog open.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (v.getId() == R.id.common_dialog_operate_one_btn) {
            callBack(1001);
            if (closeDialogAfterClickButton) {
                closeDialog();
            }
        } else if (v.getId() == R.id.common_dialog_operate_two_btn) {
            callBack(1002);
            if (closeDialogAfterClickButton) {
                closeDialog();
            }
        } else if (v.getId() == R.id.common_dialog_close_btn) {
            callBack(1000);
            closeDialog();
        } else if (v.getId() == R.id.common_dialog_top_image) {
            //万能回调
            callBack(1005);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_dialog_layout_image_content;
    }
}
