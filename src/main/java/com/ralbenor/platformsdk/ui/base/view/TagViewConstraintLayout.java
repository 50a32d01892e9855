/*
 * Declares an abstract ConstraintLayout base with no behavior of its own. Its three constructors
 * only forward the context, attributes and default style attribute to ConstraintLayout, which
 * gives tag views such as TagItemViewV2 one shared type to extend.
 */
package com.ralbenor.platformsdk.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class TagViewConstraintLayout extends ConstraintLayout {

    public TagViewConstraintLayout(@NonNull Context context) {
        super(context);
    }

    public TagViewConstraintLayout(@NonNull Context context,
                                   @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TagViewConstraintLayout(@NonNull Context context,
                                   @Nullable AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
