package com.ralbenor.hdphone.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose image can be zoomed and dragged (see PhotoViewAttacher); the zoom is drawn
 * over the view's own scale type.
 */
public class PhotoView extends AppCompatImageView {
    private final PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    public void setOnMatrixChangeListener(PhotoViewAttacher.OnMatrixChangedListener listener) {
        attacher.setOnMatrixChangeListener(listener);
    }

    public void setITopHeightListener(PhotoViewAttacher.ITopHeightListener listener) {
        attacher.setITopHeightListener(listener);
    }

    /** Drops the zoom. */
    public void reset() {
        attacher.reset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saved = canvas.save();
        canvas.concat(attacher.getZoomMatrix());
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
