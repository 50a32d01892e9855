/*
 * Binds the home_area_coupon layout by pairing its ConstraintLayout root with six required
 * children in one holder of final references. inflate builds the view tree from the layout
 * resource and always hands the root to bind. Callers that already have a tree can call bind
 * directly. bind resolves each child by id in field order and throws as soon as one is absent.
 * getRoot lets the hot-fix proxy answer first and otherwise returns the stored root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class HomeAreaCouponBinding implements ViewBinding {
  @SuppressWarnings("unused")
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tvCountTip;

  @NonNull
  public final TextView tvPrefix;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivCountGet;

  @NonNull
  public final TextView tvCountSuffix;

  private HomeAreaCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlBg,
      @NonNull TextView tvCountTip,
      @NonNull TextView tvPrefix,
      @NonNull Group group,
      @NonNull ImageView ivCountGet,
      @NonNull TextView tvCountSuffix) {
    this.rootView = rootView;
    this.rlBg = rlBg;
    this.tvCountTip = tvCountTip;
    this.tvPrefix = tvPrefix;
    this.group = group;
    this.ivCountGet = ivCountGet;
    this.tvCountSuffix = tvCountSuffix;
  }

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2381, new Class[0], View.class);
    // Without a supported patch result, the plain getter supplies the stored root.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static HomeAreaCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the inflated root gets no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAreaCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so a true attachToParent needs a non-null parent or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.home_area_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a freshly inflated tree goes through the same id checks
    // as a tree passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static HomeAreaCouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id it is about to look up before calling findChildViewById. Breaking
    // out of this block therefore leaves id holding the first child that was not found.
    missingId: {
      id = R.id.rlBg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.tvCountTip;
      TextView tvCountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTip == null) {
        break missingId;
      }

      id = R.id.tvPrefix;
      TextView tvPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefix == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.ivCountGet;
      ImageView ivCountGet = ViewBindings.findChildViewById(rootView, id);
      if (ivCountGet == null) {
        break missingId;
      }

      id = R.id.tvCountSuffix;
      TextView tvCountSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvCountSuffix == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view. The cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new HomeAreaCouponBinding((ConstraintLayout) rootView,
          rlBg,
          tvCountTip,
          tvPrefix,
          group,
          ivCountGet,
          tvCountSuffix);
    }
    // Example: if tvCountTip is absent, id still equals R.id.tvCountTip here, and the exception
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
