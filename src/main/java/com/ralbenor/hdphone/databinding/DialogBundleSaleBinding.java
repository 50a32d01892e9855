/*
 * Holds typed references to the confirm text view, close image, guideline, two RecyclerViews and
 * three text views of the dialog_bundle_sale layout, rooted in a RoundConstraintLayout. Every
 * public entry point except getRootLayout first asks PatchProxy whether a patched implementation
 * should run, and returns its result if so. Otherwise the one-argument inflate delegates to the
 * three-argument one, which inflates the layout and passes the root to bind. bind resolves each
 * child by ID in a fixed order and either builds the binding or throws, naming the first absent
 * ID.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.hdphone.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.image.ZZImageView;
import com.ralsavex.uilib.view.ExcludeFontPaddingTextView;
import com.ralsavex.uilib.view.RoundConstraintLayout;

public final class DialogBundleSaleBinding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRootLayout and, when no patch applies, by getRoot.
   */
  @NonNull
  private final RoundConstraintLayout rootLayout;

  @NonNull
  public final ZZTextView btnConfirm;

  @NonNull
  public final ZZImageView closeButton;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final RecyclerView activityList;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final ExcludeFontPaddingTextView subTitle;

  @NonNull
  public final ExcludeFontPaddingTextView title;

  @NonNull
  public final ExcludeFontPaddingTextView description;

  private DialogBundleSaleBinding(@NonNull RoundConstraintLayout rootLayout,
      @NonNull ZZTextView btnConfirm, @NonNull ZZImageView closeButton, @NonNull Guideline guideLine,
      @NonNull RecyclerView activityList, @NonNull RecyclerView contentList,
      @NonNull ExcludeFontPaddingTextView subTitle, @NonNull ExcludeFontPaddingTextView title,
      @NonNull ExcludeFontPaddingTextView description) {
    this.rootLayout = rootLayout;
    this.btnConfirm = btnConfirm;
    this.closeButton = closeButton;
    this.guideLine = guideLine;
    this.activityList = activityList;
    this.contentList = contentList;
    this.subTitle = subTitle;
    this.title = title;
    this.description = description;
  }
  /**
   * Static redirect handle read by each PatchProxy.proxy call in this class. The static methods
   * pass null as the target and true as the static flag, while getRoot passes this and false.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public RoundConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult pRs = PatchProxy.proxy(new Object[0],this, com.ralbenor.hdphone.databinding.DialogBundleSaleBinding.changeQuickRedirect, false, 1817, new Class[0], View.class);
    if(pRs.isSupported){return (View)pRs.result;}
    return getRootLayout();
  }

  @NonNull
  public static DialogBundleSaleBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult pRs = PatchProxy.proxy(new Object[]{inflater},null, com.ralbenor.hdphone.databinding.DialogBundleSaleBinding.changeQuickRedirect, true, 1814, new Class[]{LayoutInflater.class}, DialogBundleSaleBinding.class);
    if(pRs.isSupported){return (DialogBundleSaleBinding)pRs.result;}
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBundleSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean argument is boxed as a Byte of 1 or 0 so it fits in the Object[] of arguments,
    // while the parameter type list still declares boolean.class.
    PatchProxyResult pRs = PatchProxy.proxy(new Object[]{inflater,parent,new Byte(attachToParent ? (byte) 1 : (byte) 0)},null, com.ralbenor.hdphone.databinding.DialogBundleSaleBinding.changeQuickRedirect, true, 1815, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogBundleSaleBinding.class);
    if(pRs.isSupported){return (DialogBundleSaleBinding)pRs.result;}
    // Passing parent with attachToParent false only lets it supply layout params. addView below
    // attaches the view when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bundle_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBundleSaleBinding bind(@NonNull View rootView) {
    PatchProxyResult pRs = PatchProxy.proxy(new Object[]{rootView},null, com.ralbenor.hdphone.databinding.DialogBundleSaleBinding.changeQuickRedirect, true, 1816, new Class[]{View.class}, DialogBundleSaleBinding.class);
    if(pRs.isSupported){return (DialogBundleSaleBinding)pRs.result;}
    // id always holds the ID looked up most recently, so after a break it names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // Unlike the other bindings, this lookup uses View.findViewById, which also matches the root
      // view itself if it carries the ID, not only its descendants.
      ZZTextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.close;
      ZZImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.rv_activity;
      RecyclerView activityList = rootView.findViewById(id);
      if (activityList == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView contentList = rootView.findViewById(id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.sub_title;
      ExcludeFontPaddingTextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      ExcludeFontPaddingTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      ExcludeFontPaddingTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // The root cast succeeds only when the layout's top view is a RoundConstraintLayout.
      // Otherwise it throws ClassCastException after all eight lookups have succeeded.
      return new DialogBundleSaleBinding((RoundConstraintLayout) rootView, btnConfirm, closeButton,
          guideLine, activityList, contentList, subTitle, title, description);
    }
    // Example: if btn_confirm and close are found but guide_line is not, id still equals the
    // guide_line ID here, and getResourceName yields its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
