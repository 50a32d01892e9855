/*
 * Binds revision_filtraten_property_two_item: a title TextView and a RecyclerView under a
 * LinearLayout root. The inflate overloads feed the new root to bind. bind finds the two ids in
 * order and builds the binding, or throws with the first missing id's name. PatchProxy is
 * consulted only in getRoot.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

/**
 * View binding for R.layout.revision_filtraten_property_two_item, rooted at a LinearLayout.
 */
public final class RevisionFiltratenPropertyTwoItemBinding implements ViewBinding {
	/**
	 * Static patch hook, read only by getRoot.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	@NonNull
	private LinearLayout rootView;

	/**
	 * Looked up first, so it is the one reported when both views are missing.
	 */
	@NonNull
	public final TextView tvTitle;

	@NonNull
	public final RecyclerView rvPropertyContent;

	/**
	 * Used only by bind, with both views already found.
	 */
	private RevisionFiltratenPropertyTwoItemBinding(@NonNull LinearLayout rootView,
			@NonNull TextView tvTitle,
			@NonNull RecyclerView rvPropertyContent) {
		this.rootView = rootView;
		this.tvTitle = tvTitle;
		this.rvPropertyContent = rvPropertyContent;
	}

	@NonNull
	public LinearLayout getRootView() {
		return rootView;
	}

	/**
	 * A supported patch result is cast to View and returned; otherwise the LinearLayout root.
	 */
	@Override
	@NonNull
	public View getRoot() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3899, new Class[0],
				View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		return getRootView();
	}

	/**
	 * Delegates with no parent, so the root's layout_ attributes are not applied.
	 */
	@NonNull
	public static RevisionFiltratenPropertyTwoItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static RevisionFiltratenPropertyTwoItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated unattached so the call returns this root rather than the parent.
		View root = inflater.inflate(R.layout.revision_filtraten_property_two_item, parent, false);
		// Needs a non-null parent when true; the root is added before bind runs.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static RevisionFiltratenPropertyTwoItemBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		// Lookups search the root's children, and the first miss breaks out with id still naming
		// it.
		missingId: {
			id = R.id.tv_title;
			TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) {
				break missingId;
			}

			// Example: if tv_title is found but rv_property_content is not, the exception names
			// rv_property_content.
			id = R.id.rv_property_content;
			RecyclerView rvPropertyContent = ViewBindings.findChildViewById(rootView, id);
			if (rvPropertyContent == null) {
				break missingId;
			}

			// Cast to LinearLayout; a root of another type throws ClassCastException after both
			// lookups pass.
			return new RevisionFiltratenPropertyTwoItemBinding((LinearLayout) rootView,
					tvTitle,
					rvPropertyContent);
		}
		// The message is the fixed prefix plus the resource name of the missing id.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
