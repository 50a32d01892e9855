/*
 * An abstract factory for the content, empty, loading, error and optional no-network views that
 * StatusView switches between. The constructor creates all of them at once through the create
 * methods, which subclasses supply.
 */
package com.ralbenor.platformsdk.ui.base.view.statusview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class StatusHolder {
	public static ChangeQuickRedirect changeQuickRedirect;

	public View contentView;

	public View emptyView;

	public View loadingView;

	public View errorView;

	public View noNetworkView;

	public StatusHolder(Context context, @NonNull View content) {
		initViews(context, content);
	}

	/**
	 * This runs from the constructor, so subclass overrides of the create methods execute before
	 * the subclass's own field initializers and constructor body, and must not rely on subclass
	 * fields.
	 */
	private void initViews(Context context, @NonNull View content) {
		if(PatchProxy.proxy(new Object[]{context,content},this,changeQuickRedirect,false,33199,new Class[]{Context.class,View.class},Void.TYPE).isSupported)
			return;
		contentView = content;
		emptyView = createEmptyView(context);
		errorView = createErrorView(context);
		loadingView = createLoadingView(context);
		noNetworkView = createNoNetworkView(context);
	}

	/**
	 * Returning null is allowed; StatusView skips any status view that is null.
	 */
	public View createNoNetworkView(Context context) {
		return null;
	}

	public abstract View createErrorView(Context context);

	public abstract View createEmptyView(Context context);

	public abstract View createLoadingView(Context context);

}
