/*
 * Shows a confirm dialog with a content text plus cancel and confirm buttons, built on
 * BaseDialog<String>. initViews finds the three TextViews; bindListeners then copies the
 * constructor string into the content view and wires both buttons. Cancel only dismisses, while
 * confirm dismisses and then calls the optional OnDialogClick. Each layout getter asks PatchProxy
 * first and returns the patch's value when supported, else the BaseDialog default, including
 * getAnimStyle and getLayoutHeight.
 */
package com.ralbenor.module_user.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralbenor.module_user.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class UserLinkServiceDialog extends BaseDialog<String> {
	public static ChangeQuickRedirect changeQuickRedirect;
	private TextView contentView;
	private TextView cancelView;
	private TextView sureView;
	/**
	 * Optional; while null, confirm behaves like cancel.
	 */
	private OnDialogClick dialogClickListener;


	public UserLinkServiceDialog(Context context, String info) {
		super(context, info);
	}

	@Override
	public int getLayoutId() {
		return R.layout.user_dialog_link_service;
	}

	@Override
	public void initViews() {
		// These lookups must run before bindListeners, which dereferences all three fields.
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28934, new Class[0], Void.TYPE).isSupported) {
			this.contentView = (TextView) this.findViewById(R.id.tv_content);
			this.cancelView = (TextView) this.findViewById(R.id.tv_cancel);
			this.sureView = (TextView) this.findViewById(R.id.tv_sure);
		}
	}

	@Override
	public void bindListeners() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28935, new Class[0], Void.TYPE).isSupported) {
			// The content is set unconditionally, so null or empty data blanks the view instead of
			// keeping the layout's text.
			this.contentView.setText(this.data);

			this.cancelView.setOnClickListener(new View.OnClickListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onClick(View view) {
					// Both branches call onClickEventExit, keeping enter and exit paired when a
					// patch takes over.
					NBSActionInstrumentation.onClickEventEnter(view);
					if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28943, new Class[]{View.class}, Void.TYPE).isSupported) {
						NBSActionInstrumentation.onClickEventExit();
					} else {
						AutoTrackClick.INSTANCE.autoTrackOnClick(view);
						// Cancel never notifies dialogClickListener.
						UserLinkServiceDialog.this.dismiss();
						NBSActionInstrumentation.onClickEventExit();
					}
				}
			});

			this.sureView.setOnClickListener(new View.OnClickListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onClick(View view) {
					NBSActionInstrumentation.onClickEventEnter(view);
					if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28944, new Class[]{View.class}, Void.TYPE).isSupported) {
						NBSActionInstrumentation.onClickEventExit();
					} else {
						AutoTrackClick.INSTANCE.autoTrackOnClick(view);
						// dismiss runs before the callback, the reverse of
						// UserEvaluateBindAccountDialog, so the listener runs with the dialog
						// already dismissed.
						UserLinkServiceDialog.this.dismiss();
						if (UserLinkServiceDialog.this.dialogClickListener != null) {
							UserLinkServiceDialog.this.dialogClickListener.onConfirmClick();
						}

						NBSActionInstrumentation.onClickEventExit();
					}
				}
			});
		}
	}

	/**
	 * Read at click time, so it may be set after bindListeners; passing null turns confirm into a
	 * plain close.
	 */
	public void setOnDialogClickListener(OnDialogClick knownClickListener) {
		this.dialogClickListener = knownClickListener;
	}

	@Override
	public int getDialogWidth() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28939, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		} else {
			return getDefaultDialogWidth();
		}
	}

	@Override
	public int getAnimStyle() {
		// Unlike UserEvaluateBindAccountDialog, the animation style here can also be replaced by a
		// patch.
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28937, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		} else {
			return getDefaultAnimStyle();
		}
	}

	@Override
	public int getGravity() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28936, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		} else {
			return getDefaultGravity();
		}
	}

	@Override
	public int getDialogHeight() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28941, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		} else {
			return getDefaultDialogHeight();
		}
	}

	@Override
	public int getDialogMargin() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28938, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		} else {
			return getDefaultDialogMargin();
		}
	}

	@Override
	public int getDialogPadding() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28942, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		} else {
			return getDefaultDialogPadding();
		}
	}

	@Override
	public int getLayoutHeight() {
		// Defers to getDefaultLayoutHeight unless patched, where UserEvaluateBindAccountDialog
		// returns -1.
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28940, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		} else {
			return getDefaultLayoutHeight();
		}
	}

	@Override
	public boolean isCancelableOnTouchOutside() {
		// Returns false unconditionally; both buttons dismiss the dialog explicitly.
		return false;
	}

	/**
	 * Fired only by the confirm button and with no arguments, so the listener cannot see which
	 * view was clicked.
	 */
	public interface OnDialogClick {
		void onConfirmClick();
	}
}
