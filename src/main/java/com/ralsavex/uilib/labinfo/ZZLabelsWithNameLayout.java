/*
 * Lays out one horizontal row holding a name text view and a run of label image views, and splits
 * the row's width between them on every measure. onMeasure lets LinearLayout measure the children
 * first. layoutNameView then estimates the labels' width with measureLabelsWidth and picks one of
 * three sharing cases. fitLabels shows only the label views that fit the space left, and
 * setNameViewWidth writes the chosen name width into the name view's layout params. The labels
 * list must be set before measuring.
 */
package com.ralsavex.uilib.labinfo;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.ralsavex.dao.LabInfo;
import com.ralsavex.uilib.common.ZZLinearLayout;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.label.R;
import com.ralsavex.util.impl.UtilGetter;

import java.util.List;

/**
 * 处理 标签的个数，宽度，自己的宽度之间的关系
 */
public class ZZLabelsWithNameLayout extends ZZLinearLayout {

    public final String tag = "ZZLabelsWithNameLayout";

    private ZZTextView nameView;

    protected List<LabInfo> labels;

    /**
     * Paint.setTextSize takes pixels, so the 14 is used as 14 px when measuring characters.
     */
    protected float textSize;
    protected int textColor;

    private int labelGap; //标签之间的距离是固定的
    private int labelCount; //可显示标签的最大个数
    private Paint measurePaint; //测量单个字符的宽度

    private int nameMargin; //namedView和Labels之间的距离
    private int displayWidth; //屏幕区域宽度

    public ZZLabelsWithNameLayout(Context context) {
        this(context,null);
    }

    public ZZLabelsWithNameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        labelGap = getResources().getDimensionPixelSize(R.dimen.labels_gap);
        textSize = 14f;
        // Holds a color resource id, not a resolved color value.
        textColor = R.color.zzBlackColorForText;

        measurePaint = new Paint();
        measurePaint.setTextSize(textSize);

        nameMargin = UtilGetter.getMathUtil().dp2px(6f);

        displayWidth = UtilGetter.getDeviceUtil().getDisplayWidth();

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(UtilGetter.getAppUtil().getColorById(R.color.transparent));
    }

    /**
     * Walks the children in order and counts the ZZTextView children seen so far, so the i-th
     * child maps to labels[i - textViewsSeen]. Each drawee is hidden first. A label with status at
     * or below 0 adds no width; any other adds labelGap plus half its type value converted from
     * dp. A drawee is shown while the running total still fits canUseWidth, and the method returns
     * the total at the last shown label, or 0.
     */
    private int fitLabels(int canUseWidth){

        // Because of the negation, the placement branch below runs only when
        // CheckLabelUtil.hasLabInfos(labels) is true; otherwise every drawee ends hidden and 0 is
        // returned.
        boolean hasLabInfo = !CheckLabelUtil.hasLabInfos(labels);
        labelCount = UtilGetter.getCollectionUtil().getSize(labels);

        int tvCount = 0;
        int childCount = getChildCount();
        int realUsed = 0;
        int preWidth = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            if(child instanceof ZZTextView){
                tvCount ++;
            }

            if(child instanceof SimpleDraweeView){

                child.setVisibility(GONE);

                if(!hasLabInfo){
                    int labIndex = i - tvCount;
                    // A drawee with no matching entry in the labels list stays hidden instead of
                    // indexing past the list.
                    if(labIndex < 0 || labIndex >= labelCount || labels.size() <= labIndex){
                        child.setVisibility(GONE);
                        continue;
                    }
                    LabInfo labInfo = labels.get(labIndex);
                    preWidth += (labInfo.getStatus() <= 0) ? 0 :
                            (labelGap + UtilGetter.getMathUtil()
                                    .dp2px(labInfo.getType()/2));
                    if(canUseWidth >= preWidth){
                        child.setVisibility(VISIBLE);
                        realUsed = preWidth;
                    }else{
                        child.setVisibility(GONE);
                    }
                }
            }
        }
        return realUsed;
    }

    /**
     * The width may be a pixel value or LayoutParams.WRAP_CONTENT. Params created here also get
     * nameMargin as the right margin, while existing params keep their margins.
     */
    private void setNameViewWidth(int realWidth){

        if(nameView == null){
            return;
        }

        LayoutParams layoutParams = (LayoutParams)nameView.getLayoutParams();
        if(layoutParams == null){
            layoutParams = new LayoutParams(realWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0,0,nameMargin,0);
        }else{
            layoutParams.width = realWidth;
            layoutParams.height =  ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        nameView.setLayoutParams(layoutParams);
    }

    /**
     * Adds labelGap plus half the type in dp for each label, and stops only after the sum has
     * passed canUseWidth. The result can therefore overshoot by one label: with canUseWidth 100
     * and 40 px per label, the sums are 40, 80, 120 and it returns 120.
     */
    private int measureLabelsWidth(int canUseWidth){
        if(!CheckLabelUtil.hasLabInfos(labels)){
            return 0;
        }

        int preWidth = 0;
        int labCount = labels.size();
        for (int i = 0; i < labCount && canUseWidth >= preWidth ; i++) {
            LabInfo labInfo = labels.get(i);
            preWidth += labelGap + ZZLabInfoUtil.toHalfDp(labInfo.getType());
        }

        return preWidth;
    }

    private void layoutNameView(int parentAvaiableWidth){

        //1: 预先解决标签的显示
        int labelsWidth = measureLabelsWidth(parentAvaiableWidth);

        int nameViewWidth = 0;
        if(nameView == null){
            nameViewWidth = 0;
        }else{
            nameViewWidth = nameView.getMeasuredWidth();
        }

        //2: nameView和标签的摆放位置
        if(nameViewWidth < parentAvaiableWidth/2){
            fitLabels(parentAvaiableWidth - nameViewWidth - nameMargin);
            nameViewWidth = LayoutParams.WRAP_CONTENT;
        }else if(labelsWidth < parentAvaiableWidth/2){
            nameViewWidth = nameViewWidth > (parentAvaiableWidth - labelsWidth - nameMargin) ?
                    (parentAvaiableWidth - labelsWidth - nameMargin) : LayoutParams.WRAP_CONTENT;
        }else{
            // Case 3: both are wide. The loop trims the estimates, and then the name receives
            // exactly what the visible labels leave over.
            int charSize = (int) measurePaint.measureText("i");
            int labelsCount = UtilGetter.getCollectionUtil().getSize(labels);
            // Each pass shrinks the name by one "i" width while it is over a third of the width,
            // otherwise drops the last label while labels exceed two thirds. If neither condition
            // holds, nothing more can change and the loop stops.
            while((labelsWidth + nameViewWidth) > parentAvaiableWidth){
                if(nameViewWidth > (parentAvaiableWidth/3)){
                    nameViewWidth -= charSize;
                }else if(labelsWidth > (parentAvaiableWidth * 2 /3) && labelsCount > 0){
                    labelsWidth -= UtilGetter
                            .getMathUtil()
                            .dp2px(labels.get(labelsCount - 1).getType()/2);
                    --labelsCount;
                }else{
                    break;
                }
            }

            int realUsedInLabels = fitLabels(parentAvaiableWidth - nameViewWidth - nameMargin);
            // Uses the width the labels really took, not the trimmed estimate, so the name fills
            // the remaining space exactly.
            nameViewWidth = parentAvaiableWidth - realUsedInLabels - nameMargin;
        }




        setNameViewWidth(nameViewWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Runs after super.onMeasure so that nameView.getMeasuredWidth reflects this pass; the
        // content width excludes the horizontal padding.
        layoutNameView(getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
    }
}
