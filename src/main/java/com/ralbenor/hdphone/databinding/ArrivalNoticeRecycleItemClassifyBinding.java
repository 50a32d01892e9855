/*
 * Binds one category row: the row's LinearLayout and its name text. inflate creates the row from
 * its layout and passes the root to bind. bind reuses the root as llItem and looks up only the
 * name view. getRoot gives the root unless a Robust patch supplies it.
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
 * View binding for R.layout.arrival_notice_recycle_item_classify, rooted at a LinearLayout.
 */
public final class ArrivalNoticeRecycleItemClassifyBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private LinearLayout rootView;

  /**
   * Same object as the root; bind assigns it from a cast of the root, not from a lookup.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvName;

  private ArrivalNoticeRecycleItemClassifyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItem,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.tvName = tvName;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to a hot patch when one is installed.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1687,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  @NonNull
  public static ArrivalNoticeRecycleItemClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArrivalNoticeRecycleItemClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the row itself; attachToParent then adds it to a parent
    // that must be non-null.
    View root = inflater.inflate(R.layout.arrival_notice_recycle_item_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArrivalNoticeRecycleItemClassifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This cast runs first, so a root that is not a LinearLayout throws ClassCastException
      // before tv_name is looked up.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and llItem refer to the same view, so both constructor slots receive it.
      return new ArrivalNoticeRecycleItemClassifyBinding((LinearLayout) rootView, llItem, tvName);
    }
    // Only tv_name can be missing here, so the message always names tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
