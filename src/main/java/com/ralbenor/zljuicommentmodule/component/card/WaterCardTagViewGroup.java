/*
 * Wraps FlexboxLayout for card tags; onMeasure runs FlexboxLayout's own measuring unless a
 * PatchProxy redirect takes the call.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WaterCardTagViewGroup extends FlexboxLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String className = this.getClass().getSimpleName();

    public WaterCardTagViewGroup(Context context) {super(context);}

    public WaterCardTagViewGroup(Context context, @Nullable AttributeSet attrs) {super(context, attrs);}

    public WaterCardTagViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {super(context, attrs, defStyleAttr);}

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the redirect handles the call, super.onMeasure is skipped and the redirect must set
        // the measured size itself.
        if (!PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 35931, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
