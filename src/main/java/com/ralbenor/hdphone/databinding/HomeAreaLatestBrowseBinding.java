/*
 * Binds the home_area_latest_browse layout, whose RoundLinearLayout root contains a text view, a
 * RecyclerView, an arrow image and a plain View. The inflate overloads read the layout resource,
 * add the root to a parent only on request, and finish in bind. bind looks up the four children by
 * id in order and throws on the first one it cannot find. getRoot routes through the hot-fix proxy
 * before returning the stored root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.ralbenor.zljuicommentmodule.view.round.RoundLinearLayout;

public final class HomeAreaLatestBrowseBinding implements ViewBinding {
  @NonNull
  private RoundLinearLayout rootView;

  @NonNull
  public final TextView tvLooked;

  @NonNull
  public final RecyclerView rvTitle;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final View viewMark;

  private HomeAreaLatestBrowseBinding(@NonNull RoundLinearLayout rootView,
      @NonNull TextView tvLooked,
      @NonNull RecyclerView rvTitle,
      @NonNull ImageView ivArrow,
      @NonNull View viewMark) {
    this.rootView = rootView;
    this.tvLooked = tvLooked;
    this.rvTitle = rvTitle;
    this.ivArrow = ivArrow;
    this.viewMark = viewMark;
  }

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2393, new Class[0], View.class);
    // Without a supported patch, the stored RoundLinearLayout is returned as a plain View.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public RoundLinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static HomeAreaLatestBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout params from XML are not
    // applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAreaLatestBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so the returned view is the layout root and can be
    // handed straight to bind even when a parent is given.
    View root = inflater.inflate(R.layout.home_area_latest_browse, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAreaLatestBrowseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and id is overwritten just before each one. After a break, id
    // names the child that was not found, and the later children are never searched.
    missingId: {
      id = R.id.tv_looked;
      TextView tvLooked = ViewBindings.findChildViewById(rootView, id);
      if (tvLooked == null) {
        break missingId;
      }

      id = R.id.rv_title;
      RecyclerView rvTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvTitle == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // view_mark is typed as a plain View, so any view type carrying this id satisfies the
      // lookup. Only its absence fails.
      id = R.id.view_mark;
      View viewMark = ViewBindings.findChildViewById(rootView, id);
      if (viewMark == null) {
        break missingId;
      }

      // The root cast requires a RoundLinearLayout. A different root type throws
      // ClassCastException after all the children were found.
      return new HomeAreaLatestBrowseBinding((RoundLinearLayout) rootView,
          tvLooked,
          rvTitle,
          ivArrow,
          viewMark);
    }
    // Example: a layout without tv_looked fails at the first step, and the message carries the
    // resource name of tv_looked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
