/*
 * Binds right_item_adapter, a LinearLayout root with one required TextView. inflate creates the
 * root and passes it to bind. bind finds right_item_tv among the root's children and builds the
 * binding, or throws with that id's name. Only getRoot checks PatchProxy.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

/**
 * View binding for R.layout.right_item_adapter, rooted at a LinearLayout.
 */
public final class RightItemAdapterBinding implements ViewBinding {
	/**
	 * Static hook that only getRoot consults.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	@NonNull
	private LinearLayout rootView;

	/**
	 * The sole child field, guaranteed non-null by bind.
	 */
	@NonNull
	public final TextView rightItemTv;

	/**
	 * Called from bind once right_item_tv has been found.
	 */
	private RightItemAdapterBinding(@NonNull LinearLayout rootView, @NonNull TextView rightItemTv) {
		this.rootView = rootView;
		this.rightItemTv = rightItemTv;
	}

	@NonNull
	public LinearLayout getRootView() {
		return rootView;
	}

	/**
	 * Returns the patch's View when supported, otherwise the root.
	 */
	@Override
	@NonNull
	public View getRoot() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3903, new Class[0],
				View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		return getRootView();
	}

	/**
	 * A null parent means no layout params are built for the root.
	 */
	@NonNull
	public static RightItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static RightItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated unattached so bind receives this root and not the parent.
		View root = inflater.inflate(R.layout.right_item_adapter, parent, false);
		// When true, parent must not be null, or addView throws NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static RightItemAdapterBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		// With only one lookup, a miss always reports right_item_tv.
		missingId: {
			id = R.id.right_item_tv;
			// The root itself is not searched, only its children, so a root carrying this id does
			// not count.
			TextView rightItemTv = ViewBindings.findChildViewById(rootView, id);
			if (rightItemTv == null) {
				break missingId;
			}

			// A root that is not a LinearLayout throws ClassCastException here.
			return new RightItemAdapterBinding((LinearLayout) rootView, rightItemTv);
		}
		// Builds the message from the missing id's resource name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
