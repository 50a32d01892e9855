/*
 * ViewBinding for an item row whose root is a ConstraintLayout, returned by getRoot from a private
 * field.
 */
package com.ralsavex.zzkit.core.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class QaItemLayoutKitSwitchBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout root;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
