/*
 * Lays out a horizontal row holding a name text view and label images, and splits the measured
 * content width between them on every measure pass. onMeasure passes the width to layoutNameView.
 * That method estimates the labels' width and picks one of three ways to share the space.
 * layoutLabels then shows or hides each image child to fit its share, and setNameWidth sets the
 * name's width. The name view comes from nameView, and labInfos are matched to the image children
 * in order.
 */
package com.ralsavex.uilib.labinfo;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.ralsavex.dao.LabInfo;
import com.ralsavex.uilib.common.ZZLinearLayout;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.label.R;
import com.ralsavex.util.impl.UtilGetter;

import java.util.List;

public class HunterLabelsWithNameLayout extends ZZLinearLayout {
    /**
     * 前端打印日志TAG名称
     */
    public final String TAG = "ZZLabelsWithNameLayout";
    protected List<LabInfo> labInfos;
    /**
     * 文字距离小票的距离
     */
    private int labelGap;
    /**
     * 设置的字体大小
     */
    protected float textSize = 16;
    /**
     * 设置的字体颜色
     */
    protected int textColor = R.color.black;
    /**
     * Gap between the name and the labels: 6dp converted to pixels.
     */
    private int nameMargin;
    /**
     * Used only to measure the width of "i", which is the step by which the name shrinks; its text
     * size of 16 is in pixels.
     */
    private Paint paint;
    private int labelCount;
    private int screenWidth;
    private ZZTextView nameView;

    public HunterLabelsWithNameLayout(Context context) {
        this(context,null);
    }

    public HunterLabelsWithNameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelGap = getResources().getDimensionPixelSize(R.dimen.labels_gap);
        nameMargin = UtilGetter.getMathUtil().dp2px(6f);
        screenWidth = UtilGetter.getDeviceUtil().getDisplayWidth();
        paint = new Paint();
        paint.setTextSize(textSize);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(UtilGetter.getAppUtil().getColorById(R.color.transparent));
    }

    /**
     * Hides every SimpleDraweeView child, then shows each one again while the running label width
     * still fits maxLabelWidth, and returns the width at the last shown label. Each label adds its
     * type halved (integer division) as dp plus labelGap, or nothing when its status is not
     * positive. E.g. with max 100, gap 4 and labels 40 px wide, the running width goes 44, 88,
     * 132, so two labels show and 88 is returned.
     */
    private int layoutLabels(int maxLabelWidth) {
        int i = 0;
        boolean visibility = CheckLabelUtil.hasLabInfos(labInfos);
        // labels 所占长度
        int labelsMix = 0;
        // 最后一个可见标签结束时的累计长度
        int shownLabelsWidth = 0;
        int labelCountTemp = 0;
        labelCount = UtilGetter.getCollectionUtil().getSize(labInfos);
        for (; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if(childView instanceof ZZTextView) {
                labelCountTemp++;
            }
            if (!(childView instanceof SimpleDraweeView)) {
                continue;
            }
            childView.setVisibility(GONE);
            if (visibility) {
                // Subtracting the text views seen so far keeps the image children mapped to
                // labInfos in order, even when a ZZTextView comes before them.
                int labelIndex = i - labelCountTemp;
                if (labelIndex < 0 || labelIndex >= labelCount || labInfos.size() <= labelIndex) {
                    childView.setVisibility(GONE);
                    continue;
                }
                LabInfo labInfo = labInfos.get(labelIndex);
                labelsMix += (labInfo.getStatus() <= 0 ? 0 : UtilGetter.getMathUtil().dp2px(labInfo.getType() / 2) + labelGap);
                // The running total keeps growing after a label fails to fit, so every later label
                // is hidden as well.
                if(maxLabelWidth >= labelsMix) {
                    childView.setVisibility(VISIBLE);
                    shownLabelsWidth = labelsMix;
                    continue;
                }
                childView.setVisibility(GONE);
            }
        }
        return shownLabelsWidth;
    }

    /**
     * Does nothing while nameView is null. New params get the right-hand margin; existing params
     * keep their own margins.
     */
    private void setNameWidth(int width) {
        if (nameView == null) {
            return;
        }
        LayoutParams layoutParams = (LayoutParams) nameView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, nameMargin, 0);
        } else {
            layoutParams.width = width;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
        }
        nameView.setLayoutParams(layoutParams);
    }

    /**
     * Adds each label's halved width plus the gap, checking the limit before each addition, so the
     * result can pass maxWidth by one label; e.g. max 100 with 44 px steps returns 132.
     */
    private int measureLabelsWidth(int maxWidth) {
        int labelsWidth = 0;
        if(!CheckLabelUtil.hasLabInfos(labInfos)) {
            return labelsWidth;
        }
        for (int i = 0; i < labInfos.size() && maxWidth >= labelsWidth; i++) {
            labelsWidth += ZZLabInfoUtil.toHalfDp(labInfos.get(i).getType()) + labelGap;
        }
        return labelsWidth;
    }

    private void layoutNameView(int maxWidth) {
        int labelsWidth = measureLabelsWidth(maxWidth);
        int nameWidth = nameView == null ? 0 : nameView.getMeasuredWidth();
        int usedWidth;
        int nameViewMax = LayoutParams.WRAP_CONTENT;
        int halfWidth = maxWidth/2;
        int newCount = UtilGetter.getCollectionUtil().getSize(labInfos);
        // A name narrower than half the width keeps WRAP_CONTENT, and the labels get the rest of
        // the space.
        if(nameWidth < halfWidth) {
            layoutLabels(maxWidth - nameWidth - nameMargin);
        } else if(labelsWidth < halfWidth) {
            if(nameWidth > maxWidth - labelsWidth - nameMargin) {
                nameViewMax = maxWidth - labelsWidth - nameMargin;
            }
        } else {
            // When both sides want at least half, the name shrinks in "i"-width steps down to a
            // third, then labels are dropped from the end while they exceed two thirds. E.g. max
            // 300, name 200, labels 200 and step 5 end with the name at 100, when the sum reaches
            // 300.
            int minus = (int) paint.measureText("i");
            // If the name is already at most a third and the labels are at most two thirds (or
            // none remain) while still over maxWidth, nothing more can change and the loop stops.
            while (labelsWidth + nameWidth > maxWidth) {
                if(nameWidth > maxWidth / 3) {
                    nameWidth -= minus;
                    continue;
                }
                if(labelsWidth > 2*maxWidth / 3 && newCount > 0) {
                    labelsWidth -= UtilGetter.getMathUtil().dp2px(labInfos.get(newCount-1).getType()/2);
                    newCount--;
                } else {
                    break;
                }
            }
            // The name then gets whatever space the labels actually shown leave, minus the margin.
            usedWidth = maxWidth - layoutLabels(maxWidth - nameWidth - nameMargin);
            nameViewMax = usedWidth - nameMargin;
        }
        setNameWidth(nameViewMax);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Content width inside the padding. The width and visibility changes are made after
        // super.onMeasure, so this pass's measured sizes do not include them.
        int availableWith = getMeasuredWidth() - getPaddingLeft()-getPaddingRight();
        layoutNameView(availableWith);
    }
}
