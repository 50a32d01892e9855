/*
 * Bubble content that shows one image: bindView treats the inflated root as the ImageView, sets
 * imageResId on it and sizes it from width and height.
 */
package com.ralsavex.uilib.bubble.content;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralsavex.uilib.common.R;

public class BubbleSimpleImage extends BubbleContentViewWrapper {
    private int imageResId;

    /**
     * Both dimensions default to WRAP_CONTENT, so the view takes its size from the drawable.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    @Override
    public int getLayoutId() {
        return R.layout.bubble_simple_image;
    }

    @Override
    protected void bindView(View view) {
        ImageView imageView = (ImageView) view;
        imageView.setImageResource(imageResId);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }
}
