/*
 * Gives typed access to one progress-timeline row: its content and time texts, the icon and the
 * two line views around it. inflate creates the row from its layout and passes the root to bind.
 * bind checks each child id in turn and throws naming the first absent one. llContainer and the
 * root are the same LinearLayout. getRoot defers to a Robust patch result when one is supported
 * and otherwise returns the root.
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
 * View binding for R.layout.after_sales_recycle_item_progress, rooted at a LinearLayout.
 */
public final class AfterSalesRecycleItemProgressBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private LinearLayout rootView;

  /**
   * Alias of the root view rather than a separate child; bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View viewLine2;

  private AfterSalesRecycleItemProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer,
      @NonNull TextView tvContent,
      @NonNull TextView tvTime,
      @NonNull View viewLine1,
      @NonNull ImageView ivIcon,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.viewLine1 = viewLine1;
    this.ivIcon = ivIcon;
    this.viewLine2 = viewLine2;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to a hot patch when one is installed.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1639,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  @NonNull
  public static AfterSalesRecycleItemProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterSalesRecycleItemProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always gets the inflated row, not the parent; the parent,
    // if given, only shapes the layout params before an optional addView.
    View root = inflater.inflate(R.layout.after_sales_recycle_item_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterSalesRecycleItemProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This cast happens before any lookup, so a root of another type fails with
      // ClassCastException before the missing-id check can run.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are absent: with both view_line1
      // and iv_icon missing, only view_line1 is named.
      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The same root object fills both the root slot and llContainer.
      return new AfterSalesRecycleItemProgressBinding((LinearLayout) rootView,
          llContainer,
          tvContent,
          tvTime,
          viewLine1,
          ivIcon,
          viewLine2);
    }
    // getResourceName gives the full package:id/name form, so a missing time view reads as
    // ...:id/tv_time in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
