/*
 * Lays out a horizontal row of label images for one position, optionally next to a text view, and
 * keeps only as many labels as fit the measured width. setLabelsAtPosition stores the filtered
 * labels, resets the visible count and clears layoutDone. The next onLayout with a known width
 * runs one fitting pass: relayout when there is no text, fitLabelsToWidth otherwise. Each pass
 * creates missing image views, assigns images and widths through setLabelsData, then posts a
 * requestLayout so the new sizes take effect. The flag keeps that follow-up layout from fitting
 * again. Label widths come from each label's width/height ratio at a 15dp height.
 */
package com.ralsavex.uilib.label;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ralsavex.storagelibrary.dao.LabInfo;
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.common.ZZLinearLayout;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.labinfo.LabelUtil;
import com.ralsavex.util.impl.UtilGetter;

import java.util.List;

/**
 * 带有标签的布局
 *
 * @see ZZLabelsLinearLayoutV2
 */
@Deprecated
@SuppressWarnings("unused")
public class ZZLabelsLinearLayout extends ZZLinearLayout {
    private List<LabInfo> labels;
    // 正序排列还是逆序排列，默认正序
    boolean reversed;
    // 可见标签数量
    int visibleCount;
    /**
     * Set on the first layout with a non-zero width and cleared by setLabelsAtPosition. It stops
     * the layout triggered by the posted runnable from fitting again.
     */
    private boolean layoutDone;
    ZZTextView textView;
    /**
     * 说明(content)
     */
    String text = "";
    private int marginRight = getResources().getDimensionPixelSize(R.dimen.labels_gap);
    /**
     * Posted at the end of each fitting pass and removed on detach, so a pending relayout never
     * runs against a detached view.
     */
    private Runnable layoutRunnable;
    /**
     * Value in dp. It is converted with dp2px for the text view, but the paint measures with the
     * raw value and converts the measured width afterwards.
     */
    private float textSize = 14;
    private int textColor = UtilGetter.getAppUtil().getColorById(R.color.zzBlackColorForText);
    /**
     * Position used to filter incoming labels; setLabels passes 0.
     */
    private int position = 0;
    private Paint paint = new Paint();

    public ZZLabelsLinearLayout(Context context) {
        this(context, null);
    }

