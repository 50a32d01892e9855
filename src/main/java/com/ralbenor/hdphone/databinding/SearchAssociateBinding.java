package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Binding whose whole layout is a single TextView root; nothing in this class assigns it.
 */
public final class SearchAssociateBinding implements ViewBinding {
	public static ChangeQuickRedirect changeQuickRedirect;
	@NonNull
	private TextView rootView;

	@NonNull
	public TextView getRootView() {
		return rootView;
	}

	@NonNull
	@Override
	public View getRoot() {
		// A supported patch result replaces the root; otherwise getRootView supplies it.
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3911, new Class[0],
				View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		return getRootView();
	}
}
