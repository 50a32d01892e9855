/*
 * Binds the home_item_hot layout, whose LinearLayout root is also exposed as the llHotItem field.
 * inflate reads the resource, attaches it to a parent on request, then calls bind. bind
 * null-checks and casts the root. getRoot consults the hot-fix proxy before returning the stored
 * root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class HomeItemHotBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  public final LinearLayout llHotItem;

  private HomeItemHotBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llHotItem) {
    this.rootView = rootView;
    this.llHotItem = llHotItem;
  }

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2441, new Class[0], View.class);
    // When the patch result is unsupported, the stored root is returned.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static HomeItemHotBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, leaving the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.home_item_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemHotBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root itself is llHotItem, so no child search is done. A root that is not a LinearLayout
    // throws ClassCastException.
    LinearLayout llHotItem = (LinearLayout) rootView;

    return new HomeItemHotBinding((LinearLayout) rootView, llHotItem);
  }
}
