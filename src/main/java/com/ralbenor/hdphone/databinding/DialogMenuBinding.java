/*
 * Binds the dialog_menu layout: a LinearLayout root, a cancel Button, a title TextView and a
 * ListView. inflate hands the inflated root to bind, which reuses the root itself as llMenuBg and
 * looks the other three up among its descendants. If one is absent, bind throws with the resource
 * name of the first one missing. getRoot passes through PatchProxy before returning getRootLayout.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class DialogMenuBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootLayout;

  /**
   * Same object as rootLayout: bind fills it by casting rootView rather than by an ID lookup.
   */
  @NonNull
  public final LinearLayout llMenuBg;

  @NonNull
  public final Button dialogBtnCancel;

  @NonNull
  public final TextView dialogTvTitle;

  @NonNull
  public final ListView lvMenuList;

  private DialogMenuBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout llMenuBg,
      @NonNull Button dialogBtnCancel,
      @NonNull TextView dialogTvTitle,
      @NonNull ListView lvMenuList) {
    this.rootLayout = rootLayout;
    this.llMenuBg = llMenuBg;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogTvTitle = dialogTvTitle;
    this.lvMenuList = lvMenuList;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Static redirect handle read by PatchProxy.proxy in getRoot.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult pRs = PatchProxy.proxy(new Object[0],this, com.ralbenor.hdphone.databinding.DialogMenuBinding.changeQuickRedirect, false, 1833, new Class[0], View.class);
    if(pRs.isSupported){return (View)pRs.result;}
    return getRootLayout();
  }

  @NonNull
  public static DialogMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned view is the layout root. addView
    // then attaches it when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root stands in for llMenuBg, so no lookup or null check is needed for it. A root that
      // is not a LinearLayout throws ClassCastException here, before any child lookup.
      LinearLayout llMenuBg = (LinearLayout) rootView;

      id = R.id.dialog_btn_cancel;
      Button dialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_tv_title;
      TextView dialogTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvTitle == null) {
        break missingId;
      }

      id = R.id.lv_menu_list;
      // If the button and title resolve but lv_menu_list does not, id is left at lv_menu_list for
      // the message.
      ListView lvMenuList = ViewBindings.findChildViewById(rootView, id);
      if (lvMenuList == null) {
        break missingId;
      }

      // rootView appears twice, once as rootLayout and once as llMenuBg, through the same cast.
      return new DialogMenuBinding((LinearLayout) rootView,
          llMenuBg,
          dialogBtnCancel,
          dialogTvTitle,
          lvMenuList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
