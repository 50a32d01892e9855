/*
 * Builds a title-and-message dialog directly on BaseDialog, with two CommonStyleButton buttons and
 * no close icon or divider. initView finds the title, body and buttons and makes this class their
 * click listener. initData, which needs those fields, fills the texts from getParams() and decides
 * which buttons show. onClick maps the buttons to callBack codes 1001 and 1002 and closes
 * according to closeDialogAfterClickButton. The text handling matches ContentDialog; the button
 * handling differs in which button carries a single label.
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
import com.ralsavex.uilib.common.CommonStyleButton;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;

/**
 * 标题、正文、左右双按钮（CommonStyleButton 样式）
 */
@NBSInstrumented
@DialogDataType(name = "HTitleContentLeftAndRightTwoBtnType")
public class ContentDialogStyleH extends BaseDialog implements View.OnClickListener {

	/**标题**/
	protected ZZTextView mTvTitle;
	/**正文**/
	protected ZZTextView mTvContent;
	/**左侧按钮**/
	protected CommonStyleButton mTvOperateOne;
	/**右侧按钮**/
	protected CommonStyleButton mTvOperateTwo;
	/**点击按钮后是否自动关闭弹窗**/
	protected boolean closeDialogAfterClickButton = true;

	@Override
	protected int getLayoutId () {
		// The layout must contain the title, body and both button ids that initView casts and
		// attaches listeners to.
		return R.layout.common_dialog_layout_content_style_h;
	}

