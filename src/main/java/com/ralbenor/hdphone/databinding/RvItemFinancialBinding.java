/*
 * Binds rv_item_financial: five TextViews, a plain View and a LinearLayout, all required, under a
 * ConstraintLayout root. Both inflate overloads end in bind. bind looks up the seven ids in order
 * and either builds the binding or throws, naming the first missing id. Only getRoot goes through
 * PatchProxy first.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

/**
 * View binding for R.layout.rv_item_financial, rooted at a ConstraintLayout.
 */
public final class RvItemFinancialBinding implements ViewBinding {
	/**
	 * Static patch hook, read only in getRoot.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * The ConstraintLayout root, assigned once by the private constructor.
	 */
	@NonNull
	private ConstraintLayout rootView;

	@NonNull
	public final TextView tvNumber;

	@NonNull
	public final TextView tvNumberTip;

	@NonNull
	public final TextView tvProductName;

	@NonNull
	public final TextView tvProductTip;

	/**
	 * Typed as plain View, so the layout may use any view class for v_red_tag without breaking
	 * bind.
	 */
	@NonNull
	public final View vRedTag;

	@NonNull
	public final TextView tvRedTag;

	@NonNull
	public final LinearLayout llContainerTag;

	/**
	 * Only bind calls this. Several TextView parameters sit next to each other, so a reordering
	 * would compile yet bind the wrong views.
	 */
	private RvItemFinancialBinding(@NonNull ConstraintLayout rootView,
			@NonNull TextView tvNumber,
			@NonNull TextView tvNumberTip,
			@NonNull TextView tvProductName,
			@NonNull TextView tvProductTip,
			@NonNull View vRedTag,
			@NonNull TextView tvRedTag,
			@NonNull LinearLayout llContainerTag) {
		this.rootView = rootView;
		this.tvNumber = tvNumber;
		this.tvNumberTip = tvNumberTip;
		this.tvProductName = tvProductName;
		this.tvProductTip = tvProductTip;
		this.vRedTag = vRedTag;
		this.tvRedTag = tvRedTag;
		this.llContainerTag = llContainerTag;
	}

	@NonNull
	public ConstraintLayout getRootView() {
		return rootView;
	}

	/**
	 * A supported patch's View is returned; otherwise the ConstraintLayout root.
	 */
	@Override
	@NonNull
	public View getRoot() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3907, new Class[0],
				View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		return getRootView();
	}

	/**
	 * Delegates with no parent, so the root's layout_ attributes from the XML are not applied.
	 */
	@NonNull
	public static RvItemFinancialBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static RvItemFinancialBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot false makes the inflater return this root rather than the parent.
		View root = inflater.inflate(R.layout.rv_item_financial, parent, false);
		// Requires a non-null parent when true; the root is added before bind validates it.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static RvItemFinancialBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		// Seven lookups in order over the root's children. The first null breaks out with id
		// naming that view.
		missingId: {
			id = R.id.tv_number;
			TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
			if (tvNumber == null) {
				break missingId;
			}

			id = R.id.tv_number_tip;
			TextView tvNumberTip = ViewBindings.findChildViewById(rootView, id);
			if (tvNumberTip == null) {
				break missingId;
			}

			id = R.id.tv_product_name;
			TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
			if (tvProductName == null) {
				break missingId;
			}

			id = R.id.tv_product_tip;
			TextView tvProductTip = ViewBindings.findChildViewById(rootView, id);
			if (tvProductTip == null) {
				break missingId;
			}

			// Example: if the four TextViews above are found but v_red_tag is not, id equals
			// R.id.v_red_tag at the break and the last two ids are never searched.
			id = R.id.v_red_tag;
			View vRedTag = ViewBindings.findChildViewById(rootView, id);
			if (vRedTag == null) {
				break missingId;
			}

			id = R.id.tv_red_tag;
			TextView tvRedTag = ViewBindings.findChildViewById(rootView, id);
			if (tvRedTag == null) {
				break missingId;
			}

			id = R.id.ll_container_tag;
			LinearLayout llContainerTag = ViewBindings.findChildViewById(rootView, id);
			if (llContainerTag == null) {
				break missingId;
			}

			// The root must be a ConstraintLayout, or this cast throws ClassCastException after
			// all seven lookups.
			return new RvItemFinancialBinding((ConstraintLayout) rootView,
					tvNumber,
					tvNumberTip,
					tvProductName,
					tvProductTip,
					vRedTag,
					tvRedTag,
					llContainerTag);
		}
		// The resource name of the missing id completes the exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
