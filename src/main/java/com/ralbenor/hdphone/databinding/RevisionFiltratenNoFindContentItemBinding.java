/*
 * Wraps the revision_filtraten_no_find_content_item root as a LinearLayout with no bound children.
 * inflate produces the root and hands it to bind, which null-checks it and casts it to
 * LinearLayout.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

/**
 * View binding for R.layout.revision_filtraten_no_find_content_item, rooted at a LinearLayout.
 */
public final class RevisionFiltratenNoFindContentItemBinding implements ViewBinding {
	/**
	 * Static patch hook, consulted only in getRoot.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	@NonNull
	private LinearLayout rootView;

	/**
	 * Private; bind is its only caller.
	 */
	private RevisionFiltratenNoFindContentItemBinding(@NonNull LinearLayout rootView) {
		this.rootView = rootView;
	}

	@NonNull
	public LinearLayout getRootView() {
		return rootView;
	}

	/**
	 * The patched result is returned when supported, otherwise the LinearLayout root.
	 */
	@Override
	@NonNull
	public View getRoot() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3891, new Class[0],
				View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		return getRootView();
	}

	/**
	 * Delegates with a null parent and no attachment, so the XML's root layout params are not
	 * applied.
	 */
	@NonNull
	public static RevisionFiltratenNoFindContentItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static RevisionFiltratenNoFindContentItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot false keeps the return value as this root rather than the parent.
		View root = inflater.inflate(R.layout.revision_filtraten_no_find_content_item, parent, false);
		// When true, parent must be non-null or addView throws NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static RevisionFiltratenNoFindContentItemBinding bind(@NonNull View rootView) {
		// Checks the @NonNull contract at runtime; a null root throws NullPointerException with
		// the message rootView.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// Throws ClassCastException if the root is not a LinearLayout.
		return new RevisionFiltratenNoFindContentItemBinding((LinearLayout) rootView);
	}
}
