/*
 * Binds the empty-state view of the arrival-notice list, whose only bound child is one TextView.
 * inflate creates the view from its layout and passes the root to bind. bind requires that text
 * view and throws naming its id if it is absent. getRoot returns the root unless a Robust patch
 * answers.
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
 * View binding for R.layout.arrival_notice_status_empty_view, rooted at a LinearLayout.
 */
public final class ArrivalNoticeStatusEmptyViewBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private LinearLayout rootView;

  /**
   * Looked up under the root by tv_add_arrival_notice; never null once bind returns.
   */
  @NonNull
  public final TextView tvAddArrivalNotice;

  private ArrivalNoticeStatusEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAddArrivalNotice) {
    this.rootView = rootView;
    this.tvAddArrivalNotice = tvAddArrivalNotice;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to a hot patch when one is installed.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1695,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  @NonNull
  public static ArrivalNoticeStatusEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArrivalNoticeStatusEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false keeps its layout params while still returning the
    // empty view's own root to bind.
    View root = inflater.inflate(R.layout.arrival_notice_status_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArrivalNoticeStatusEmptyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_add_arrival_notice;
      // Searches only the root's descendants, so the id must sit on a child, not on the root
      // LinearLayout.
      TextView tvAddArrivalNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddArrivalNotice == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ArrivalNoticeStatusEmptyViewBinding((LinearLayout) rootView, tvAddArrivalNotice);
    }
    // With a single lookup, the message can only name tv_add_arrival_notice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
