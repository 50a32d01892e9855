/*
 * View binding for a placeholder layout rooted at a ConstraintLayout; getRoot simply returns the
 * root view held in its field.
 */
package com.ralsavex.uilib.zzplaceholder.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutPlaceHolderDefaultCenterBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
