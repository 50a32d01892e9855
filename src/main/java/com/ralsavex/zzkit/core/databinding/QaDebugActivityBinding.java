/*
 * Implements ViewBinding for a screen whose root is a FrameLayout, returned by getRoot from a
 * private field.
 */
package com.ralsavex.zzkit.core.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QaDebugActivityBinding implements ViewBinding {
  @NonNull
  private FrameLayout root;

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return root;
  }
}
