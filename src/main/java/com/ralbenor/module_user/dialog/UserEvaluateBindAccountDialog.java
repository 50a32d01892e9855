/*
 * Shows a notice dialog with a title, a content text and one acknowledge button, built on
 * BaseDialog<String>. initViews looks up the three TextViews. bindListeners then puts the
 * constructor's string into the content view when it is non-empty and wires the button, which
 * calls the optional OnKnownClickLisenter and then dismisses. The text setters only take effect
 * once initViews has found the views. Several overrides first ask PatchProxy whether a patch
 * handles the call; if so they return its result, otherwise the BaseDialog default.
 */
package com.ralbenor.module_user.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralbenor.module_user.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class UserEvaluateBindAccountDialog extends BaseDialog<String> {
	/**
	 * Redirect consulted by the PatchProxy.proxy calls of this class; the anonymous click listener
	 * declares its own field of the same name, and its call reads that one instead.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private TextView titleView;
	private TextView contentView;
	private TextView knownView;
	/**
	 * Optional; while null, the button only dismisses the dialog.
	 */
	private OnKnownClickLisenter knownClickListener;

	@Override
	public int getLayoutId() {
		return R.layout.user_evaluate_dialog_bind_account;
	}

	@Override
	public int getDialogWidth() {
		// When isSupported is true the patch's value is returned; otherwise the BaseDialog default
		// width is used, the same shape as the other patchable getters here.
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28930, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		} else {
			return getDefaultDialogWidth();
		}
	}

	@Override
	public int getDialogHeight() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28931, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		} else {
			return getDefaultDialogHeight();
		}
	}

	@Override
	public int getDialogPadding() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28932, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		} else {
			return getDefaultDialogPadding();
		}
	}

	@Override
	public boolean isCancelableOnTouchOutside() {
		// Returns false unconditionally; the only dismiss call in this class is in the button
		// handler.
		return false;
	}

	/**
	 * Callback handed the clicked button view, run before the dialog dismisses itself.
	 */
	public interface OnKnownClickLisenter {
		void onKnownClick(View view);
	}

	/**
	 * info goes to BaseDialog; bindListeners reads the content from the inherited data field.
	 */
	public UserEvaluateBindAccountDialog(Context context, String info) {
		super(context, info);
	}

	@Override
	public void initViews() {
		// The lookups run only when no patch handles the call; the other void methods guard their
		// bodies the same way.
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28923, new Class[0], Void.TYPE).isSupported) {
			this.titleView = (TextView) this.findViewById(R.id.tv_title);
			this.contentView = (TextView) this.findViewById(R.id.tv_content);
			this.knownView = (TextView) this.findViewById(R.id.tv_known);
		}
	}

	@Override
	public void bindListeners() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28924, new Class[0], Void.TYPE).isSupported) {
			// Null or empty data leaves the layout's own content text in place; contentView and
			// knownView must already be set by initViews, or this throws NullPointerException.
			if (!TextUtils.isEmpty(this.data)) {
				this.contentView.setText(this.data);
			}

			this.knownView.setOnClickListener(new View.OnClickListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onClick(View view) {
					// Both branches call onClickEventExit after this enter, so the
					// instrumentation's enter and exit stay paired even when a patch takes over.
					NBSActionInstrumentation.onClickEventEnter(view);
					if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28933, new Class[]{View.class}, Void.TYPE).isSupported) {
						NBSActionInstrumentation.onClickEventExit();
					} else {
						AutoTrackClick.INSTANCE.autoTrackOnClick(view);
						// The listener runs before dismiss, so it still sees the dialog showing.
						if (UserEvaluateBindAccountDialog.this.knownClickListener != null) {
							UserEvaluateBindAccountDialog.this.knownClickListener.onKnownClick(view);
						}

						UserEvaluateBindAccountDialog.this.dismiss();
						NBSActionInstrumentation.onClickEventExit();
					}
				}
			});
		}
	}

	public void setTitleText(String title) {
		if (!PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 28925, new Class[]{String.class}, Void.TYPE).isSupported) {
			// Before initViews titleView is null and the call is silently ignored; a null or empty
			// title falls back to a fixed default string.
			if (this.titleView != null) {
				this.titleView.setText(TextUtils.isEmpty(title) ? "提示" : title);
			}

		}
	}

	public void setContentText(String content) {
		if (!PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 28926, new Class[]{String.class}, Void.TYPE).isSupported) {
			// Unlike the title and button setters there is no fallback, so null or empty content
			// blanks the view.
			if (this.contentView != null) {
				this.contentView.setText(content);
			}

		}
	}

	public void setKnownText(String know) {
		if (!PatchProxy.proxy(new Object[]{know}, this, changeQuickRedirect, false, 28927, new Class[]{String.class}, Void.TYPE).isSupported) {
			if (this.knownView != null) {
				// A null or empty label falls back to a fixed default string.
				this.knownView.setText(TextUtils.isEmpty(know) ? "知道了" : know);
			}

		}
	}

	public void setOnKnownClickListener(OnKnownClickLisenter knownClickListener) {
		// The click handler reads this at click time, so it may be set before or after
		// bindListeners.
		this.knownClickListener = knownClickListener;
	}

	@Override
	public int getAnimStyle() {
		return R.style.AnimPopup;
	}

	@Override
	public int getGravity() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28928, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		} else {
			return getDefaultGravity();
		}
	}

	@Override
	public int getLayoutHeight() {
		// Returns -1 directly with no patch check, whereas UserLinkServiceDialog defers to
		// getDefaultLayoutHeight.
		return -1;
	}

	@Override
	public int getDialogMargin() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28929, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		} else {
			return getDefaultDialogMargin();
		}
	}
}
