/*
 * Extends the photo-with-label layout with two extra full-size image layers, and resizes the photo
 * whenever the view's size changes. initViews adds cornerView2 before the children that
 * super.initViews creates and borderView2 after them; both start hidden. On each size change,
 * adjustLayout scales the photo to sizeFactor/sizeDivisor of the layout and insets cornerView and
 * borderView from the bottom-right by an eighth of the width. It then posts a relayout of the
 * photo.
 */
package com.ralsavex.uilib.labinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;

public class ZZPhotoWithConnerAndBorderLayout extends ZZLabelWithPhotoLayout {

    /**
     * The photo side is side * sizeFactor / sizeDivisor, rounded, which is about 73% of the
     * layout.
     */
    protected int sizeDivisor = 41;
    protected int sizeFactor = 30;

    protected ZZSimpleDraweeView cornerView2;
    protected ZZSimpleDraweeView borderView2;

    public ZZPhotoWithConnerAndBorderLayout(Context context) {
        super(context);
    }

    public ZZPhotoWithConnerAndBorderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZZPhotoWithConnerAndBorderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A FIT_CENTER hierarchy is built only when the new drawee view has none. The view is hidden
     * until some caller shows it.
     */
    private void initCornerView(Context context, AttributeSet attrs, int defStyle) {
        cornerView2 = new ZZSimpleDraweeView(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(cornerView2, lp);

        GenericDraweeHierarchy hierarchy = cornerView2.getHierarchy();
        if (hierarchy == null) {
            hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    .build();
            cornerView2.setHierarchy(hierarchy);
        }

        cornerView2.setVisibility(GONE);
    }

    private void initBorderView(Context context, AttributeSet attrs, int defStyle) {
        borderView2 = new ZZSimpleDraweeView(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(borderView2, lp);

        GenericDraweeHierarchy hierarchy = borderView2.getHierarchy();
        if (hierarchy == null) {
            hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    .build();
            borderView2.setHierarchy(hierarchy);
        }

        borderView2.setVisibility(GONE);
    }

    /**
     * Example for a 100 px square: the margin is 100/8 = 12, and the remainder 4 rounds it up to
     * 13. The photo is 3000/41 = 73 with remainder 7, which is not above the threshold 20, so it
     * stays 73. It then drops to 72 to match the even parent.
     */
    final void adjustLayout() {
        int margin = getWidth() / 8 + (getWidth() % 8 >= 4 ? 1 : 0);
        int measuredWidth = getWidth() * sizeFactor;
        int measuredHeight = getHeight() * sizeFactor;

        int threshold = sizeDivisor / 2;

        RelativeLayout.LayoutParams lp = (LayoutParams) photoView.getLayoutParams();
        // Rounds to nearest: a remainder above half the divisor adds one.
        lp.width = measuredWidth / sizeDivisor + (measuredWidth % sizeDivisor > threshold ? 1 : 0);
        lp.height = measuredHeight / sizeDivisor + (measuredHeight % sizeDivisor > threshold ? 1 : 0);

        // Gives the photo the parent's parity in both directions, so that parent minus photo is
        // even and splits into equal halves.
        if (getWidth() % 2 == 0) {
            if (lp.width % 2 != 0)
                lp.width -= 1;
        } else {
            if (lp.width % 2 == 0)
                lp.width -= 1;
        }

        if (getHeight() % 2 == 0) {
            if (lp.height % 2 != 0)
                lp.height -= 1;
        } else {
            if (lp.height % 2 == 0)
                lp.height -= 1;
        }

        // Both inset layers keep a right and bottom margin of about one eighth of the width.
        MarginLayoutParams cornerLp = (MarginLayoutParams) cornerView.getLayoutParams();
        cornerLp.setMargins(0, 0, margin, margin);
        MarginLayoutParams borderLp = (MarginLayoutParams) borderView.getLayoutParams();
        borderLp.setMargins(0, 0, margin, margin);

        photoView.setLayoutParams(lp);
        cornerView.setLayoutParams(cornerLp);
        borderView.setLayoutParams(borderLp);
        photoView.setVisibility(VISIBLE);

        // The relayout is posted because onSizeChanged runs inside a layout pass; the new photo
        // params are picked up in a following pass. The pre and post calls bracket the work for
        // the NBS instrumentation.
        post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                photoView.requestLayout();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    @Override
    protected void initViews(Context context, AttributeSet attrs, int defStyle) {
        initCornerView(context, attrs, defStyle);
        // The order fixes the child order: cornerView2 comes first, the superclass views follow,
        // and borderView2 is last, drawn on top.
        super.initViews(context, attrs, defStyle);
        initBorderView(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        adjustLayout();
    }
}
