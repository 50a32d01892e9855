package com.ralbenor.hdphone.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes the image of an ImageView zoomable: pinch, or a double tap between 1x and 2x (up to 3x),
 * and dragged while zoomed. The zoom is drawn over the view's own scale type by PhotoView. A tap
 * on the image goes to the photo listener, a long press to the view's long-click listener. While
 * zoomed, a drag moves the image instead of the pager around it.
 */
public class PhotoViewAttacher implements View.OnTouchListener {
    private static final float MAX_SCALE = 3f;

    /** A tap on the image; x and y are where it fell, as fractions (0 to 1) of the image. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    /** A tap on the view outside the image; x and y in pixels. */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    /** The image's place on screen after a zoom or a drag. */
    public interface OnMatrixChangedListener {
        void onMatrixChanged(RectF rect);
    }

    /** Whether the image is at its least zoom (true) or zoomed in (false), after each change. */
    public interface ITopHeightListener {
        void onTopChanged(boolean top);
    }

    private final ImageView imageView;
    private final Matrix zoom = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnPhotoTapListener photoTapListener;
    private OnMatrixChangedListener matrixChangedListener;
    private ITopHeightListener topHeightListener;

    public PhotoViewAttacher(ImageView view) {
        imageView = view;
        imageView.setOnTouchListener(this);
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScale() > 1f) {
                    zoom.reset();
                } else {
                    zoom.postScale(2f, 2f, e.getX(), e.getY());
                    keepInside();
                }
                onZoomChanged();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() > 1f) {
                    zoom.postTranslate(-dx, -dy);
                    keepInside();
                    onZoomChanged();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                imageView.performLongClick();
            }
        });
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                onZoomChanged();
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        matrixChangedListener = listener;
    }

    public void setITopHeightListener(ITopHeightListener listener) {
        topHeightListener = listener;
    }

    /** The zoom that PhotoView draws the image with. */
    public Matrix getZoomMatrix() {
        return zoom;
    }

    /** Back to the image as the view shows it unzoomed. */
    public void reset() {
        zoom.reset();
        onZoomChanged();
    }

    private float getScale() {
        float[] values = new float[9];
        zoom.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** The zoomed view never leaves the view's bounds. */
    private void keepInside() {
        float[] values = new float[9];
        zoom.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        float minX = imageView.getWidth() - imageView.getWidth() * scale;
        float minY = imageView.getHeight() - imageView.getHeight() * scale;
        float x = Math.max(minX, Math.min(0, values[Matrix.MTRANS_X]));
        float y = Math.max(minY, Math.min(0, values[Matrix.MTRANS_Y]));
        zoom.postTranslate(x - values[Matrix.MTRANS_X], y - values[Matrix.MTRANS_Y]);
    }

    /** Where the image is drawn now, or null while the view has no image. */
    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        if (rect.isEmpty()) {
            rect.set(0, 0, imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight(),
                    imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom());
        } else {
            imageView.getImageMatrix().mapRect(rect);
        }
        rect.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
        zoom.mapRect(rect);
        return rect;
    }

    private void onZoomChanged() {
        imageView.invalidate();
        if (matrixChangedListener != null) {
            RectF rect = getDisplayRect();
            if (rect != null) {
                matrixChangedListener.onMatrixChanged(rect);
            }
        }
        if (topHeightListener != null) {
            topHeightListener.onTopChanged(getScale() - 1f < 0.01f);
        }
    }

    private void onTap(float x, float y) {
        RectF rect = getDisplayRect();
        if (photoTapListener != null && rect != null && rect.contains(x, y)) {
            photoTapListener.onPhotoTap(imageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getScale() > 1f && v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
