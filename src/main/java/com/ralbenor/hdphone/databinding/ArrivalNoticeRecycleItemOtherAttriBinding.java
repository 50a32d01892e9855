/*
 * Binds one attribute-group row: a title text over an AutoFlowLayout. inflate creates the row from
 * its layout and hands the root to bind. bind finds the title and then the flow layout below the
 * root, and throws naming whichever is missing first. getRoot returns the root LinearLayout unless
 * a Robust patch answers.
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
import com.ralbenor.autoflowlayout.AutoFlowLayout;
import com.ralbenor.hdphone.R;

/**
 * View binding for R.layout.arrival_notice_recycle_item_other_attri, rooted at a LinearLayout.
 */
public final class ArrivalNoticeRecycleItemOtherAttriBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private LinearLayout rootView;

  @NonNull
  public final TextView tvAttriTitle;

  /**
   * Found by id under the root; the layout must declare an AutoFlowLayout here for the assignment
   * cast in bind to pass.
   */
  @NonNull
  public final AutoFlowLayout autoFlowLayout;

  private ArrivalNoticeRecycleItemOtherAttriBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAttriTitle,
      @NonNull AutoFlowLayout autoFlowLayout) {
    this.rootView = rootView;
    this.tvAttriTitle = tvAttriTitle;
    this.autoFlowLayout = autoFlowLayout;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to a hot patch when one is installed.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1691,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  @NonNull
  public static ArrivalNoticeRecycleItemOtherAttriBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArrivalNoticeRecycleItemOtherAttriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate: the parent supplies layout params only, and addView attaches the row
    // afterwards when requested.
    View root = inflater.inflate(R.layout.arrival_notice_recycle_item_other_attri, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArrivalNoticeRecycleItemOtherAttriBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_attri_title;
      TextView tvAttriTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttriTitle == null) {
        break missingId;
      }

      id = R.id.auto_flow_layout;
      // Checked after the title, so when both are absent the error names tv_attri_title.
      AutoFlowLayout autoFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoFlowLayout == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a wrong root type surfaces as
      // ClassCastException only when both children exist.
      return new ArrivalNoticeRecycleItemOtherAttriBinding((LinearLayout) rootView,
          tvAttriTitle,
          autoFlowLayout);
    }
    // For example, a row without auto_flow_layout reports that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
