/*
 * Binds the home_recycle_item_evaluate_filter layout, whose root is a single TextView that is also
 * exposed as tvName. inflate reads the resource, attaches it on request, and calls bind, which
 * null-checks and casts the root. getRoot consults the hot-fix proxy before returning the stored
 * root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class HomeRecycleItemEvaluateFilterBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  /**
   * Holds the same object as the root, not a separate child view.
   */
  @NonNull
  public final TextView tvName;

  private HomeRecycleItemEvaluateFilterBinding(@NonNull TextView rootView,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2463, new Class[0], View.class);
    // Without a supported patch, the root TextView is returned.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public TextView getRootView() {
    return rootView;
  }

  @NonNull
  public static HomeRecycleItemEvaluateFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned view is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecycleItemEvaluateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. A true flag attaches below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.home_recycle_item_evaluate_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecycleItemEvaluateFilterBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is the name view itself. A root that is not a TextView throws ClassCastException.
    TextView tvName = (TextView) rootView;

    // The same view is passed twice: once as the root and once as tvName.
    return new HomeRecycleItemEvaluateFilterBinding((TextView) rootView, tvName);
  }
}