	@Override
	protected void initData () {
		if(getParams() == null) {
			// With no params the views keep their layout state and closeDialogAfterClickButton
			// stays true.
			return;
		}

		// 是否点击按钮后自动关闭弹窗
		closeDialogAfterClickButton = getParams().isCloseDialogAfterClickButton();

        // 处理文案内容（标题、正文等）
		String title = getParams().getTitle();
		Spanned titleSpanned = getParams().getTitleSpanned();
		String content = getParams().getMessage();
		// Each text has a plain and a Spanned form, and further down the plain String wins when
		// both are set.
		Spanned contentSpanned = getParams().getMessageSpanned();

		String[] buttonTextList = getParams().getItems();

		// 只有标题或只有正文时，这段文案单独显示在正文区域
		String singleText = null;
		Spanned singleSpanned = null;
		// singleText is filled only when exactly one of title and message is present; for example,
		// an empty title with message "Saved" shows "Saved" alone in the body view.
		if (TextUtils.isEmpty(title) && TextUtils.isEmpty(titleSpanned) && (!TextUtils.isEmpty(content) || !TextUtils.isEmpty(contentSpanned))) {
			singleText = content;
			singleSpanned = contentSpanned;
		}

		// The mirror case: a title with no message moves the title into the body view.
		if(TextUtils.isEmpty(content) && TextUtils.isEmpty(contentSpanned) && (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(titleSpanned))) {
			singleText = title;
			singleSpanned = titleSpanned;
		}

		// Both texts present, or both empty, lead here; with both empty the title gets no text and
		// the body is hidden.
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
				// The body is hidden only when neither message form is set.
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
				// Removing the font padding leaves the two dimension margins as the only spacing
				// around the lone text.
				mTvContent.setIncludeFontPadding(false);
				ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mTvContent.getLayoutParams();
				// getDimension returns pixels as a float, and the cast truncates any fraction.
				mlp.topMargin = (int) UtilExport.APP.getDimension(R.dimen.common_dialog_content_margin_top);
				mlp.bottomMargin = (int) UtilExport.APP.getDimension(R.dimen.common_dialog_content_margin_bottom);
				mTvContent.setGravity(Gravity.CENTER_HORIZONTAL);

				// The margins were changed on the existing params object, so a layout pass has to
				// be requested for them to apply.
				mTvContent.requestLayout();
			}
		}

		// 设置按钮文案
		if (buttonTextList == null || buttonTextList.length == 0) {
			// With no items both buttons are hidden.
			mTvOperateOne.setVisibility(View.GONE);
			mTvOperateTwo.setVisibility(View.GONE);
		} else if (1 == buttonTextList.length) {
			// With one item the second button carries the label and the first is hidden, the
			// reverse of ContentDialog; for example, ["OK"] shows the right button reading "OK",
			// which reports 1002.
			mTvOperateOne.setVisibility(View.GONE);
			if (!UtilExport.STRING.isNullOrEmpty(buttonTextList[0], false)) {
				mTvOperateTwo.setText(buttonTextList[0]);
			} else {
				// 不设置按钮文案，隐藏所有按钮
				mTvOperateTwo.setVisibility(View.GONE);
			}
		} else if (2 == buttonTextList.length) {
			// If exactly one of two labels is empty, only the other button stays visible; no
			// background or divider changes are made here.
			if(UtilExport.STRING.isNullOrEmpty(buttonTextList[0], false) || UtilExport.STRING.isNullOrEmpty(buttonTextList[1], false)) {
				if(!UtilExport.STRING.isNullOrEmpty(buttonTextList[0], false)
						&& UtilExport.STRING.isNullOrEmpty(buttonTextList[1], false)) {
					// 设置第一个按钮，隐藏第二个
					mTvOperateOne.setText(buttonTextList[0]);
					mTvOperateTwo.setVisibility(View.GONE);
				} else if(UtilExport.STRING.isNullOrEmpty(buttonTextList[0], false)
						&& !UtilExport.STRING.isNullOrEmpty(buttonTextList[1], false)) {
					// 设置第二个按钮，隐藏第一个
					mTvOperateTwo.setText(buttonTextList[1]);
					mTvOperateOne.setVisibility(View.GONE);
				}
			} else {
				// 设置两个按钮
				mTvOperateOne.setText(buttonTextList[0]);
				// When both labels are set, both buttons keep their layout styling.
				mTvOperateTwo.setText(buttonTextList[1]);
			}
		} else {
			// More than two items only shows a short toast, and both buttons keep their layout
			// state.
			Toast.makeText(UtilExport.APP.getApplicationContext(), "参数异常，最多只支持两个button", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void initView (BaseDialog dialogHost, @NonNull View contentView) {
		// initData dereferences these fields, so this method has to run before it.
		mTvTitle = (ZZTextView) contentView.findViewById(R.id.common_dialog_title_text);
		mTvContent = (ZZTextView) contentView.findViewById(R.id.common_dialog_content_text);
		mTvOperateOne = (CommonStyleButton) contentView.findViewById(R.id.common_dialog_operate_one_btn);
		mTvOperateOne.setOnClickListener(this);
		mTvOperateTwo = (CommonStyleButton) contentView.findViewById(R.id.common_dialog_operate_two_btn);
		mTvOperateTwo.setOnClickListener(this);
	}

	@Override
	public void onClick (View v) {
		// The enter and exit instrumentation calls wrap the whole handler, and clicks on any other
		// view pass through with no callBack.
		NBSActionInstrumentation.onClickEventEnter(v);
		AutoTrackClick.INSTANCE.autoTrackOnClick(v);
		if (v.getId() == R.id.common_dialog_operate_one_btn) {
			// callBack runs before closeDialog, so the receiver gets 1001 or 1002 before the
			// dialog is dismissed.
			callBack(1001);
			if(closeDialogAfterClickButton) {
				closeDialog();
			}
		} else if (v.getId() == R.id.common_dialog_operate_two_btn) {
			callBack(1002);
			if(closeDialogAfterClickButton) {
				closeDialog();
			}
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	/**
	 * 更新正文文本内容
	 * @param newContenStr 正文文本
	 */
	public void refreshContentText(String newContenStr) {
		// This only sets the text, so a body that initData hid stays hidden.
		mTvContent.setText(newContenStr);
	}
}
