/*
 * Binds the bargain guide layout: a close view and a text under a LinearLayout root. inflate
 * creates it from its layout and hands the root to bind. bind finds both children and throws
 * naming the first missing id. getRoot returns the root unless a Robust patch supplies the value.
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

/**
 * View binding for R.layout.bargain_guide, rooted at a LinearLayout.
 */
public final class BargainGuideBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private LinearLayout rootView;

  /**
   * Typed only as View, so any view class declared under close is accepted.
   */
  @NonNull
  public final View close;

  @NonNull
  public final TextView tv;

  private BargainGuideBinding(@NonNull LinearLayout rootView,
      @NonNull View close,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.close = close;
    this.tv = tv;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to a hot patch when one is installed.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1703,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  @NonNull
  public static BargainGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BargainGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate so bind gets this layout's own root; addView then attaches it when
    // requested.
    View root = inflater.inflate(R.layout.bargain_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BargainGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.close;
      // Unlike the typed lookups, this one cannot fail on type; only the absence of close breaks
      // out.
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tv;
      // Checked second, so tv is reported missing only when close exists.
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new BargainGuideBinding((LinearLayout) rootView, close, tv);
    }
    // Builds the message from the id in effect at the break, for example the full name of tv when
    // it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
