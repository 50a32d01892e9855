/*
 * View binding for a placeholder layout with a LinearLayout root; getRoot returns the root view
 * kept in its field.
 */
package com.ralsavex.uilib.zzplaceholder.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutPlaceHolderDefaultWithButtonBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
