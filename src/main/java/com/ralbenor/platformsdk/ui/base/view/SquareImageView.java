/*
 * Measures an image view so it comes out square by handing the same measure spec to both
 * dimensions. Two flags choose which spec is used: the height spec, the width spec, or neither.
 * The flags come from XML attributes or from the two setters.
 */
package com.ralbenor.platformsdk.ui.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralbenor.platformsdk.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 描  述：正方形的ImageView
 */
public class SquareImageView extends AppCompatImageView {
    private boolean accordingWidth;
    private boolean accordingHeight;
    public SquareImageView(Context context) {
        super(context);
    }
    public static ChangeQuickRedirect changeQuickRedirect;

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read from XML, width-based squaring is on by default and height-based is off. The
        // one-argument constructor skips this block, so both flags stay false and measurement is
        // left unchanged.
        TypedArray  a = context.obtainStyledAttributes(attrs, R.styleable.SquareImageView);
        accordingWidth = a.getBoolean(R.styleable.SquareImageView_accordingWidth, true);
        accordingHeight = a.getBoolean(R.styleable.SquareImageView_accordingHeight,false);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // PatchProxy offers the call to a loaded patch. When the result reports isSupported, the
        // patch has handled the call and the normal body is skipped.
        if(PatchProxy.proxy(new Object[]{
                new Integer(widthMeasureSpec),
                new Integer(heightMeasureSpec)
        }, this, changeQuickRedirect,false, 32730, new Class[]{ Integer.TYPE, Integer.TYPE }, Void.TYPE).isSupported)
            return;
        // Height wins when both flags are set. Example: a width spec of exactly 300 px passed for
        // both dimensions gives a 300 x 300 view. With neither flag set, the original specs pass
        // through.
        if(accordingHeight)
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        else if (accordingWidth)
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * No relayout is requested here, so a change shows only on the next measure pass.
     */
    public void setmAccordingHeight(boolean accordingHeight) {
        this.accordingHeight = accordingHeight;
    }

    public void setmAccordingWidht(boolean accordingWidht) {
        this.accordingWidth = accordingWidht;
    }

}
