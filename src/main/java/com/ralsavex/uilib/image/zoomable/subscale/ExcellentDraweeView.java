package com.ralsavex.uilib.image.zoomable.subscale;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A drawee view whose image can be zoomed (pinch, or a double tap between 1x and 2x, up to 3x) and
 * dragged while zoomed. The image is taken as shown fit to the center of the view, at the size given
 * by setImageSize. Taps go to the photo listener when they fall on the image, to the view listener
 * otherwise; a long press to the view's long-click listener.
 */
public class ExcellentDraweeView extends SimpleDraweeView {
    private static final float MAX_SCALE = 3f;

    private final Matrix zoom = new Matrix();
    private final RectF imageRect = new RectF();
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;
    private boolean enableDraweeMatrix = true;
    private int imageWidth;
    private int imageHeight;

    public ExcellentDraweeView(Context context) {
        super(context);
        init(context);
    }

    public ExcellentDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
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
                if (enableDraweeMatrix) {
                    if (getScale() > 1f) {
                        zoom.reset();
                    } else {
                        zoom.postScale(2f, 2f, e.getX(), e.getY());
                        keepInside();
                    }
                    invalidate();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (enableDraweeMatrix && getScale() > 1f) {
                    zoom.postTranslate(-dx, -dy);
                    keepInside();
                    invalidate();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!enableDraweeMatrix) {
                    return false;
                }
                float factor = detector.getScaleFactor();
                float scale = getScale();
                factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, factor));
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                invalidate();
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    /** Turns zooming on or off; off also drops the zoom. */
    public void setEnableDraweeMatrix(boolean enable) {
        enableDraweeMatrix = enable;
        if (!enable) {
            zoom.reset();
            invalidate();
        }
    }

    /** The size of the image shown, which places it in the view; the zoom starts again from 1x. */
    public void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
        zoom.reset();
        invalidate();
    }

    private float getScale() {
        float[] values = new float[9];
        zoom.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** The zoomed image covers the view where it is larger than the view, and never leaves it. */
    private void keepInside() {
        float[] values = new float[9];
        zoom.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        float minX = getWidth() - getWidth() * scale;
        float minY = getHeight() - getHeight() * scale;
        float x = Math.max(minX, Math.min(0, values[Matrix.MTRANS_X]));
        float y = Math.max(minY, Math.min(0, values[Matrix.MTRANS_Y]));
        zoom.postTranslate(x - values[Matrix.MTRANS_X], y - values[Matrix.MTRANS_Y]);
    }

    private void onTap(float x, float y) {
        if (enableDraweeMatrix && imageWidth > 0 && imageHeight > 0 && photoTapListener != null) {
            float fit = Math.min((float) getWidth() / imageWidth, (float) getHeight() / imageHeight);
            float left = (getWidth() - imageWidth * fit) / 2;
            float top = (getHeight() - imageHeight * fit) / 2;
            imageRect.set(left, top, left + imageWidth * fit, top + imageHeight * fit);
            zoom.mapRect(imageRect);
            if (imageRect.contains(x, y)) {
                photoTapListener.onPhotoTap(this, (x - imageRect.left) / imageRect.width(),
                        (y - imageRect.top) / imageRect.height());
                return;
            }
        }
        if (viewTapListener != null) {
            viewTapListener.onViewTap(this, x, y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saved = canvas.save();
        if (enableDraweeMatrix) {
            canvas.concat(zoom);
        }
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
