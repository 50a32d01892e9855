/*
 * Binds the home_icon_row_ry layout by holding only its RecyclerView root. inflate reads the
 * resource, attaches it by hand if asked, and calls bind, which null-checks and casts the root.
 * getRoot first lets the hot-fix proxy supply the view.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class HomeIconRowRyBinding implements ViewBinding {
  @NonNull
  private RecyclerView rootView;

  private HomeIconRowRyBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2437, new Class[0], View.class);
    // Falls back to the stored RecyclerView when no patch reports support.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public RecyclerView getRootView() {
    return rootView;
  }

  @NonNull
  public static HomeIconRowRyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeIconRowRyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the RecyclerView root itself. A true flag attaches it below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.home_icon_row_ry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeIconRowRyBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new HomeIconRowRyBinding((RecyclerView) rootView);
  }
}
