/*
 * Binds filtrate_brand_dialog: a ConstraintLayout root with thirteen required descendants, several
 * of them custom view types. Unlike the lighter bindings here, each of the four public methods
 * (both inflate overloads, bind and getRoot) first offers its call to PatchProxy. A redirect can
 * therefore replace inflation, lookup or root access independently. Without one, inflate(inflater)
 * delegates to the three-argument overload, which inflates the layout and calls bind; getRoot then
 * returns the root that bind stored.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.FiltrateBrandDownView;
import com.ralbenor.hdphone.view.NoScrollViewPager;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.util.SpecialShadowLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * <p>Automatically generated for {@link R.layout#filtrate_brand_dialog}.</p>
 *
 */

public final class FiltrateBrandDialogBinding implements ViewBinding {
  /**
   * A static hook read by all four proxied methods; while it is null, each method runs its own
   * body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * This field is final and assigned once in the private constructor, from the view that bind
   * received.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FiltrateBrandDownView fbView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContainerExpand;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final SpecialShadowLayout slContainer;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final TextView tvArrow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null.
   */
  private FiltrateBrandDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FiltrateBrandDownView fbView, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivArrow, @NonNull ImageView ivClose,
      @NonNull LinearLayout llContainerExpand, @NonNull LinearLayout llContent,
      @NonNull RelativeLayout rlContainer, @NonNull SpecialShadowLayout slContainer,
      @NonNull StatusView statusView, @NonNull MagicIndicator tabLayout,
      @NonNull TextView tvArrow, @NonNull TextView tvTitle, @NonNull NoScrollViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.fbView = fbView;
    this.flContainer = flContainer;
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.llContainerExpand = llContainerExpand;
    this.llContent = llContent;
    this.rlContainer = rlContainer;
    this.slContainer = slContainer;
    this.statusView = statusView;
    this.tabLayout = tabLayout;
    this.tvArrow = tvArrow;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2121, new Class[]{}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }

    // This line is reached only when no redirect took the call; it returns the root set at
    // construction.
    return getRootLayout();
  }

  
  @NonNull
  public static FiltrateBrandDialogBinding bind(@NonNull View rootView) {
    // This is a static call, so the target is null and the static flag is true. The argument array
    // carries rootView alongside its declared type, View.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ rootView }, null, changeQuickRedirect, true, 2120, new Class[]{ View.class}, FiltrateBrandDialogBinding.class);
    if (result.isSupported) {
      return (FiltrateBrandDialogBinding) result.result;
    }

    int id;
    // Plain findViewById is used here, and it also matches rootView itself, unlike the
    // findChildViewById used in other bindings. The lookups run in field order while id tracks the
    // current one. If fb_view through iv_close are found but ll_container_expand is missing, the
    // exception names ll_container_expand.
    missingId: {
      id = R.id.fb_view;
      FiltrateBrandDownView fbView = rootView.findViewById(id);
      if (fbView == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_container_expand;
      LinearLayout llContainerExpand = rootView.findViewById(id);
      if (llContainerExpand == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.sl_container;
      SpecialShadowLayout slContainer = rootView.findViewById(id);
      if (slContainer == null) {
        break missingId;
      }

      id = R.id.status_view;
      StatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      MagicIndicator tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_arrow;
      TextView tvArrow = rootView.findViewById(id);
      if (tvArrow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Several arguments share a type, such as the two
      // ImageViews, two LinearLayouts and two TextViews, so swapping them would still compile;
      // their order must match the constructor exactly.
      return new FiltrateBrandDialogBinding((ConstraintLayout) rootView, fbView, flContainer,
          ivArrow, ivClose, llContainerExpand, llContent, rlContainer, slContainer, statusView,
          tabLayout, tvArrow, tvTitle, viewPager);
    }
    // getResourceName converts the numeric id into a package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FiltrateBrandDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A redirect accepted here bypasses the delegation to the three-argument overload entirely.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ inflater }, null, changeQuickRedirect, true, 2118, new Class[]{ LayoutInflater.class }, FiltrateBrandDialogBinding.class);
    if (result.isSupported) {
      return (FiltrateBrandDialogBinding) result.result;
    }

    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltrateBrandDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte of 1 or 0 in the argument array, while boolean.class is
    // listed as its declared type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 2119, new Class[]{ LayoutInflater.class, ViewGroup.class, boolean.class }, FiltrateBrandDialogBinding.class);
    if (result.isSupported) {
      return (FiltrateBrandDialogBinding) result.result;
    }

    // Inflating with parent but without attaching gives the root layout params from parent.
    // addView then attaches it when requested, and bind runs on the same root either way.
    View root = inflater.inflate(R.layout.filtrate_brand_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
