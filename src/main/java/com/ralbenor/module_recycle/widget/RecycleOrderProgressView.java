/*
 * Lays out a horizontal step tracker in a ConstraintLayout, which setSteps rebuilds from a list of
 * labels and the index of the current step. Each step gets a label and a 22dp dot above it, and a
 * 2dp line joins each pair of neighbouring dots. Steps up to currentStep are drawn in the active
 * style. Labels are chained across the width, each dot is centered over its label, and each line
 * stretches from one dot's end to the next dot's start.
 */
package com.ralbenor.module_recycle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.ralbenor.module_recycle.R;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;

import java.util.List;

public class RecycleOrderProgressView extends ConstraintLayout {

    public RecycleOrderProgressView(Context context) {
        super(context);
    }

    public RecycleOrderProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleOrderProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View[] createLines(int stepCount, int currentStep) {
        if (stepCount < 1) {
            // A single label asks for zero lines; null then tells setSteps to skip all line
            // handling.
            return null;
        }

        View[] lines = new View[stepCount];
        for (int i = 0; i < lines.length; ++i) {
            View line = new View(getContext());
            // Lines before currentStep, which lead up to a reached dot, are drawn as completed.
            if (i < currentStep) {
                line.setBackgroundColor(0xffffffff);
            } else {
                line.setBackgroundColor(0x80eeeeee);
            }
            line.setId(View.generateViewId());
            lines[i] = line;
        }

        return lines;
    }

    private ImageView[] createDots(int stepCount, int currentStep) {
        ImageView[] dots = new ImageView[stepCount];
        for (int i = 0; i < dots.length; ++i) {
            AppCompatImageView dot = new AppCompatImageView(getContext());
            if (i <= currentStep) {
                dot.setImageResource(R.drawable.recycle_order_progress_dot);
            } else {
                dot.setImageResource(R.drawable.recycle_detail_process_gray);
            }
            dot.setId(View.generateViewId());
            dots[i] = dot;
        }
        return dots;
    }

    private TextView[] createLabels(int stepCount, List<String> labels, int currentStep) {
        TextView[] textView = new TextView[stepCount];
        // Loops over labels, which is exactly stepCount long at the only call.
        for (int i = 0; i < labels.size(); ++i) {
            TextView tv = new TextView(getContext());
            if (i <= currentStep) {
                tv.setTextColor(0xffffffff);
            } else {
                tv.setTextColor(0x80ffffff);
            }
            tv.setTextSize(14);
            tv.setText(labels.get(i));
            tv.setId(View.generateViewId());
            textView[i] = tv;
        }

        return textView;
    }

    public void setSteps(List<String> labels, int currentStep) {
        // Clears the previous steps first, so a list that BeanUtils.isEmpty rejects leaves the
        // view empty.
        removeAllViews();
        if (BeanUtils.isEmpty(labels)) return;
        final int stepCount = labels.size();

        // Each view gets a generated ID when created, and the constraints below use those IDs
        // before any view is added.
        TextView[] labelViews = createLabels(stepCount, labels, currentStep);
        ImageView[] dotViews = createDots(stepCount, currentStep);
        View[] lineViews = createLines(stepCount - 1, currentStep);

        for (int i = 0; i < stepCount; i++) {
            LayoutParams layoutParams = generateDefaultLayoutParams();

            // Labels form a horizontal chain: each start links to the previous label's end or the
            // parent, and each end to the next label's start or the parent.
            if (i == 0) {
                layoutParams.startToStart = ConstraintSet.PARENT_ID;
            } else {
                layoutParams.startToEnd = labelViews[i - 1].getId();
            }

            if (i < stepCount - 1) {
                layoutParams.endToStart = labelViews[i + 1].getId();
            } else {
                layoutParams.endToEnd = ConstraintSet.PARENT_ID;
            }

            layoutParams.topToBottom = dotViews[i].getId();
            layoutParams.topMargin = Dimen2Utils.dpToPx(getContext(), 8);
            labelViews[i].setLayoutParams(layoutParams);

        }

        for (int i = 0; i < stepCount; i++) {
            int dotSize = Dimen2Utils.dpToPx(getContext(), 22);
            LayoutParams layoutParams = new LayoutParams(dotSize, dotSize);
            // Pinning both start and end to the label centers the dot over it.
            layoutParams.startToStart = labelViews[i].getId();
            layoutParams.endToEnd = labelViews[i].getId();
            layoutParams.topToTop = ConstraintSet.PARENT_ID;
            dotViews[i].setLayoutParams(layoutParams);
        }

        for (int i = 0; lineViews != null && i < lineViews.length; ++i) {
            // Width 0 lets the start and end constraints stretch the line across the gap between
            // dot i and dot i + 1; top and bottom on dot i center it on the dot row.
            LayoutParams layoutParams = new LayoutParams(0, Dimen2Utils.dpToPx(getContext(), 2));
            layoutParams.topToTop = dotViews[i].getId();
            layoutParams.bottomToBottom = dotViews[i].getId();

            layoutParams.startToEnd = dotViews[i].getId();
            layoutParams.endToStart = dotViews[i + 1].getId();

            lineViews[i].setLayoutParams(layoutParams);
        }

        for (int i = 0; i < stepCount; i++) {
            // Views are added only after all params are set; i < stepCount - 1 matches the line
            // count, so each line is added with its step.
            addView(labelViews[i]);
            addView(dotViews[i]);
            if (lineViews != null && i < stepCount - 1) {
                addView(lineViews[i]);
            }
        }
    }
}
