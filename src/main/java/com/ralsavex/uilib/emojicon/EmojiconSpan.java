package com.ralsavex.uilib.emojicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import java.lang.ref.WeakReference;

/**
 * This span replace text intervals with given emojicon. <p/> Full count of text
 * in this interval replaced with one image.
 *
 */
public class EmojiconSpan extends DynamicDrawableSpan {

  private Drawable emojiDrawable;

  private final Context context;

  private final int resId;

  private final int emojiSize;
  /**
   * Reset from the image's aspect ratio on the first getDrawable call.
   */
  private int targetHeight;
  private int targetWidth;
  private int drawOffset;

  private final int lineHeight;

  public EmojiconSpan(Context context, int resource, int emojiSize, int emojiAlignment,
      int baseTextSize) {
    super(emojiAlignment);
    this.context = context;
    this.resId = resource;
    this.emojiSize = emojiSize;
    this.targetHeight = emojiSize;
    this.targetWidth = emojiSize;
    this.lineHeight = baseTextSize;
  }
  
  private WeakReference<Drawable> drawableRef;


  /**
   * Returns the drawable, kept through a weak reference.
   */
  private Drawable getCachedDrawable() {
    // Rebuilt whenever the reference has been cleared. Once loaded, getDrawable returns the same
    // emojiDrawable.
    if ((drawableRef == null) || (drawableRef.get() == null)) {
      drawableRef = new WeakReference<> ( getDrawable () );
    }
    return drawableRef.get ();
  }

  /**
   * Draws the drawable; with ALIGN_BASELINE it is centered vertically in the line.
   */
  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
      int bottom, Paint paint) {
    Drawable d = getCachedDrawable ();
    canvas.save ();

    // Default placement puts the drawable's bottom at the line bottom.
    int transY = bottom - d.getBounds ().bottom;
    if (mVerticalAlignment == DynamicDrawableSpan.ALIGN_BASELINE) {
      int b_top = top;
      int b_bottom = bottom;
      int b_h = b_bottom - b_top;
      int d_h = d.getBounds ().bottom - d.getBounds ().top;
      // Centers in top..bottom. drawOffset is subtracted because the bounds already start at
      // drawOffset. Example: top 0, bottom 40, height 30 gives 5.
      int real_top = b_top + b_h / 2 - d_h / 2;
      transY = real_top - drawOffset;
    }
    canvas.translate ( x, transY );
    d.draw ( canvas );
    canvas.restore ();
  }

  /**
   * Return drawable with size equals to text size.
   *
   * @return drawable with size equals to text size
   */
  @SuppressWarnings ( "deprecation" )
  @Override
  public Drawable getDrawable() {
    if (emojiDrawable == null) {
      // Falls back to a transparent drawable when loading fails
      try {
        emojiDrawable = context.getResources ().getDrawable ( resId );
        targetHeight = emojiSize;
        // Width keeps the image's aspect ratio: size 40 with a 64x32 image gives 80. A zero
        // intrinsic height throws ArithmeticException, which the catch below handles.
        targetWidth = targetHeight * emojiDrawable.getIntrinsicWidth () / emojiDrawable.getIntrinsicHeight ();
        // Centers against the base text size: line 48 and target 40 give offset 4.
        drawOffset = (lineHeight - targetHeight) / 2;
        emojiDrawable.setBounds ( 0, drawOffset, targetWidth, targetHeight + drawOffset );
      } catch (Exception e) {
        // The fallback has empty bounds, so nothing is drawn. Loading is not retried.
        emojiDrawable = new ColorDrawable ( Color.TRANSPARENT );
      }
    }
    return emojiDrawable;
  }
}
