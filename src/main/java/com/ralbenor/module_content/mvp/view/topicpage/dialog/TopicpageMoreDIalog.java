/*
 * Shows a text message in a dialog anchored to the bottom of the screen, with a close button. The
 * message is stored by the constructor and written into the layout's text view in initView5, where
 * the close button is wired to dismiss the dialog. getLayoutId and getAnimationRes supply the
 * layout and a bottom-to-top animation style to BaseMvpDialogFragment. onStart then makes the
 * window transparent, full screen width and bottom-aligned. Each overridden method first gives
 * Robust's PatchProxy the chance to replace it.
 */
package com.ralbenor.module_content.mvp.view.topicpage.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class TopicpageMoreDIalog extends BaseMvpDialogFragment {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Set once by the constructor and read only when initView5 fills the text view.
	 */
	String message;

	public TopicpageMoreDIalog(String message) {
		this.message = message;
	}

	ImageView closeButton;
	TextView contentText;

	@Override
	public int getAnimationRes() {
		return R.style.AnimBomToTop;
	}

	@Override
	public int getLayoutId() {
		return R.layout.content_dialog_topicpage;
	}

	@Override
	public void initView5(View view) {
		if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 26467, new Class[]{View.class}, Void
				.TYPE).isSupported) {
			return;
		}
		// Both views are looked up in the view passed in; if content_dialog_topicpage lacks either
		// id, the listener or setText call below throws a NullPointerException.
		closeButton = (ImageView) view.findViewById(R.id.topic_dialog_close);
		contentText = view.findViewById(R.id.topic_dialog_tv);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The NBSActionInstrumentation enter call is matched by an exit call on both the
				// patched early return and the normal path, so every click that enters also exits.
				NBSActionInstrumentation.onClickEventEnter(v);
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26470, new Class[]{View.class},
						Void.TYPE).isSupported) {
					NBSActionInstrumentation.onClickEventExit();
					return;
				}
				// The click is reported before dismiss() so that the reporting still sees the view
				// while the dialog is attached.
				AutoTrackClick.INSTANCE.autoTrackOnClick(v);

				dismiss();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		contentText.setText(message);

	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		// When a patch handles the call its Dialog is returned as is; otherwise the base class
		// builds the dialog.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 26468, new Class[]{Bundle.class}, Dialog.class);
		if (result.isSupported) {
			return (Dialog) result.result;
		}
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public void onStart() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26469, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// DialogFragment.onStart shows the dialog, so the window settings below are applied to an
		// already created dialog window.
		super.onStart();

		Window window = getDialog().getWindow();
		if (window != null) {
			// ColorDrawable(0) is fully transparent, removing the default dialog frame so only the
			// layout's own background shows.
			window.setBackgroundDrawable(new ColorDrawable(0));
			DisplayMetrics metrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			final WindowManager.LayoutParams params = window.getAttributes();
			params.gravity = Gravity.BOTTOM;
			// With BOTTOM gravity and the screen width from ScreenUtils, the dialog spans the
			// bottom edge like a sheet.
			params.width = ScreenUtils.getScreenWidth();
			window.setAttributes(params);
		}
	}

	/**
	 * This dialog fetches nothing and has no extra setup, so these base hooks are left empty.
	 */
	@Override
	public void initRequest() {

	}

	@Override
	public void initView6() {

	}

	@Override
	public void initData9() {

	}


}
