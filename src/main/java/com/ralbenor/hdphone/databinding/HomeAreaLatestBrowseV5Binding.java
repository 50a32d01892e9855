/*
 * Binds the home_area_latest_browse_v5 layout by holding only its ConstraintLayout root, with no
 * child fields. inflate reads the resource, optionally attaches it by hand, then calls bind, which
 * checks for null and casts. getRoot asks the hot-fix proxy first and otherwise returns the stored
 * root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class HomeAreaLatestBrowseV5Binding implements ViewBinding {
  @SuppressWarnings("unused")
  @NonNull
  private ConstraintLayout rootView;

  private HomeAreaLatestBrowseV5Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2397, new Class[0], View.class);
    // Only a supported patch result bypasses the stored root.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static HomeAreaLatestBrowseV5Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, since there is no parent to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAreaLatestBrowseV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws at addView, because the parent is used
    // directly.
    View root = inflater.inflate(R.layout.home_area_latest_browse_v5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAreaLatestBrowseV5Binding bind(@NonNull View rootView) {
    // This runtime check applies despite the @NonNull annotation: a null root fails here with the
    // message rootView rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups happen. A root that is not a ConstraintLayout throws ClassCastException
    // here.
    return new HomeAreaLatestBrowseV5Binding((ConstraintLayout) rootView);
  }
}
