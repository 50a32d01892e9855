/*
 * Holds typed references to the name text, left and right lines and select icon of one
 * detail-progress row. inflate builds the row from its layout and hands the root to bind. bind
 * fetches the four children by id and fails fast with the missing id's name if any is absent.
 * getRoot returns the stored LinearLayout unless a Robust patch supplies a result.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * View binding for R.layout.after_sales_recycle_item_detail_progress, rooted at a LinearLayout.
 */
public final class AfterSalesRecycleItemDetailProgressBinding implements ViewBinding {
  /**
   * Robust hook read on every getRoot call; it starts as null.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View lineLeft;

  @NonNull
  public final View lineRight;

  @NonNull
  public final ImageView ivSelect;

  private AfterSalesRecycleItemDetailProgressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvName,
      @NonNull View lineLeft,
      @NonNull View lineRight,
      @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.ivSelect = ivSelect;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to a hot patch when one is installed.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1635,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  @NonNull
  public static AfterSalesRecycleItemDetailProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the row gets no parent-derived layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterSalesRecycleItemDetailProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachment is wanted, so the parent still
    // supplies layout params while bind always receives the row's own root rather than the parent.
    View root = inflater.inflate(R.layout.after_sales_recycle_item_detail_progress, parent, false);
    // attachToParent true needs a non-null parent; with null, addView would throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterSalesRecycleItemDetailProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_name;
      // findChildViewById searches the root's children and their subtrees, not the root itself;
      // the assignment casts to TextView, so a view of another type under this id throws
      // ClassCastException.
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.line_left;
      View lineLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.line_right;
      View lineRight = ViewBindings.findChildViewById(rootView, id);
      if (lineRight == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      return new AfterSalesRecycleItemDetailProgressBinding((LinearLayout) rootView,
          tvName,
          lineLeft,
          lineRight,
          ivSelect);
    }
    // Reached only by break, with id still set to the failed lookup; for example, a missing
    // line_right yields a message ending in id/line_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
