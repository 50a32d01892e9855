/*
 * Binds the fourteen views of the dialog_phone_services layout under a FrameLayout root. These are
 * the product photo, name, instruction and price, the carriage row and its content, an inner
 * rlRoot, a data RecyclerView, the title and buy text, the back, decrease and increase images, and
 * an amount text. inflate hands the inflated root to bind, which resolves each ID among the root's
 * descendants in declaration order and throws on the first absent one. getRoot goes through
 * PatchProxy first and otherwise returns getRootLayout.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class DialogPhoneServicesBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootLayout;

  @NonNull
  public final ImageView ivProductPhoto;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final RelativeLayout rlCarriage;

  /**
   * A descendant found by ID rl_root, distinct from rootLayout, which is the FrameLayout passed to
   * bind.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvCarriageContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDecrease;

  @NonNull
  public final ImageView ivIncrease;

  @NonNull
  public final TextView tvAmount;

  /**
   * The constructor is private; bind is its only caller and passes views it has already checked
   * for null.
   */
  private DialogPhoneServicesBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView ivProductPhoto,
      @NonNull TextView tvProductName,
      @NonNull TextView tvInstruction,
      @NonNull TextView tvPrice,
      @NonNull RelativeLayout rlCarriage,
      @NonNull RelativeLayout rlRoot,
      @NonNull RecyclerView rvData,
      @NonNull TextView tvTitle,
      @NonNull TextView tvBuy,
      @NonNull TextView tvCarriageContent,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivDecrease,
      @NonNull ImageView ivIncrease,
      @NonNull TextView tvAmount) {
    this.rootLayout = rootLayout;
    this.ivProductPhoto = ivProductPhoto;
    this.tvProductName = tvProductName;
    this.tvInstruction = tvInstruction;
    this.tvPrice = tvPrice;
    this.rlCarriage = rlCarriage;
    this.rlRoot = rlRoot;
    this.rvData = rvData;
    this.tvTitle = tvTitle;
    this.tvBuy = tvBuy;
    this.tvCarriageContent = tvCarriageContent;
    this.ivBack = ivBack;
    this.ivDecrease = ivDecrease;
    this.ivIncrease = ivIncrease;
    this.tvAmount = tvAmount;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Static redirect handle read by PatchProxy.proxy in getRoot.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // With isSupported true, the proxy's result is returned as the root; otherwise getRootLayout
    // supplies the FrameLayout.
    PatchProxyResult pRs = PatchProxy.proxy(new Object[0],this, com.ralbenor.hdphone.databinding.DialogPhoneServicesBinding.changeQuickRedirect, false, 1861, new Class[0], View.class);
    if(pRs.isSupported){return (View)pRs.result;}
    return getRootLayout();
  }

  @NonNull
  public static DialogPhoneServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the FrameLayout root that bind casts.
    // addView below attaches it only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_phone_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneServicesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // All lookups share this labelled block, so each failure jumps to one throw path with id
    // naming the failed view.
    missingId: {
      id = R.id.iv_product_photo;
      ImageView ivProductPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivProductPhoto == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_instruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.rl_carriage;
      RelativeLayout rlCarriage = ViewBindings.findChildViewById(rootView, id);
      if (rlCarriage == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.rv_data;
      // The generic return of findChildViewById is cast to RecyclerView by this assignment, so a
      // view of another type with ID rv_data throws ClassCastException instead of returning null.
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_carriage_content;
      TextView tvCarriageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCarriageContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_decrease;
      ImageView ivDecrease = ViewBindings.findChildViewById(rootView, id);
      if (ivDecrease == null) {
        break missingId;
      }

      id = R.id.iv_increase;
      ImageView ivIncrease = ViewBindings.findChildViewById(rootView, id);
      if (ivIncrease == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // The FrameLayout cast is applied only after all fourteen lookups pass; a root of another
      // type then throws ClassCastException.
      return new DialogPhoneServicesBinding((FrameLayout) rootView,
          ivProductPhoto,
          tvProductName,
          tvInstruction,
          tvPrice,
          rlCarriage,
          rlRoot,
          rvData,
          tvTitle,
          tvBuy,
          tvCarriageContent,
          ivBack,
          ivDecrease,
          ivIncrease,
          tvAmount);
    }
    // Example: if the first ten lookups pass and iv_back is absent, the break leaves id at
    // iv_back. The message then carries its package:id/name form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
