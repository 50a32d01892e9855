/*
 * Dialog where the user pastes a link to be recognized, or picks QR-code scanning instead.
 * initView sizes the dialog, wires the three buttons and prefills the input from the clipboard. A
 * TextWatcher switches the recognize control between its enabled and disabled look as text appears
 * or disappears. Clicks report numeric results through callBack: 3 with the trimmed text, 4 then
 * -1 for QR, and -1 for close. Each choice is logged together with the mode that was passed in as
 * dialog data.
 */
package com.ralsavex.uilib.zzcommand;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.uilib.common.ZZEditText;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.image.ZZImageView;
import com.ralsavex.util.impl.UtilGetter;

@DialogDataType(name = "zzCommandControllerDialog")
@NBSInstrumented
public class CmdDialogModule extends BaseDialog<Integer> implements View.OnClickListener {
	private View rootView;
	private ZZEditText contentEdit;
	private int dialogWidth;
	private ZZImageView recognizeIcon;
	private ZZTextView recognizeText;
	/**
	 * Integer read from the dialog parameters in initData; its only use is as the "from" value of
	 * the click log.
	 */
	private int mode;

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_zzcommand;
	}

	@Override
	protected void initData() {
		DialogParam<Integer> param = getParams();
		if (null != param) {
			this.mode = param.getData();
		}

	}

	@Override
	protected void initView(BaseDialog dialog, @NonNull View view) {
		// The dialog is 64/75 of the screen width, and multiplying before dividing keeps integer
		// precision: 1080 px gives 69120 / 75 = 921 px.
		dialogWidth = UtilGetter.getAppUtil().getApplicationContext().getResources().getDisplayMetrics().widthPixels * 64 / 75;
		rootView = view;
		rootView.setLayoutParams(new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
		contentEdit = rootView.findViewById(R.id.dialog_zzcommand_content);
		recognizeIcon = rootView.findViewById(R.id.dialog_zzcommand_recognize_url_iv);
		recognizeText = rootView.findViewById(R.id.dialog_zzcommand_recognize_url_tv);
		rootView.findViewById(R.id.dialog_zzcommand_close).setOnClickListener(this);
		rootView.findViewById(R.id.dialog_zzcommand_recognize_url).setOnClickListener(this);
		rootView.findViewById(R.id.dialog_zzcommand_recognize_qr_code).setOnClickListener(this);
		// Initial disabled look while the field is empty.
		recognizeIcon.setImageResource(R.drawable.ico_link_disable);
		recognizeText.setTextColor(UtilGetter.getAppUtil().getColorById(R.color.red_btn_disable_click_text_color));


		// Registered before the clipboard prefill below, so the setText there fires
		// afterTextChanged and switches to the enabled look when pasted text exists.
		contentEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any non-empty text, even spaces only, enables the look; checkInput still rejects
				// input that is blank after trimming.
				if (null != s && s.length() > 0) {
					recognizeIcon.setImageResource(R.drawable.ico_link);
					recognizeText.setTextColor(UtilGetter.getAppUtil().getColorById(R.color.zzWhiteColorForButtonText));
				} else {
					recognizeIcon.setImageResource(R.drawable.ico_link_disable);
					recognizeText.setTextColor(UtilGetter.getAppUtil().getColorById(R.color.red_btn_disable_click_text_color));
				}
			}
		});

		contentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The Done key only closes the keyboard and consumes the event when the input is
				// non-blank; it does not send the link. Blank input or any other action returns
				// false, so default handling goes on.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					if (checkInput()) {
						UtilGetter.getKeyboardUtil().closeKeyBoard(contentEdit.getWindowToken());
						return true;
					}

				}
				return false;
			}
		});

		// Older platforms only offer the text clipboard API. Newer ones read the first item of the
		// primary clip, and an empty clip leaves the field untouched.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager clipboard = (ClipboardManager) UtilGetter.getAppUtil().getApplicationContext().getSystemService
					(Context.CLIPBOARD_SERVICE);
			if (clipboard.hasPrimaryClip()) {
				ClipData clipData = clipboard.getPrimaryClip();
				if (null != clipData && (clipData.getItemCount() > 0)) {
					ClipData.Item clipItem = clipData.getItemAt(0);
					contentEdit.setText(clipItem.getText());
				}
			}

		} else {
			android.text.ClipboardManager cmb = (android.text.ClipboardManager) UtilGetter.getAppUtil()
					.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
			if (!TextUtils.isEmpty(cmb.getText())) {

				contentEdit.setText(cmb.getText());
			}
		}
	}

	/**
	 * Returns false and shows a neutral hint when the text is empty after trimming, so
	 * whitespace-only input counts as empty.
	 */
	private boolean checkInput() {
		if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
			Crouton.makeText(contentEdit.getContext(), "请将要识别的网址粘贴到输入框内哦", Style.NEUTRAL).show();
			return false;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v);
		AutoTrackClick.INSTANCE.autoTrackOnClick(v);
		int i = v.getId();
		if (i == R.id.dialog_zzcommand_close) {
			if (null != contentEdit) {
				contentEdit.clearFocus();
				UtilGetter.getKeyboardUtil().closeKeyBoard(contentEdit.getWindowToken());
			}
			// Close sends -1. Each branch also logs an operation code: 3 for close, 1 for
			// recognize, 2 for QR.
			callBack(-1);
			reportOperation("3");
		} else if (i == R.id.dialog_zzcommand_recognize_url) {
			if (checkInput()) {
				callBack(3, contentEdit.getText().toString().trim());
			}
			// Logged even when checkInput failed and no result was sent.
			reportOperation("1");
		} else if (i == R.id.dialog_zzcommand_recognize_qr_code) {
			// The QR choice sends 4 first and then -1.
			callBack(4);
			callBack(-1);
			reportOperation("2");
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	private void reportOperation(String operation) {
		ZZCommandController.logEvent("zzCmdDialogClick", "from", String.valueOf(mode), "operation", operation);
	}

}
