/*
 * Holds a SparseArray of Bitmaps keyed by int and a count; the private constructor lets only this
 * class create instances.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.widget;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;

public class ContentCardBitmapManager {
  public static ChangeQuickRedirect changeQuickRedirect;
  SparseArray<Bitmap> bitmaps = new SparseArray<>();
  private int bitmapCount = 0;
  private ContentCardBitmapManager() {

  }
}
