/*
 * A RelativeLayout that sets fixed dp padding when it is built and keeps a text color and a text
 * size. The setters store each value and apply it to textView only when that view exists.
 */
package com.ralbenor.hdphone.mvp.view.product.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.util.Dimen2Utils;

public class PersonEnterView extends RelativeLayout {

    private int iconSize;
    private TextView textView;
    private int fixedWidth = -1;

    private int textColor = Color.WHITE;
    private int textSize = 11;

    public PersonEnterView(Context context) {
        this(context, null);
    }

    public PersonEnterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonEnterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        iconSize = Dimen2Utils.dpToPx(context, 18);

        // Padding is 6 dp on the left, 5 dp at the top, 8 dp on the right and 5 dp at the bottom,
        // each converted to pixels.
        setPadding(Dimen2Utils.dpToPx(context, 6),
                Dimen2Utils.dpToPx(context, 5),
                Dimen2Utils.dpToPx(getContext(), 8),
                Dimen2Utils.dpToPx(context, 5));

    }

    public void setTextColor(int color) {
        this.textColor = color;
        if (textView != null) {
            textView.setTextColor(textColor);
        }
    }

    public void setTextSize(int size) {
        this.textSize = size;
        if (textView != null) {
            // TextView.setTextSize(float) treats the number as sp, so the default of 11 means 11
            // sp.
            textView.setTextSize(textSize);
        }
    }

}
