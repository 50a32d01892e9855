/*
 * Binds the home_brand_page layout, whose root is a RecyclerView and which has no other fields.
 * inflate reads the resource, optionally attaches it to a parent by hand, and passes it to bind,
 * which null-checks and casts it. getRoot first lets the hot-fix proxy supply the view.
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

public final class HomeBrandPageBinding implements ViewBinding {
  @NonNull
  private RecyclerView rootView;

  private HomeBrandPageBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2409, new Class[0], View.class);
    // Falls back to the stored RecyclerView only when no patch claims the call.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public RecyclerView getRootView() {
    return rootView;
  }

  @NonNull
  public static HomeBrandPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned RecyclerView is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBrandPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below, not in the inflater. A true flag therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.home_brand_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBrandPageBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RecyclerView throws ClassCastException.
    return new HomeBrandPageBinding((RecyclerView) rootView);
  }
}