    public ZZLabelsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        layoutRunnable = new Runnable() {
            @Override
            public void run() {
                ZZLabelsLinearLayout.this.requestLayout();
            }
        };
    }

    /**
     * Path used when there is no text, so labels may take the whole parentWidth. setLabelsData
     * hides any label that would run past it.
     */
    private void relayout(int parentWidth) {
        if (getContext() == null) {
            return;
        }
        addLabelViews();
        setLabelsData(parentWidth);
        post(layoutRunnable);
    }

    private void fitLabelsToWidth(int parentWidth) {
        if (getContext() == null) {
            return;
        }
        if (text == null) {
            text = "";
        }
        // Drops labels from the end until their summed width fits. Example: parentWidth 300px with
        // three labels of 120px each (margins included) sums to 360, then 240, so visibleCount
        // goes from 3 to 2.
        int labelsWidth = measureLabelsWidth(visibleCount);
        while (parentWidth < labelsWidth) {
            if (UtilGetter.getCollectionUtil().getSize(labels) > 0) {
                visibleCount--;
                labelsWidth = measureLabelsWidth(visibleCount);
            }
        }
        // What the kept labels leave, minus the text view's 6dp margin, is the room for the text.
        // Continuing the example, if 6dp were 18px, 300 - 240 - 18 leaves 42px.
        int textViewWidth = parentWidth - measureLabelsWidth(visibleCount) - UtilGetter.getMathUtil().dp2px(6.0F);
        int originwidth = 0;
        if (paint != null && text != null) {
            paint.setTextSize(textSize);
            originwidth = UtilGetter.getMathUtil().dp2px(paint.measureText(text));
        }
        // Text narrower than the room wraps its content; wider text is clamped to the room.
        if (originwidth < textViewWidth) {
            int wrap = LinearLayout.LayoutParams.WRAP_CONTENT;
            updateText(text, wrap);
        } else {
            updateText(text, textViewWidth);
        }

        addLabelViews();
        // The budget here is the kept labels' measured width rather than parentWidth, so
        // setLabelsData shows only labels within the width counted above.
        setLabelsData(labelsWidth);
        post(layoutRunnable);
    }

    private void addLabelViews() {
        // Counts existing children other than the text view, so only the shortfall up to
        // visibleCount is created. This method only adds views; setLabelsData hides any surplus.
        int count = getChildCount();

        if (textView != null) {
            count--;
        }

        if (labels != null && count < visibleCount) {
            int height = UtilGetter.getMathUtil().dp2px(15.0F);
            for (int i = 0; i < visibleCount - count; ++i) {
                ZZSimpleDraweeView imageView = new ZZSimpleDraweeView(getContext());
                // Width starts at 0 and height at 15dp; setLabelsData later sets the width from
                // the label's ratio.
                LayoutParams lp = new LinearLayout.LayoutParams(0, height);
                lp.setMargins(0, 0, marginRight, 0);
                lp.gravity = Gravity.CENTER_VERTICAL;
                imageView.setLayoutParams(lp);
                GenericDraweeHierarchy hierarchy;
                if (imageView.getHierarchy() != null) {
                    hierarchy = imageView.getHierarchy();
                } else {
                    hierarchy = new GenericDraweeHierarchyBuilder(getResources()).build();
                    imageView.setHierarchy(hierarchy);
                }
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);

                // In reversed order, new views go before existing children, ahead of the text
                // view.
                if (reversed) {
                    addView(imageView, 0);
                } else {
                    addView(imageView);
                }
            }
        }
    }

    /**
     * 测量标签的总宽度
     *
     * @param count 显示的标签数量
     * @return 标签的总宽度
     */
    private int measureLabelsWidth(int count) {
        float width = 0;
        // A count larger than the list size yields 0 rather than a partial sum. Entries missing
        // width or height add nothing, not even the margin.
        if (labels != null && count <= labels.size()) {
            for (int i = 0; i < count; i++) {
                LabInfo labInfo = labels.get(i);
                if (labInfo != null && labInfo.getWidth() != null && labInfo.getHeight() != null) {
                    float realWidth = 0;
                    if (labInfo.getHeight().intValue() > 0) {
                        // Scales the width to a 15dp height: a 60x20 image gives 60/20*15 = 45dp,
                        // converted to pixels, plus marginRight. A non-positive height leaves the
                        // scaled width at 0.
                        realWidth = Float.valueOf(labInfo.getWidth().intValue()) / Float.valueOf(labInfo.getHeight().intValue()) * 15;
                    }
                    width += UtilGetter.getMathUtil().dp2px(realWidth) + marginRight;
                }
            }
        }
        return (int) width;
    }

    private void updateText(String label, int textViewWidth) {
        if (textView != null) {
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UtilGetter.getMathUtil().dp2px(textSize));
            if(textView != null){
                textView.setText(text);
            }
            // The width passed in becomes the layout width, either WRAP_CONTENT or a pixel cap.
            // The height always wraps.
            LinearLayout.LayoutParams textViewLp = (LinearLayout.LayoutParams) textView.getLayoutParams();
            if (textViewLp == null) {
                textViewLp = new LinearLayout.LayoutParams(textViewWidth, LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(textViewLp);
            } else {
                textViewLp.width = textViewWidth;
                textViewLp.height = LayoutParams.WRAP_CONTENT;
            }

            // A fixed 6dp right margin, matching the 6dp subtracted in fitLabelsToWidth.
            textViewLp.setMargins(0, 0, UtilGetter.getMathUtil().dp2px(6.0F), 0);
        }
    }

    /**
     * Maps each image child to a label by subtracting the number of text views seen so far, which
     * labelWidth counts. For example, a text view at child 0 and images at 1 and 2 map to labels 0
     * and 1. Every image is hidden first and shown again only if its label is complete, lies
     * within visibleCount, and still fits the running width.
     */
    private void setLabelsData(int width) {
        int labelWidth = 0;
        int visibleLength = 0;
        for (int i = 0; i < getChildCount(); ++i) {
            View label = getChildAt(i);
            if (label instanceof ZZTextView) {
                labelWidth++;
            }
            if (label instanceof SimpleDraweeView) {
                label.setVisibility(View.GONE);
            } else {
                continue;
            }
            if (UtilGetter.getCollectionUtil().getSize(labels) == 0) {
                continue;
            }
            int index = i - labelWidth;
            if (index >= visibleCount || labels.size() <= index || index < 0) {
                label.setVisibility(View.GONE);
                continue;
            }

            LabInfo labelInfo = labels.get(index);
            if (labelInfo == null || labelInfo.getWidth() == null || labelInfo.getHeight() == null) {
                label.setVisibility(View.GONE);
                continue;
            }
            float realWidth = 0;
            if (labelInfo.getHeight().intValue() > 0) {
                realWidth = Float.valueOf(labelInfo.getWidth().intValue()) / Float.valueOf(labelInfo.getHeight().intValue()) * 15;

            }
            int magnifyWidth = UtilGetter.getMathUtil().dp2px(realWidth);
            LayoutParams lp = (LayoutParams) label.getLayoutParams();
            // The width is written into the existing params object; the requestLayout posted after
            // this pass applies it.
            if (lp.width != magnifyWidth) {
                lp.width = magnifyWidth;
            }

            LabelUtil.setLabelImage((SimpleDraweeView) label, labelInfo.getLabelImage());
            visibleLength += UtilGetter.getMathUtil().dp2px(realWidth) + marginRight;
            // The check is cumulative. Once one label overflows, the sum only grows, so every
            // later label also stays hidden.
            if (width >= visibleLength) {
                label.setVisibility(View.VISIBLE);
            } else {
                label.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The two branches together make visibleCount equal the filtered list's size. Clearing
     * layoutDone before requestLayout lets the next onLayout run a fresh fitting pass.
     */
    public void setLabelsAtPosition(int position, List<LabInfo> labels) {
        this.position = position;
        this.labels = ConvertLabelUtil.getLabelsAtPosition(labels, this.position);
        // Every new list starts with all its labels; fitting may reduce the count afterwards.
        if (visibleCount < UtilGetter.getCollectionUtil().getSize(this.labels)) {
            visibleCount = UtilGetter.getCollectionUtil().getSize(this.labels);
        } else if (visibleCount > UtilGetter.getCollectionUtil().getSize(this.labels)) {
            visibleCount = UtilGetter.getCollectionUtil().getSize(this.labels);
        }
        layoutDone = false;
        requestLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(layoutRunnable);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Waits until a width is measured and runs only once per label set. The requestLayout
        // posted by that pass arrives here and returns.
        if (getMeasuredWidth() == 0 || layoutDone) {
            return;
        }
        layoutDone = true;
        int parentWidth = getMeasuredWidth();
        // 根据"有"或"无"说明处理界面展示
        if (UtilGetter.getStringUtil().isNullOrEmpty(text, false)) {
            text = "";
            updateText("", 0);
            relayout(parentWidth);
        } else {
            fitLabelsToWidth(parentWidth);
        }
    }

    /**
     * Shorthand for position 0.
     */
    public void setLabels(List<LabInfo> labels) {
        setLabelsAtPosition(0, labels);
    }

    /**
     * Changes the width sums and the margin of image views created afterwards. Views already
     * created keep the margin they were given.
     */
    public void setMarignRight(int margin) {
        marginRight = margin;
    }
}
