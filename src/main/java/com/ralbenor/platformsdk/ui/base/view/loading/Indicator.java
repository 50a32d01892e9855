/*
 * Base drawable for animated loading indicators: a subclass paints each frame in drawIndicator
 * with a shared Paint and supplies its ValueAnimators from createAnimators, which are built lazily
 * on the first start and reused afterwards. start launches the animators, attaching any listeners
 * registered through setUpdateListener, unless the first one is already started. stop ends each
 * started animator and strips its listeners. The Drawable's bounds are mirrored into the bounds
 * field through onBoundsChange, applyBounds and setBoundsRect, and getWidth and getHeight read
 * from that copy.
 */
package com.ralbenor.platformsdk.ui.base.view.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class Indicator extends Drawable implements Animatable {
     /**
      * Most methods first hand their arguments and this field to PatchProxy.proxy. When the
      * returned result reports isSupported, the method skips its own body, and a method with a
      * return value returns the proxied result instead.
      */
     public static ChangeQuickRedirect changeQuickRedirect;
     private static final Rect EMPTY_RECT = new Rect();
     /**
      * Null until the first start. It stays null for good if createAnimators returns null, because
      * the created flag is set either way.
      */
     private ArrayList<ValueAnimator> animators;
     private boolean animatorsCreated;
     /**
      * Listeners here are attached to their animators on each start, not when registered, so a
      * registration takes effect at the next start.
      */
     private HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> updateListeners = new HashMap();
     private int alpha = 255;
     /**
      * Starts as the shared empty rect, so getWidth and getHeight return 0 until bounds are first
      * set. Each later change replaces it with a new Rect.
      */
     protected Rect bounds;
     private Paint paint;

     /**
      * Receives the same Paint on every frame, so settings a subclass changes on it carry over to
      * later frames.
      */
     public abstract void drawIndicator(Canvas canvas, Paint paint);

     /**
      * Called at most once per instance, from ensureAnimators.
      */
     public abstract ArrayList<ValueAnimator> createAnimators();

     private void ensureAnimators() {
          if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33022, new Class[0], Void.TYPE).isSupported) {
               // Checks the flag rather than the list, so a null result from createAnimators is
               // not retried.
               if (!this.animatorsCreated) {
                    this.animators = this.createAnimators();
                    this.animatorsCreated = true;
               }

          }
     }

     private boolean isFirstAnimatorStarted() {
          PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33024, new Class[0], Boolean.TYPE);
          if (result.isSupported) {
               return (Boolean) result.result;
          } else {
               // Only the first animator decides, and an empty list counts as not started. The
               // list must be non-null here, which start checks before calling.
               Iterator iterator = this.animators.iterator();
               if (iterator.hasNext()) {
                    ValueAnimator animator = (ValueAnimator)iterator.next();
                    return animator.isStarted();
               } else {
                    return false;
               }
          }
     }

     private void startAnimators() {
          if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33020, new Class[0], Void.TYPE).isSupported) {
               for(int i = 0; i < this.animators.size(); ++i) {
                    ValueAnimator animator = this.animators.get(i);
                    // Looked up on every start because stopAnimators removes all update listeners
                    // from a started animator. Re-adding them here leaves one copy per stop/start
                    // cycle.
                    ValueAnimator.AnimatorUpdateListener updateListener = this.updateListeners.get(animator);
                    if (updateListener != null) {
                         animator.addUpdateListener(updateListener);
                    }

                    animator.start();
               }

          }
     }

     private void stopAnimators() {
          if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33021, new Class[0], Void.TYPE).isSupported) {
               // Covers stop before any start, when the list was never created.
               if (this.animators != null) {
                    Iterator iterator = this.animators.iterator();

                    while(true) {
                         while(true) {
                              ValueAnimator animator;
                              do {
                                   if (!iterator.hasNext()) {
                                        return;
                                   }

                                   animator = (ValueAnimator)iterator.next();
                              } while(animator == null);

                              // Animators that were not started are left alone. The listeners are
                              // removed before end moves the animator to its final value, so that
                              // last value is not delivered to them.
                              if (animator.isStarted()) {
                                   animator.removeAllUpdateListeners();
                                   animator.end();
                              }
                         }
                    }
               }

          }
     }

     public void setUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener updateListener) {
          if (!PatchProxy.proxy(new Object[]{animator, updateListener}, this, changeQuickRedirect, false, 33026, new Class[]{ValueAnimator.class, ValueAnimator.AnimatorUpdateListener.class}, Void.TYPE).isSupported) {
               // A second call for the same animator replaces its listener. Since only
               // startAnimators attaches listeners, one registered while the animators run waits
               // for the next start.
               this.updateListeners.put(animator, updateListener);
          }
     }

     public int getHeight() {
          PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33032, new Class[0], Integer.TYPE);
          // Reads the mirrored bounds, so it is 0 before the Drawable receives any bounds.
          return result.isSupported ? (Integer) result.result : this.bounds.height();
     }

     public void draw(Canvas canvas) {
          if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 33018, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
               // All drawing is delegated; this class paints nothing itself.
               this.drawIndicator(canvas, this.paint);
          }
     }

     public int getWidth() {
          PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33031, new Class[0], Integer.TYPE);
          return result.isSupported ? (Integer) result.result : this.bounds.width();
     }

     public void setAlpha(int alpha) {
          this.alpha = alpha;
     }

     public int getAlpha() {
          return this.alpha;
     }

     public void invalidate() {
          if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33030, new Class[0], Void.TYPE).isSupported) {
               this.invalidateSelf();
          }
     }

     public void setBoundsRect(int left, int top, int right, int bottom) {
          if (!PatchProxy.proxy(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, false, 33029, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
               // A fresh Rect is allocated instead of mutating the old one, so the shared empty
               // rect used as the initial value is not changed here.
               this.bounds = new Rect(left, top, right, bottom);
          }
     }

     /**
      * Color filters are ignored.
      */
     public void setColorFilter(ColorFilter colorFilter) {
     }

     public int getOpacity() {
          return -1;
     }

     public boolean isRunning() {
          PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33025, new Class[0], Boolean.TYPE);
          if (result.isSupported) {
               return (Boolean) result.result;
          } else {
               if (this.animators == null) {
                    return false;
               }
               Iterator iterator = this.animators.iterator();
               if (iterator.hasNext()) {
                    ValueAnimator animator = (ValueAnimator)iterator.next();
                    return animator.isRunning();
               } else {
                    return false;
               }
          }
     }

     public void applyBounds(Rect bounds) {
          if (!PatchProxy.proxy(new Object[]{bounds}, this, changeQuickRedirect, false, 33028, new Class[]{Rect.class}, Void.TYPE).isSupported) {
               this.setBoundsRect(bounds.left, bounds.top, bounds.right, bounds.bottom);
          }
     }

     public void onBoundsChange(Rect bounds) {
          if (!PatchProxy.proxy(new Object[]{bounds}, this, changeQuickRedirect, false, 33027, new Class[]{Rect.class}, Void.TYPE).isSupported) {
               // Runs the Drawable handling first, then copies the new edges into the bounds field
               // so getWidth and getHeight follow setBounds.
               super.onBoundsChange(bounds);
               this.applyBounds(bounds);
          }
     }

     public void start() {
          if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33019, new Class[0], Void.TYPE).isSupported) {
               this.ensureAnimators();
               // Stays a no-op when createAnimators produced null. A second start while the first
               // animator is started does nothing, so listeners are not attached twice.
               if (this.animators != null) {
                    if (!this.isFirstAnimatorStarted()) {
                         this.startAnimators();
                         // Requests a redraw right after the animators begin.
                         this.invalidateSelf();
                    }

               }
          }
     }

     public void stop() {
          if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33023, new Class[0], Void.TYPE).isSupported) {
               // Leaves the animator list in place, so a later start reuses the same animators.
               this.stopAnimators();
          }
     }

     public Indicator() {
          this.bounds = EMPTY_RECT;
          this.paint = new Paint();
          // Defaults that subclasses inherit through drawIndicator: a fixed color, fill style and
          // anti-aliasing.
          this.paint.setColor(-1);
          this.paint.setStyle(Paint.Style.FILL);
          this.paint.setAntiAlias(true);
     }
}
