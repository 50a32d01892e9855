package com.ralsavex.uilib.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The library's image view for local images and icons.
 */
public class ZZImageView extends ImageView {

	public ZZImageView(Context context) {
		super(context);
	}

	public ZZImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZZImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
