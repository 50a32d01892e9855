package com.ralbenor.zljuicommentmodule.view.flipper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The flipper of the choiceness cards and the home block content: a ZljViewFlipper.
 */
public class ChoicenessFlipper extends ZljViewFlipper {

    public ChoicenessFlipper(@NonNull Context context) {
        super(context);
    }

    public ChoicenessFlipper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChoicenessFlipper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
