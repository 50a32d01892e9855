/*
 * Binds revision_filtraten_property_one_item: a title TextView, two EditTexts and a RecyclerView,
 * all required, under a LinearLayout root. Either inflate overload ends in bind. bind resolves the
 * four ids in order and either builds the binding or throws, naming the first missing id. Only
 * getRoot asks PatchProxy first.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * View binding for R.layout.revision_filtraten_property_one_item, rooted at a LinearLayout.
 */
public final class RevisionFiltratenPropertyOneItemBinding implements ViewBinding {
	/**
	 * Static hook for patches; only getRoot reads it.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Written once by the private constructor.
	 */
	@NonNull
	private LinearLayout rootView;

	@NonNull
	public final TextView tvTitle;

	@NonNull
	public final EditText etMinPrice;

	@NonNull
	public final EditText etMaxPrice;

	/**
	 * Only the RecyclerView itself is bound; bind sets no adapter or layout manager on it.
	 */
	@NonNull
	public final RecyclerView rvPriceContent;

	/**
	 * Called only by bind once all four lookups have succeeded. The two EditText parameters share
	 * a type, so swapping them would still compile.
	 */
	private RevisionFiltratenPropertyOneItemBinding(@NonNull LinearLayout rootView,
			@NonNull TextView tvTitle,
			@NonNull EditText etMinPrice,
			@NonNull EditText etMaxPrice,
			@NonNull RecyclerView rvPriceContent) {
		this.rootView = rootView;
		this.tvTitle = tvTitle;
		this.etMinPrice = etMinPrice;
		this.etMaxPrice = etMaxPrice;
		this.rvPriceContent = rvPriceContent;
	}

	@NonNull
	public LinearLayout getRootView() {
		return rootView;
	}

	/**
	 * Returns the patch's View when supported, otherwise the LinearLayout root.
	 */
	@Override
	@NonNull
	public View getRoot() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3895, new Class[0],
				View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		return getRootView();
	}

	/**
	 * A null parent means the root's XML layout params are not applied.
	 */
	@NonNull
	public static RevisionFiltratenPropertyOneItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static RevisionFiltratenPropertyOneItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated unattached so the inflater returns this item's root for bind.
		View root = inflater.inflate(R.layout.revision_filtraten_property_one_item, parent, false);
		// true with a null parent throws NullPointerException at addView. The root is added before
		// bind checks it.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static RevisionFiltratenPropertyOneItemBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		// Each step records its id before searching the root's children. The first null breaks out
		// with that id kept for the message.
		missingId: {
			id = R.id.tv_title;
			TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) {
				break missingId;
			}

			id = R.id.et_min_price;
			EditText etMinPrice = ViewBindings.findChildViewById(rootView, id);
			if (etMinPrice == null) {
				break missingId;
			}

			id = R.id.et_max_price;
			EditText etMaxPrice = ViewBindings.findChildViewById(rootView, id);
			if (etMaxPrice == null) {
				break missingId;
			}

			// Last lookup. Example: if the three earlier views exist but rv_price_content does
			// not, the message names rv_price_content.
			id = R.id.rv_price_content;
			RecyclerView rvPriceContent = ViewBindings.findChildViewById(rootView, id);
			if (rvPriceContent == null) {
				break missingId;
			}

			// The root must be a LinearLayout, or this cast throws ClassCastException.
			return new RevisionFiltratenPropertyOneItemBinding((LinearLayout) rootView,
					tvTitle,
					etMinPrice,
					etMaxPrice,
					rvPriceContent);
		}
		// The missing id's resource name is appended to the fixed message prefix.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
