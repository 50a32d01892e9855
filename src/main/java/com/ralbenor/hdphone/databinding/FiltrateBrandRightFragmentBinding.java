/*
 * Binds filtrate_brand_right_fragment. Its contentLayout field is the LinearLayout root itself, so
 * rootLayout and contentLayout refer to one object. inflate builds the tree and bind wraps it
 * without any child lookup. Each of the four public methods first offers its call to the
 * PatchProxy redirect held in changeQuickRedirect.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.hdphone.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * <p>Automatically generated for {@link R.layout#filtrate_brand_right_fragment}.</p>
 *
 */

public final class FiltrateBrandRightFragmentBinding implements ViewBinding {
  /**
   * A static hook shared by getRoot, bind and both inflate overloads.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * This is the same object as rootLayout, taken from the root in bind rather than found by ID.
   */
  @NonNull
  public final LinearLayout contentLayout;

  private FiltrateBrandRightFragmentBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2137, new Class[]{}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }

    return getRootLayout();
  }

  
  @NonNull
  public static FiltrateBrandRightFragmentBinding bind(@NonNull View rootView) {
    // This is a static call, so the target is null and the static flag is true.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ rootView }, null, changeQuickRedirect, true, 2136, new Class[]{ View.class}, FiltrateBrandRightFragmentBinding.class);
    if (result.isSupported) {
      return (FiltrateBrandRightFragmentBinding) result.result;
    }

    // Casting null would succeed and the constructor would store nulls, so this check is the only
    // thing that rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as the content layout; a non-LinearLayout root throws ClassCastException
    // here.
    LinearLayout contentLayout = (LinearLayout) rootView;

    return new FiltrateBrandRightFragmentBinding((LinearLayout) rootView, contentLayout);
  }

  @NonNull
  public static FiltrateBrandRightFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ inflater }, null, changeQuickRedirect, true, 2134, new Class[]{ LayoutInflater.class }, FiltrateBrandRightFragmentBinding.class);
    if (result.isSupported) {
      return (FiltrateBrandRightFragmentBinding) result.result;
    }

    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltrateBrandRightFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is carried as a Byte of 1 or 0 while boolean.class names its type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 2135, new Class[]{ LayoutInflater.class, ViewGroup.class, boolean.class }, FiltrateBrandRightFragmentBinding.class);
    if (result.isSupported) {
      return (FiltrateBrandRightFragmentBinding) result.result;
    }

    // parent provides layout params without attaching; the addView below attaches the root only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.filtrate_brand_right_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
