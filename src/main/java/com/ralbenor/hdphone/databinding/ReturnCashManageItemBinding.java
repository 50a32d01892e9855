package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Binding that exposes only its LinearLayout root; nothing in this class assigns rootView.
 */
public final class ReturnCashManageItemBinding implements ViewBinding {
	public static ChangeQuickRedirect changeQuickRedirect;
	@NonNull
	private LinearLayout rootView;

	@NonNull
	public LinearLayout getRootView() {
		return rootView;
	}

	@NonNull
	@Override
	public View getRoot() {
		// A supported patch result replaces the root; otherwise getRootView supplies it.
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3879, new Class[0],
				View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		return getRootView();
	}
}
