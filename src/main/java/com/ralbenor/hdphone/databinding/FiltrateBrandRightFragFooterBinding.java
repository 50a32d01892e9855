/*
 * Wraps filtrate_brand_right_frag_footer, whose only bound view is its LinearLayout root. inflate
 * produces the tree and passes it to bind, which checks for null and stores the root. getRoot
 * returns that root unless the PatchProxy redirect answers first.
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

public final class FiltrateBrandRightFragFooterBinding implements ViewBinding {
  /**
   * A static hook read only by getRoot.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  private LinearLayout rootLayout;

  private FiltrateBrandRightFragFooterBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  /**
   * This constructor assigns nothing, so rootLayout stays null for instances made here; only bind
   * sets a root.
   */
  public FiltrateBrandRightFragFooterBinding() {
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Without a patch this returns the root view that bind() stored.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2133, new Class[]{}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }

    return getRootLayout();
  }

  @NonNull
  public static FiltrateBrandRightFragFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltrateBrandRightFragFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only, and addView attaches the root when requested.
    View root = inflater.inflate(R.layout.filtrate_brand_right_frag_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltrateBrandRightFragFooterBinding bind(@NonNull View rootView) {
    // bind has no children to find, so a null root failing here and a non-LinearLayout root
    // failing at the cast are its only errors.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FiltrateBrandRightFragFooterBinding((LinearLayout) rootView);
  }
}
