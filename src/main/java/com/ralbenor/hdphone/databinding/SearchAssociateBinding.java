/*
 * Binds search_associate, whose root is itself a TextView and which has no child fields. inflate
 * creates that TextView and bind null-checks and casts it.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

/**
 * View binding for R.layout.search_associate, rooted at a TextView.
 */
public final class SearchAssociateBinding implements ViewBinding {
	/**
	 * Static hook that only getRoot consults.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	@NonNull
	private TextView rootView;

	/**
	 * Private; only bind creates instances.
	 */
	private SearchAssociateBinding(@NonNull TextView rootView) {
		this.rootView = rootView;
	}

	@NonNull
	public TextView getRootView() {
		return rootView;
	}

	/**
	 * The patched View is returned when supported, else the TextView root.
	 */
	@NonNull
	@Override
	public View getRoot() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3911, new Class[0],
				View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		return getRootView();
	}

	/**
	 * Without a parent, the root's layout params from the XML are not applied.
	 */
	@NonNull
	public static SearchAssociateBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SearchAssociateBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated unattached so the returned view is the TextView itself.
		View root = inflater.inflate(R.layout.search_associate, parent, false);
		// true with a null parent makes addView throw NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SearchAssociateBinding bind(@NonNull View rootView) {
		// Runtime guard for @NonNull; throws NullPointerException with the message rootView.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// A root that is not a TextView throws ClassCastException here.
		return new SearchAssociateBinding((TextView) rootView);
	}
}
