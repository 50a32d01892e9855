/*
 * A text view that draws its text underlined and anti-aliased, by setting its paint's flags in
 * each of its three constructors.
 */
package com.ralbenor.liveplayermodule.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UnderLineTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UnderLineTextView(Context context) {
        super(context);
        initPaint();
    }

    public UnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public UnderLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23077, new Class[0], Void.TYPE).isSupported) {
            // underline and anti-alias flags
            getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            getPaint().setAntiAlias(true);
        }
    }
}
