/*
 * A ConstraintLayout whose three constructors pass straight to the superclass and which can hold
 * one OnHideSoftInputListener, replaced by each call to the setter.
 */
package com.ralbenor.hdphone.mvp.view.product.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.robust.ChangeQuickRedirect;

public class AutoHideInputViewGroup extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the listener given to setOnHideSoftInputListener; null until the setter is called.
     */
    private OnHideSoftInputListener hideSoftInputListener;

    public AutoHideInputViewGroup(@NonNull Context context) {
        super(context);
    }

    public void setOnHideSoftInputListener(OnHideSoftInputListener hideSoftInputListener) {
        this.hideSoftInputListener = hideSoftInputListener;
    }

    /**
     * Declares no methods, so an implementation carries no callback the layout could call.
     */
    public interface OnHideSoftInputListener{

    }

    public AutoHideInputViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHideInputViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
