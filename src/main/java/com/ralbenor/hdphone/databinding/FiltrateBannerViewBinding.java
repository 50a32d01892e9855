/*
 * Wraps filtrate_banner_view, whose only bound view is its FrameLayout root. inflate produces the
 * tree and passes it to bind, which stores the cast root. getRoot returns that root unless the
 * PatchProxy redirect handles the call first.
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

public final class FiltrateBannerViewBinding implements ViewBinding {
  /**
   * A static hook checked only by getRoot; while it is null, getRoot runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  private FrameLayout rootLayout;

  private FiltrateBannerViewBinding(@NonNull FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  /**
   * This constructor sets nothing, so rootLayout is null for instances created here; bind is the
   * path that stores a root.
   */
  public FiltrateBannerViewBinding() {
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2117, new Class[]{}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }

    // Without a patch this returns the root view that bind() stored.
    return getRootLayout();
  }

  @NonNull
  public static FiltrateBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltrateBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching is deferred to the addView below, which runs
    // only on request.
    View root = inflater.inflate(R.layout.filtrate_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltrateBannerViewBinding bind(@NonNull View rootView) {
    // With no child views to find, bind fails only on a null root here or on a non-FrameLayout
    // root at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FiltrateBannerViewBinding((FrameLayout) rootView);
  }
}
