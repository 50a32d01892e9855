/*
 * Shows label child views in a horizontal row and hides those that do not fit, using widths the
 * children have already measured. On each layout, setLabelsData takes as its room the smaller of
 * the space the parent leaves and an optional pixel cap. It shows children in order until the
 * running width exceeds that room or the view's own width, and records how much was used. If
 * alignRight is true, draw shifts all content right by the unused room. getInnersWidth separately
 * reports the labels' total width from their size ratios at a 15dp height.
 */
package com.ralsavex.uilib.label;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralsavex.storagelibrary.dao.LabInfo;
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.common.ZZLinearLayout;
import com.ralsavex.util.impl.UtilGetter;

import java.util.List;

/**
 * 带有标签的布局的V2.0版本
 *
 * @see ZZLabelsLinearLayout
 */
@Deprecated
@SuppressWarnings("unused")
public class ZZLabelsLinearLayoutV2 extends ZZLinearLayout {
    private List<LabInfo> labels;
    // 可见标签数量
    private int visibleCount;
    private int marginRight = getResources().getDimensionPixelSize(R.dimen.labels_gap);
    private Runnable layoutRunnable;

    public ZZLabelsLinearLayoutV2(Context context) {
        this(context, null);
    }

    public ZZLabelsLinearLayoutV2(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        layoutRunnable = new Runnable() {
            @Override
            public void run() {
                ZZLabelsLinearLayoutV2.this.requestLayout();
            }
        };

        setBackgroundColor(UtilGetter.getAppUtil().getColorById(R.color.transparent));
    }

    /**
     * The width argument is this view's laid-out width. Child i stands for label i.
     */
    private void setLabelsData(int width) {
        availableWidth = Math.min(getAvailableMaxWidth(), maxWidth);
        usedWidth = 0;
        boolean hasOverflowed = false;
        if (UtilGetter.getCollectionUtil().getSize(labels) > 0) {
            int visibleLength = 0;
            for (int i = 0; i < labels.size() && i < visibleCount; ++i) {
                View label = getChildAt(i);
                // Example: with room 100px, margin 4px and children 40px wide, the sums run 44,
                // 88, 132. The third child is hidden and usedWidth ends at 88.
                visibleLength += (label.getMeasuredWidth() + marginRight);
                if (visibleLength > Math.min(availableWidth, width)) {
                    hasOverflowed = true;
                    label.setVisibility(View.GONE);
                    continue;
                }
                usedWidth += label.getMeasuredWidth() + marginRight;
                label.setVisibility(View.VISIBLE);
            }
        }
        // When nothing overflows, usedWidth becomes the full room and the right-align offset is 0.
        // Only an overflow leaves a gap, 100 - 88 = 12px in the example, for draw to shift by.
        if (!hasOverflowed) {
            usedWidth = availableWidth;
        }
    }

    /**
     * 绘制时按偏移宽度整体水平平移内容
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // Shifts by getOffsetViewWidth before drawing the background and children. save and
        // restore keep the shift from affecting later drawing on the same canvas.
        canvas.translate(getOffsetViewWidth(), 0);
        super.draw(canvas);
        canvas.restore();
    }

    /**
     * Room computed by the last setLabelsData call and read by getOffsetViewWidth.
     */
    int availableWidth;
    /**
     * Pixel cap set through setLayoutMaxWidth; unbounded by default.
     */
    private int maxWidth = Integer.MAX_VALUE;
    /**
     * Sum of shown widths with margins, or availableWidth when nothing overflowed.
     */
    int usedWidth;

    /**
     * 获取当前view可获得的最大宽度
     * 即父容器总宽度减去父容器已分配的宽度减去父容器内-当前容器之外的子view的已分配宽度
     *
     * @return 可获得的最大宽度
     */
    public int getAvailableMaxWidth() {
        // Without a parent there is no limit, so maxWidth alone decides.
        if (getParent() == null) {
            return Integer.MAX_VALUE;
        }
        final ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) getLayoutParams();
        int layoutMarginLeftRight = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
        int parentPaddingLeftRight = ((ViewGroup) getParent()).getPaddingLeft() + ((ViewGroup) getParent()).getPaddingRight();
        // In a horizontal LinearLayout, siblings share the row. For example, parent 400px, padding
        // 20px, one visible sibling of 100px with 10px margins, and own margins 10px leave 400 -
        // 20 - 110 - 10 = 260px. Other parents subtract only this view's margins, not padding.
        if (getParent() instanceof LinearLayout) {
            if (((LinearLayout) getParent()).getOrientation() == LinearLayout.HORIZONTAL) {
                int totalUseWidth = 0;
                for (int i = 0; i < ((ViewGroup) getParent()).getChildCount(); i++) {
                    if (((ViewGroup) getParent()).getChildAt(i) == this) {
                        continue;
                    }
                    View child = ((ViewGroup) getParent()).getChildAt(i);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                    int childLeftRight = (lp.leftMargin + lp.rightMargin);
                    // Gone siblings take no room. Sibling widths come from their last measure
                    // pass.
                    if (child.getVisibility() == GONE) {
                        continue;
                    }
                    totalUseWidth += (child.getMeasuredWidth() + childLeftRight);
                }
                return ((ViewGroup) getParent()).getMeasuredWidth() - parentPaddingLeftRight - totalUseWidth - layoutMarginLeftRight;
            } else {
                return ((ViewGroup) getParent()).getMeasuredWidth() - layoutMarginLeftRight;
            }
        } else {
            return ((ViewGroup) getParent()).getMeasuredWidth() - layoutMarginLeftRight;
        }

    }

    /**
     * 内部展示内容的宽度
     *
     * @return 内部标签总宽度（px单位）
     */
    public int getInnersWidth() {
        // Sums only complete labels and adds no margins. For example, a 60x20 label adds
        // dp2px(45).
        int innersWidth = 0;
        if (labels != null) {
            for (int i = 0; i < labels.size(); i++) {
                LabInfo labInfo = labels.get(i);
                if (ConvertLabelUtil.isLabelComplete(labInfo)) {
                    float realWidth = 0;
                    if (Float.valueOf(labInfo.getHeight().intValue()) > 0) {
                        // 按15dp的基准高度换算标签宽度
                        if (labInfo.getHeight().intValue() > 0) {
                            realWidth = Float.valueOf(labInfo.getWidth().intValue())
                                    / Float.valueOf(labInfo.getHeight().intValue()) * 15;

                        }
                        innersWidth += UtilGetter.getMathUtil().dp2px(realWidth);
                    }
                }
            }
        }
        return innersWidth;
    }

    private boolean alignRight;

    /**
     * 获取该View边缘到头部的偏移宽度
     * 如果标签aliginRight设置为true，则获取偏移的宽度需要改变。
     */
    public int getOffsetViewWidth() {
        // Read during draw, so it uses the values from the most recent layout.
        return alignRight ? (availableWidth - usedWidth) : 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(layoutRunnable);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs on every layout, after the superclass has positioned the children, with right -
        // left as this view's width.
        setLabelsData(right - left);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Takes dp and stores pixels; the new cap applies from the next layout.
     */
    public void setLayoutMaxWidth(int dp) {
        this.maxWidth = UtilGetter.getMathUtil().dp2px(dp);
    }

    /**
     * Changes only the spacing counted when fitting; it sets no child margins.
     */
    public void setMarignRight(int margin) {
        marginRight = margin;
    }

}
