/*
 * Shows a list of strings as a vertical wheel picker. setData fills one LinearLayout with a
 * TextView per string plus a blank row at each end. The view measures itself three rows tall, so
 * the middle row is the selection, framed by two lines that a custom background draws. Every row
 * is two item heights tall, so dividing the scroll offset by that pitch gives the selected index.
 * onScrollChanged keeps position in step and recolours the selected row; onTouchEvent snaps to the
 * nearest row once scrolling stops; setPosition posts a scroll to a chosen row.
 */
package com.ralbenor.module_credit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbenor.module_credit.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.List;

public class PickerView extends ScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private LinearLayout container;
    /**
     * Six item heights, which is three rows at two item heights each; used as the measured height
     * and, when the width is not measured exactly, as the width too.
     */
    private float defaultHeight;
    private float density;
    /**
     * Set in onMeasure together with width, and read by the background drawable to place its two
     * lines.
     */
    private int height;
    /**
     * Text height of one row in pixels; half-height margins above and below make each row twice
     * this, and that pitch is what all the scroll math divides by.
     */
    private int itemHeight;
    private List<String> items;
    /**
     * Starts at -1 so that the first onScrollChanged call always recolours the rows.
     */
    private int lastPosition = -1;
    /**
     * Shared between onTouchEvent and the snap runnable, which compares it with the current scroll
     * to tell whether scrolling has stopped.
     */
    private int lastScrollY;
    private int lineColor;
    private Paint linePaint;
    private int normalTextColor;
    private int position;
    private int selectedTextColor;
    private float textSize;
    private int width;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Reads colours and text size from the credit_PickerView attributes, falling back to module
     * colours, then derives the row size from them; recycle in finally releases the TypedArray
     * even if a lookup throws.
     */
    public PickerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        // No edge glow shows past the first or last row.
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.credit_PickerView, defStyleAttr, 0);
        try {
            this.lineColor = typedArray.getColor(R.styleable.credit_PickerView_credit_pickerLineColor, ContextCompat.getColor(getContext(), R.color.credit_line_color));
            this.normalTextColor = typedArray.getColor(R.styleable.credit_PickerView_credit_pickerNormalTextColor, ContextCompat.getColor(getContext(), R.color.text_colot_n));
            this.selectedTextColor = typedArray.getColor(R.styleable.credit_PickerView_credit_pickerSelectedTextColor, ContextCompat.getColor(getContext(), R.color.list_color));
            // getDimension returns pixels when the attribute is set; the fallback 14.0f is used as
            // is.
            this.textSize = typedArray.getDimension(R.styleable.credit_PickerView_credit_pickerTextSize, 14.0f);
            this.density = getResources().getDisplayMetrics().density;
            // For example, density 2 and textSize 16 give (2 + 0.5) * 16 = 40, which makes a row
            // pitch of 80 and a defaultHeight of 240.
            this.itemHeight = (int) ((this.density + 0.5d) * this.textSize);
            this.defaultHeight = (float) (this.itemHeight * 6);
        } finally {
            typedArray.recycle();
        }
    }

    private TextView createItemView(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 27940, new Class[]{String.class}, TextView.class);
        if (proxy.isSupported) {
            return (TextView) proxy.result;
        }
        TextView textView = new TextView(this.context);
        textView.setText(str);
        textView.setTextColor(this.normalTextColor);
        textView.setTextSize(this.textSize);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, this.itemHeight);
        // With itemHeight 40 a row takes 20 + 40 + 20 = 80 pixels, the pitch that onScrollChanged
        // and the snap logic divide by.
        layoutParams.bottomMargin = this.itemHeight / 2;
        layoutParams.topMargin = this.itemHeight / 2;
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    private void buildContent() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27939, new Class[0], Void.TYPE).isSupported) {
            // A ScrollView accepts only one direct child, so setData must be called only once per
            // view; a second call makes addView throw IllegalStateException.
            this.container = new LinearLayout(this.context);
            this.container.setOrientation(LinearLayout.VERTICAL);
            this.container.setGravity(Gravity.CENTER);
            addView(this.container);
            // Blank rows at both ends let the first and last items reach the middle slot, so item
            // i sits at child index i + 1.
            this.container.addView(createItemView(""));
            for (int i = 0; i < this.items.size(); i++) {
                // The concatenation turns a null element into the text "null"; a null list throws
                // at items.size().
                this.container.addView(createItemView("" + this.items.get(i)));
            }
            this.container.addView(createItemView(""));
            // The drawable reads width, height and linePaint only when drawn, so they need to be
            // ready by the first draw, not at this point.
            setBackground(new Drawable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int getOpacity() {
                    return 0;
                }

                @Override
                public void setAlpha(int i) {
                }

                @Override
                public void setColorFilter(ColorFilter colorFilter) {
                }

                @Override
                public void draw(Canvas canvas) {
                    if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 27948, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
                        // Two lines framing the selected row in the middle of the view
                        float width = PickerView.this.width;
                        // With height 240 and itemHeight 40 the lines sit at y 80 and 160, exactly
                        // the bounds of the middle row, and span 10% to 90% of the width.
                        int top = PickerView.this.height / 2 - PickerView.this.itemHeight;
                        float topY = (float) top;
                        canvas.drawLine(0.1f * width, topY, width * 0.9f, topY, PickerView.this.linePaint);
                        float lineStartX = ((float) PickerView.this.width) * 0.1f;
                        int bottom = PickerView.this.height / 2 + PickerView.this.itemHeight;
                        float bottomY = (float) bottom;
                        canvas.drawLine(lineStartX, bottomY, ((float) PickerView.this.width) * 0.9f, bottomY, PickerView.this.linePaint);
                    }
                }
            });
            this.linePaint = new Paint();
            this.linePaint.setAntiAlias(true);
            this.linePaint.setStrokeWidth(1.0f);
            this.linePaint.setColor(this.lineColor);
            // Scrolls to the first item after layout, which also colours it as selected.
            setPosition(0);
        }
    }

    private int resolveSize(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 27942, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int mode = View.MeasureSpec.getMode(i);
        // Only an EXACTLY spec yields its own size; AT_MOST and UNSPECIFIED fall back to
        // defaultHeight, which onMeasure then uses as the width.
        return (mode == View.MeasureSpec.AT_MOST || mode == View.MeasureSpec.UNSPECIFIED) ? (int) this.defaultHeight : View.MeasureSpec.getSize(i);
    }

    @Override
    public void fling(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 27945, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // Passes a third of the velocity, so a fling travels a shorter distance before the
            // snap logic takes over.
            super.fling(i / 3);
        }
    }

    public int getPosition() {
        return this.position;
    }

    @Override
    public void onMeasure(int i, int i2) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 27941, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // super.onMeasure still measures the container, which scrolling needs; the view's own
            // size is then replaced, with the height fixed at three rows whatever the spec.
            super.onMeasure(i, i2);
            this.width = resolveSize(i);
            this.height = (int) this.defaultHeight;
            setMeasuredDimension(this.width, (int) this.defaultHeight);
        }
    }

    @Override
    public void onScrollChanged(int i, int i2, int i3, int i4) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)}, this, changeQuickRedirect, false, 27943, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            super.onScrollChanged(i, i2, i3, i4);
            // Rounds the new scrollY to the nearest row: with itemHeight 40, scrollY 39 gives 79 /
            // 80 = 0 and scrollY 40 gives 80 / 80 = 1.
            this.position = (this.itemHeight + i2) / (this.itemHeight * 2);
            if (this.lastPosition != this.position) {
                int childCount = this.container.getChildCount();
                for (int childIndex = 0; childIndex < childCount; childIndex++) {
                    TextView textView = (TextView) this.container.getChildAt(childIndex);
                    // The child index is position + 1 because of the leading blank row; the blank
                    // rows are recoloured too but show no text.
                    if (this.position + 1 == childIndex) {
                        textView.setTextColor(this.selectedTextColor);
                    } else {
                        textView.setTextColor(this.normalTextColor);
                    }
                }
            }
            // Updated on every call, so rows are recoloured only when the rounded row changes.
            this.lastPosition = this.position;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 27944, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The snap runs only once the finger lifts.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Captures the scroll offset at lift; the runnable compares against it 30 ms later to
            // see whether a fling is still moving.
            this.lastScrollY = getScrollY();
            // Once scrolling has settled, snap to the nearest row
            postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    // preRunMethod and sufRunMethod bracket each exit of run, including the early
                    // return taken for a patched body.
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27949, new Class[0], Void.TYPE).isSupported) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    } else if (PickerView.this.lastScrollY == PickerView.this.getScrollY()) {
                        // Offset into the current row. For example, scrollY 290 with pitch 80
                        // gives 50, which is above 40, so it snaps forward to 320; scrollY 250
                        // gives 10 and snaps back to 240; an offset of exactly 40 snaps back.
                        int offset = PickerView.this.lastScrollY % (PickerView.this.itemHeight * 2);
                        if (offset > PickerView.this.itemHeight) {
                            PickerView.this.smoothScrollTo(0, (PickerView.this.lastScrollY - offset) + (PickerView.this.itemHeight * 2));
                        } else {
                            PickerView.this.smoothScrollTo(0, PickerView.this.lastScrollY - offset);
                        }
                    } else {
                        // Still moving: record the new offset and check again in 30 ms by
                        // re-posting this same runnable.
                        PickerView.this.lastScrollY = PickerView.this.getScrollY();
                        PickerView.this.postDelayed(this, 30);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }, 30);
        }
        // The event is always passed on, so normal dragging and flinging still happen, and the
        // snap follows afterwards.
        return super.onTouchEvent(motionEvent);
    }

    public void setData(List<String> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 27946, new Class[]{List.class}, Void.TYPE).isSupported) {
            this.items = list;
            buildContent();
        }
    }

    public void setPosition(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 27947, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // Stored at once, so getPosition reflects it before the scroll runs; onScrollChanged
            // later overwrites it with the row actually shown.
            this.position = i;
            if (i == 0) {
                // Posted so the scroll happens after pending layout, when the container has a
                // height to scroll through.
                post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27950, new Class[0], Void.TYPE).isSupported) {
                            // Scrolls to 1 rather than 0 because scrollTo from 0 to 0 changes
                            // nothing, so onScrollChanged would not fire and row 0 would not be
                            // coloured; an offset of 1 still rounds to position 0.
                            PickerView.this.scrollTo(0, 1);
                        }
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            } else {
                post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27951, new Class[0], Void.TYPE).isSupported) {
                            // Reads the field when the runnable runs, not the argument; for
                            // example, position 3 with pitch 80 scrolls to 240, and ScrollView
                            // clamps offsets that go past the content.
                            PickerView.this.scrollTo(0, PickerView.this.position * (PickerView.this.itemHeight * 2));
                        }
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
        }
    }
}
