/*
 * Binds the home_mine_rarely_use_module_item layout by holding only its RelativeLayout root.
 * inflate reads the resource, attaches it to a parent only on request, and passes it to bind,
 * which null-checks and casts it. getRoot goes through the hot-fix proxy before returning the
 * stored root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class HomeMineRarelyUseModuleItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  private HomeMineRarelyUseModuleItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2455, new Class[0], View.class);
    // Unless a patch claims the call, the stored RelativeLayout is returned.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static HomeMineRarelyUseModuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMineRarelyUseModuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root. A true flag attaches it below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.home_mine_rarely_use_module_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMineRarelyUseModuleItemBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RelativeLayout throws ClassCastException.
    return new HomeMineRarelyUseModuleItemBinding((RelativeLayout) rootView);
  }
}
