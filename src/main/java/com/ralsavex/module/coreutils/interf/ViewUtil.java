package com.ralsavex.module.coreutils.interf;

import android.graphics.Point;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The members of ViewUtil that the code calls.
 */
public interface ViewUtil {
    InputFilter[] addInputFilterFirst(@NonNull TextView editText, InputFilter filter);
    InputFilter[] addInputFilterLast(@NonNull TextView editText, InputFilter filter);
    boolean containPoint(View view, int x, int y);
    Point getViewLeftTopPointInDisplay(@NonNull View view);
    void setTextFontWeight(@Nullable TextView tv, int weight);
}
