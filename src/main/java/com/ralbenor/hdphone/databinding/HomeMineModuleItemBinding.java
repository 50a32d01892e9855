/*
 * Binds the home_mine_module_item layout by holding only its TagItemView root. inflate reads the
 * resource, attaches it to a parent by hand when asked, and passes it to bind, which null-checks
 * and casts it. getRoot lets the hot-fix proxy supply the view first.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.view.TagItemView;

public final class HomeMineModuleItemBinding implements ViewBinding {
  @NonNull
  private TagItemView rootView;

  private HomeMineModuleItemBinding(@NonNull TagItemView rootView) {
    this.rootView = rootView;
  }

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2451, new Class[0], View.class);
    // Falls back to the stored TagItemView when no patch reports support.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public TagItemView getRootView() {
    return rootView;
  }

  @NonNull
  public static HomeMineModuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, since no parent is supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMineModuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.home_mine_module_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMineModuleItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups. A root that is not a TagItemView throws ClassCastException.
    return new HomeMineModuleItemBinding((TagItemView) rootView);
  }
}
