/*
 * Builds a dialog with a title, a message, up to two buttons and an optional close icon on top of
 * BaseDialog. initView looks up the views and makes this class their click listener. initData then
 * reads getParams() to choose between a title-plus-body layout and a single centred text, and to
 * show zero, one or two buttons. onClick turns each click into a callBack code and closes the
 * dialog according to closeDialogAfterClickButton, which initData copies from the params.
 */
package com.ralsavex.uilib.dialog.module;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.coreutils.interf.StringUtil;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.image.ZZImageView;

/**
 * 标题、正文、左右双按钮
 */
@NBSInstrumented
@DialogDataType(name = "titleContentLeftAndRightTwoBtnType")
public class ContentDialog extends BaseDialog implements View.OnClickListener {

	/**标题**/
	protected ZZTextView mTvTitle;
	/**正文**/
	protected ZZTextView mTvContent;
	/**左侧按钮**/
	protected ZZTextView mTvOperateOne;
	/**右侧按钮**/
    protected ZZTextView mTvOperateTwo;
	/**关闭按钮**/
    protected ZZImageView mIvClose;
	/**按钮中间分割线**/
	protected View mMiddleDivider;
	/**点击按钮后是否自动关闭弹窗**/
	protected boolean closeDialogAfterClickButton = true;

	/**
	 * The layout must contain every id that initView looks up, because initView casts those views
	 * and attaches listeners to them; subclasses swap only this value.
	 */
	@Override
	protected int getLayoutId () {
		return R.layout.uilib_common_dialog_layout_content;
	}

