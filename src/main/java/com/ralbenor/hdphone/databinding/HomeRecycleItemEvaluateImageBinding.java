/*
 * Binds the home_recycle_item_evaluate_image layout by holding only its FrameLayout root. inflate
 * reads the resource, attaches it to a parent by hand when asked, and passes it to bind, which
 * null-checks and casts it. getRoot lets the hot-fix proxy supply the view before falling back to
 * the stored root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class HomeRecycleItemEvaluateImageBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  private HomeRecycleItemEvaluateImageBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2467, new Class[0], View.class);
    // The stored FrameLayout is returned unless a patch claims the call.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static HomeRecycleItemEvaluateImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecycleItemEvaluateImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below, not in the inflater. A true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.home_recycle_item_evaluate_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecycleItemEvaluateImageBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up. A root that is not a FrameLayout throws ClassCastException.
    return new HomeRecycleItemEvaluateImageBinding((FrameLayout) rootView);
  }
}
