/*
 * Binds filtrate_brand_left_sort_item, a RelativeLayout root that must contain a TextView and a
 * plain View. inflate builds the tree and passes the root to bind. bind finds both children
 * beneath the root, builds the binding, or throws an exception naming the first missing ID. Only
 * getRoot is routed through the PatchProxy redirect.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class FiltrateBrandLeftSortItemBinding implements ViewBinding {
  /**
   * A static hook shared by all instances and checked only by getRoot.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  private RelativeLayout rootLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewRedLine;

  private FiltrateBrandLeftSortItemBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView tvName,
      @NonNull View viewRedLine) {
    this.rootLayout = rootLayout;
    this.tvName = tvName;
    this.viewRedLine = viewRedLine;
  }


  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Without a patch this returns the root view that bind() stored.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2129, new Class[]{}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }

    return getRootLayout();
  }

  @NonNull
  public static FiltrateBrandLeftSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltrateBrandLeftSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is attached only by the addView below, when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.filtrate_brand_left_sort_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltrateBrandLeftSortItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // tv_name is searched first and view_red_line second, with id set before each search. A
    // missing view_red_line leaves id at R.id.view_red_line, so the exception names it.
    // findChildViewById does not match rootView itself.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_red_line;
      View viewRedLine = ViewBindings.findChildViewById(rootView, id);
      if (viewRedLine == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException.
      return new FiltrateBrandLeftSortItemBinding((RelativeLayout) rootView, tvName, viewRedLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
