/*
 * Binds the dialog_commit_succeed layout: a LinearLayout root holding two TextViews, tvSure and
 * tvContent. inflate feeds the inflated root to bind, which looks both views up among the root's
 * descendants and throws if either is absent. getRoot goes through the PatchProxy hook before
 * returning getRootLayout.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class DialogCommitSucceedBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootLayout;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvContent;

  private DialogCommitSucceedBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView tvSure,
      @NonNull TextView tvContent) {
    this.rootLayout = rootLayout;
    this.tvSure = tvSure;
    this.tvContent = tvContent;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Read by PatchProxy.proxy in getRoot; only a result with isSupported true replaces the normal
   * return.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult pRs = PatchProxy.proxy(new Object[0],this, com.ralbenor.hdphone.databinding.DialogCommitSucceedBinding.changeQuickRedirect, false, 1821, new Class[0], View.class);
    if(pRs.isSupported){return (View)pRs.result;}
    return getRootLayout();
  }

  @NonNull
  public static DialogCommitSucceedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommitSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so parent only provides layout params. A
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_commit_succeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommitSucceedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_sure;
      // ViewBindings.findChildViewById searches only the children of rootView and returns null if
      // rootView is not a ViewGroup. A null result sends control to the throw below.
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogCommitSucceedBinding((LinearLayout) rootView, tvSure, tvContent);
    }
    // If tv_sure is found but tv_content is not, id holds the tv_content ID, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
