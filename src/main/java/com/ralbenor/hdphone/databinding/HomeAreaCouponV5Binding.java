/*
 * Binds the home_area_coupon_v5 layout: a RoundRelativeLayout root with the same seven required
 * children, in the same order and with the same ids, as the non-versioned new coupon binding.
 * Either inflate overload inflates the resource, attaches it by hand if asked, and then passes the
 * root to bind. bind fills the public final fields, or stops with an exception that names the
 * absent id. getRoot consults the hot-fix proxy before reading the stored root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;
import com.ralbenor.zljuicommentmodule.view.round.RoundRelativeLayout;

public final class HomeAreaCouponV5Binding implements ViewBinding {
  @NonNull
  private RoundRelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvCountTip;

  @NonNull
  public final TextView tvPrefix;

  @NonNull
  public final TextView tvCountSuffix;

  @NonNull
  public final RecyclerView rvRedPackage;

  @NonNull
  public final ImageView ivPrefix;

  private HomeAreaCouponV5Binding(@NonNull RoundRelativeLayout rootView,
      @NonNull RelativeLayout rlBg,
      @NonNull ImageView ivBg,
      @NonNull TextView tvCountTip,
      @NonNull TextView tvPrefix,
      @NonNull TextView tvCountSuffix,
      @NonNull RecyclerView rvRedPackage,
      @NonNull ImageView ivPrefix) {
    this.rootView = rootView;
    this.rlBg = rlBg;
    this.ivBg = ivBg;
    this.tvCountTip = tvCountTip;
    this.tvPrefix = tvPrefix;
    this.tvCountSuffix = tvCountSuffix;
    this.rvRedPackage = rvRedPackage;
    this.ivPrefix = ivPrefix;
  }

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2389, new Class[0], View.class);
    // A patch that claims the call returns its own View. Otherwise getRootView returns the root
    // typed as RoundRelativeLayout.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public RoundRelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static HomeAreaCouponV5Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the result is detached and its root layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAreaCouponV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded to the inflater. The manual addView below keeps
    // the root returned here the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.home_area_coupon_v5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, binding always goes through the same lookup sequence.
    return bind(root);
  }

  @NonNull
  public static HomeAreaCouponV5Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On success the block returns from inside. Control reaches the lines after it only through a
    // break, which always comes after id has been assigned.
    missingId: {
      id = R.id.rlBg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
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

      id = R.id.tvCountSuffix;
      TextView tvCountSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvCountSuffix == null) {
        break missingId;
      }

      // The RecyclerView is bound like any other child. Its adapter and layout manager are not set
      // here, so the binding's user has to supply them.
      id = R.id.rv_red_package;
      RecyclerView rvRedPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvRedPackage == null) {
        break missingId;
      }

      id = R.id.ivPrefix;
      ImageView ivPrefix = ViewBindings.findChildViewById(rootView, id);
      if (ivPrefix == null) {
        break missingId;
      }

      // Every child reference passed here is non-null because each lookup above was checked before
      // continuing.
      return new HomeAreaCouponV5Binding((RoundRelativeLayout) rootView,
          rlBg,
          ivBg,
          tvCountTip,
          tvPrefix,
          tvCountSuffix,
          rvRedPackage,
          ivPrefix);
    }
    // Example: if rv_red_package is missing but the four earlier children are present, the message
    // names rv_red_package, and ivPrefix is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
