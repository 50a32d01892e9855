package com.welbelix.shot.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawing board over the screenshot: a finger draws strokes with the pen, or wipes them out with
 * the eraser. Each stroke can be undone and redone; exportBitmap gives the screenshot with the
 * strokes on it.
 */
public class ShotPaletteView extends View {

    public enum Mode {
        DRAW, ERASER
    }

    public interface Callback {
        void onUndoRedoStatusChanged();
    }

    private static class Stroke {
        final Path path;
        final Paint paint;

        Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> undone = new ArrayList<>();
    private Mode mode = Mode.DRAW;
    private float penSize;
    private int penColor = 0xFFFF0000;
    private Path currentPath;
    private Callback callback;

    public ShotPaletteView(Context context) {
        this(context, null);
    }

    public ShotPaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setPenRawSize(5.0f);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** The pen width in dp. */
    public void setPenRawSize(float size) {
        penSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getResources().getDisplayMetrics());
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (mode == Mode.ERASER) {
            paint.setStrokeWidth(penSize * 4);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setStrokeWidth(penSize);
            paint.setColor(penColor);
        }
        return paint;
    }

    public boolean canUndo() {
        return !strokes.isEmpty();
    }

    public boolean canRedo() {
        return !undone.isEmpty();
    }

    public void undo() {
        if (canUndo()) {
            undone.add(strokes.remove(strokes.size() - 1));
            changed();
        }
    }

    public void redo() {
        if (canRedo()) {
            strokes.add(undone.remove(undone.size() - 1));
            changed();
        }
    }

    public void clear() {
        strokes.clear();
        undone.clear();
        changed();
    }

    private void changed() {
        invalidate();
        if (callback != null) {
            callback.onUndoRedoStatusChanged();
        }
    }

    /** The screenshot with the strokes, as shown. */
    public Bitmap exportBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (getBackground() != null) {
            getBackground().setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            getBackground().draw(canvas);
        }
        drawStrokes(canvas);
        return bitmap;
    }

    public Bitmap getBitmap() {
        return exportBitmap();
    }

    private void drawStrokes(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStrokes(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(event.getX(), event.getY());
                strokes.add(new Stroke(currentPath, newPaint()));
                undone.clear();
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.lineTo(event.getX(), event.getY());
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPath != null) {
                    currentPath.lineTo(event.getX(), event.getY());
                    currentPath = null;
                    changed();
                }
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
