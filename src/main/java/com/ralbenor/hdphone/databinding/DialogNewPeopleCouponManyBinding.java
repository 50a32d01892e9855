/*
 * Binds the dialog_new_people_coupon_many layout, whose LinearLayout root also serves as llLimit,
 * together with a ConstraintLayout, a RelativeLayout, four TextViews, a close ImageView and a
 * coupon RecyclerView. inflate passes the inflated root to bind. bind casts the root once for
 * llLimit, then resolves the other eight views by ID among its descendants, throwing with the
 * first ID not found. getRoot consults the PatchProxy hook and otherwise returns the root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class DialogNewPeopleCouponManyBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootLayout;

  /**
   * Holds the root view itself, so changes to llLimit such as visibility or padding apply to the
   * whole dialog tree.
   */
  @NonNull
  public final LinearLayout llLimit;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvLimitText;

  @NonNull
  public final TextView tvBottomLimit;

  @NonNull
  public final TextView tvUserCoupon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvCoupon;

  /**
   * Only bind calls this private constructor, and only after all eight lookups have succeeded.
   */
  private DialogNewPeopleCouponManyBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout llLimit,
      @NonNull ConstraintLayout clContent,
      @NonNull RelativeLayout rlBottom,
      @NonNull TextView tvTitle,
      @NonNull TextView tvLimitText,
      @NonNull TextView tvBottomLimit,
      @NonNull TextView tvUserCoupon,
      @NonNull ImageView ivClose,
      @NonNull RecyclerView rvCoupon) {
    this.rootLayout = rootLayout;
    this.llLimit = llLimit;
    this.clContent = clContent;
    this.rlBottom = rlBottom;
    this.tvTitle = tvTitle;
    this.tvLimitText = tvLimitText;
    this.tvBottomLimit = tvBottomLimit;
    this.tvUserCoupon = tvUserCoupon;
    this.ivClose = ivClose;
    this.rvCoupon = rvCoupon;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Static redirect handle passed to PatchProxy.proxy by getRoot.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // When the proxy result reports isSupported, its value is cast to View and returned, bypassing
    // getRootLayout.
    PatchProxyResult pRs = PatchProxy.proxy(new Object[0],this, com.ralbenor.hdphone.databinding.DialogNewPeopleCouponManyBinding.changeQuickRedirect, false, 1837, new Class[0], View.class);
    if(pRs.isSupported){return (View)pRs.result;}
    return getRootLayout();
  }

  @NonNull
  public static DialogNewPeopleCouponManyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewPeopleCouponManyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view at the layout root. A true flag
    // then calls addView, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_new_people_coupon_many, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewPeopleCouponManyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before a missing child could be reported.
      LinearLayout llLimit = (LinearLayout) rootView;

      id = R.id.cl_content;
      // findChildViewById returns null for a root that is not a ViewGroup and searches only
      // children, so the root itself cannot satisfy this ID.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_limit_text;
      TextView tvLimitText = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitText == null) {
        break missingId;
      }

      id = R.id.tv_bottom_limit;
      TextView tvBottomLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLimit == null) {
        break missingId;
      }

      id = R.id.tv_user_coupon;
      TextView tvUserCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCoupon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_coupon;
      RecyclerView rvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupon == null) {
        break missingId;
      }

      return new DialogNewPeopleCouponManyBinding((LinearLayout) rootView,
          llLimit,
          clContent,
          rlBottom,
          tvTitle,
          tvLimitText,
          tvBottomLimit,
          tvUserCoupon,
          ivClose,
          rvCoupon);
    }
    // Example: with cl_content, rl_bottom and tv_title found but tv_limit_text absent, id equals
    // the tv_limit_text ID here and the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
