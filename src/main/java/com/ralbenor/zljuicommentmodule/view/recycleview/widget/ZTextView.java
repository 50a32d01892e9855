/*
 * An AppCompatTextView subclass that adds no behavior of its own; ZViewGroup finds it by its type
 * to pick the child it shrinks.
 */
package com.ralbenor.zljuicommentmodule.view.recycleview.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * ZViewGroup 内部使用的 TextView，宽度不足时由 ZViewGroup 重新测量
 */
public class ZTextView extends AppCompatTextView {
    public ZTextView(Context context) {
        super(context);
    }

    public ZTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