	@Override
	protected void initData () {
		// With no params the views keep their layout defaults, the close icon stays hidden as
		// initView left it, and closeDialogAfterClickButton stays true.
		if(getParams() == null) {
			return;
		}

		// 关闭按钮是否显示
		mIvClose.setVisibility(getParams().isShowCloseButton() ? View.VISIBLE : View.GONE);
		// 是否点击按钮后自动关闭弹窗
		closeDialogAfterClickButton = getParams().isCloseDialogAfterClickButton();

        // 处理文案内容（标题、正文等）
		String title = getParams().getTitle();
		// Each text comes in a plain and a Spanned form; further down, the plain String wins when
		// both are set.
		Spanned titleSpanned = getParams().getTitleSpanned();
		String content = getParams().getMessage();
		Spanned contentSpanned = getParams().getMessageSpanned();

		String[] buttonTextList = getParams().getItems();

		// 只有标题或只有正文时，这段文案单独显示在正文区域
		String singleText = null;
		Spanned singleSpanned = null;
		// singleText is filled only when exactly one of title and message is present, in either
		// form; for example, an empty title with message "Saved" puts "Saved" alone in the body
		// view.
		if (TextUtils.isEmpty(title) && TextUtils.isEmpty(titleSpanned) && (!TextUtils.isEmpty(content) || !TextUtils.isEmpty(contentSpanned))) {
			singleText = content;
			singleSpanned = contentSpanned;
		}

		// The mirror case: title "Notice" with no message moves the title text into the body view
		// and hides the title view.
		if(TextUtils.isEmpty(content) && TextUtils.isEmpty(contentSpanned) && (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(titleSpanned))) {
			singleText = title;
			singleSpanned = titleSpanned;
		}

		// This branch runs when both texts are present or both are empty; with both empty the
		// title gets no text and the body is hidden.
		if(TextUtils.isEmpty(singleText) && TextUtils.isEmpty(singleSpanned)) {
			// 正常显示标题+正文

			final StringUtil util = UtilExport.STRING;
			// 设置标题
			if(!util.isNullOrEmpty(title, false)) {
				mTvTitle.setText(title);
			} else if (titleSpanned != null) {
				mTvTitle.setText(titleSpanned);
			}

			// 设置内容
			if (util.isNullOrEmpty(content, false) && (contentSpanned == null)) {
				// The body is hidden only when neither the plain nor the Spanned message is set.
				mTvContent.setVisibility(View.GONE);
			} else if(!util.isNullOrEmpty(content, false)) {
				mTvContent.setText(content);
			} else if (contentSpanned != null) {
				mTvContent.setText(contentSpanned);
			}
		} else {
			// 隐藏标题
			mTvTitle.setVisibility(View.GONE);

			// 单独显示的文案居中，并使用专门的上下边距
			if (mTvContent != null && mTvContent.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
				if(!TextUtils.isEmpty(singleText)) {
					mTvContent.setText(singleText);
				} else if (!TextUtils.isEmpty(singleSpanned)) {
					mTvContent.setText(singleSpanned);
				}
				// Dropping the font padding lets the two dimension margins set below fully control
				// the spacing around the lone text.
				mTvContent.setIncludeFontPadding(false);
				ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mTvContent.getLayoutParams();
				// getDimension returns pixels as a float, and the cast truncates any fraction.
				mlp.topMargin = (int) UtilExport.APP.getDimension(R.dimen.common_dialog_content_margin_top);
				mlp.bottomMargin = (int) UtilExport.APP.getDimension(R.dimen.common_dialog_content_margin_bottom);
				mTvContent.setGravity(Gravity.CENTER_HORIZONTAL);

				// The layout params object was changed in place, so a new layout pass has to be
				// requested for the margins to take effect.
				mTvContent.requestLayout();
			}
		}

		// 设置按钮文案
		if (buttonTextList == null || buttonTextList.length == 0) {
			// With no items both buttons are hidden, while the divider keeps its layout state.
			mTvOperateOne.setVisibility(View.GONE);
			mTvOperateTwo.setVisibility(View.GONE);
		} else if (1 == buttonTextList.length) {
			mTvOperateTwo.setVisibility(View.GONE);
			if (!UtilExport.STRING.isNullOrEmpty(buttonTextList[0], false)) {
				mTvOperateOne.setText(buttonTextList[0]);
				// A lone button takes the bottom background and the divider is hidden, since
				// nothing sits beside it.
				mTvOperateOne.setBackgroundResource(R.drawable.common_dialog_bottom_button_background);
				mMiddleDivider.setVisibility(View.GONE);
			} else {
				// 不设置按钮文案，隐藏所有按钮
				mTvOperateOne.setVisibility(View.GONE);
				mMiddleDivider.setVisibility(View.GONE);
			}
		} else if (2 == buttonTextList.length) {
			// If exactly one of the two labels is empty, only the other button is shown; for
			// example, ["", "OK"] shows only the right button reading "OK".
			if(UtilExport.STRING.isNullOrEmpty(buttonTextList[0], false) || UtilExport.STRING.isNullOrEmpty(buttonTextList[1], false)) {
				if(!UtilExport.STRING.isNullOrEmpty(buttonTextList[0], false)
						&& UtilExport.STRING.isNullOrEmpty(buttonTextList[1], false)) {
					// 设置第一个按钮，隐藏第二个和中间分割线
					mTvOperateOne.setText(buttonTextList[0]);
					mTvOperateOne.setBackgroundResource(R.drawable.common_dialog_bottom_button_background);
					mMiddleDivider.setVisibility(View.GONE);
					mTvOperateTwo.setVisibility(View.GONE);
				} else if(UtilExport.STRING.isNullOrEmpty(buttonTextList[0], false)
						&& !UtilExport.STRING.isNullOrEmpty(buttonTextList[1], false)) {
					// 设置第二个按钮，隐藏第一个和中间分割线
					mTvOperateTwo.setText(buttonTextList[1]);
					mTvOperateTwo.setBackgroundResource(R.drawable.common_dialog_bottom_button_background);
					mMiddleDivider.setVisibility(View.GONE);
					mTvOperateOne.setVisibility(View.GONE);
				}
			} else {
				// 设置两个按钮
				mTvOperateOne.setText(buttonTextList[0]);
				// When both labels are set, the buttons keep the layout's own backgrounds and
				// divider.
				mTvOperateTwo.setText(buttonTextList[1]);
			}
		} else {
			// More than two items only shows a short toast, and the buttons keep their layout
			// state.
			Toast.makeText(UtilExport.APP.getApplicationContext(), "参数异常，最多只支持两个button", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void initView (BaseDialog dialogHost, @NonNull View contentView) {
		// initData reads all of these fields, so this method has to run before it.
		mTvTitle = (ZZTextView) contentView.findViewById(R.id.common_dialog_title_text);
		mTvContent = (ZZTextView) contentView.findViewById(R.id.common_dialog_content_text);
		mTvOperateOne = (ZZTextView) contentView.findViewById(R.id.common_dialog_operate_one_btn);
		mTvOperateOne.setOnClickListener(this);
		mTvOperateTwo = (ZZTextView) contentView.findViewById(R.id.common_dialog_operate_two_btn);
		mTvOperateTwo.setOnClickListener(this);
		mIvClose = (ZZImageView) contentView.findViewById(R.id.common_dialog_close_btn);
		mIvClose.setOnClickListener(this);
		// The close icon starts hidden, and initData shows it only when the params ask for it.
		mIvClose.setVisibility(View.GONE);
		mMiddleDivider = contentView.findViewById(R.id.common_dialog_btn_middle_divider);
	}

	@Override
	public void onClick (View v) {
		// The enter and exit instrumentation calls bracket the whole handler, including callBack
		// and closeDialog.
		NBSActionInstrumentation.onClickEventEnter(v);
		AutoTrackClick.INSTANCE.autoTrackOnClick(v);
		if (v.getId() == R.id.common_dialog_operate_one_btn) {
			// The left button reports 1001, the right 1002 and the close icon 1000; callBack runs
			// before closeDialog, so the receiver hears of the click before the dialog is
			// dismissed.
			callBack(1001);
			if(closeDialogAfterClickButton) {
				closeDialog();
			}
		} else if (v.getId() == R.id.common_dialog_operate_two_btn) {
			callBack(1002);
			if(closeDialogAfterClickButton) {
				closeDialog();
			}
		} else if (v.getId() == R.id.common_dialog_close_btn) {
			callBack(1000);
			// The close icon always dismisses the dialog, whatever closeDialogAfterClickButton
			// says.
			closeDialog();
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	/**
	 * 更新正文文本内容
	 * @param newContenStr 正文文本
	 */
	public void refreshContentText(String newContenStr) {
		// This only replaces the text and leaves visibility alone, so a body that initData hid
		// stays hidden.
		mTvContent.setText(newContenStr);
	}
}
