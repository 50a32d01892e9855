/*
 * A title bar that inflates its layout into itself and takes the title text and background colour
 * from XML attributes. The colour is applied to the inflated inner root rather than to this
 * layout, and setBackgroundColor is redirected the same way.
 */
package com.ralbenor.module_recycle.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.ralbenor.module_recycle.R;

public class RecycleTitleView extends RelativeLayout {
    private TextView titleView;
    private ViewGroup rootView;
    /**
     * Fallback for the XML colour attribute; it is applied only when attributes are present.
     */
    private int bgColor = Color.parseColor("#F5F7FA");

    public RecycleTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Delegates to the two-argument constructor, so defStyle has no effect.
     */
    public RecycleTitleView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    public RecycleTitleView(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.recycle_com_title_layout, this);
        titleView = (TextView) findViewById(R.id.tv_recycle_com_title);
        rootView = (ViewGroup) findViewById(R.id.rl_recycle_com_root);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecycleTitleView);
            // getString returns null when the attribute is absent, which leaves the title empty.
            String text = typedArray.getString(R.styleable.RecycleTitleView_recycle_title);
            titleView.setText(text);
            bgColor = typedArray.getColor(R.styleable.RecycleTitleView_recycle_bg_color, bgColor);
            rootView.setBackgroundColor(bgColor);
            typedArray.recycle();
        }
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        rootView.setBackgroundColor(color);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
