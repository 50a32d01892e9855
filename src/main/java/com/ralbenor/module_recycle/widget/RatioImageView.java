/*
 * ImageView whose height follows its width. When ratio is positive, onMeasure takes the offered
 * width and forces the height to width / ratio, both EXACTLY; otherwise it measures as a plain
 * ImageView.
 */
package com.ralbenor.module_recycle.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * <p>
 * 功能描述：按比例设置宽高的Imageview
 */
@SuppressLint("AppCompatCustomView")
public class RatioImageView extends ImageView{

    private float ratio;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Rounded to the nearest pixel: width 300 with ratio 1.5 gives 200, and ratio 0.5
            // gives 600.
            int height = (int) ((width / ratio) + 0.5f);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setRatio(float ratio) {
        // Width over height; zero or negative turns it off. This does not request a layout, so the
        // value applies at the next measure.
        this.ratio = ratio;
    }

}
