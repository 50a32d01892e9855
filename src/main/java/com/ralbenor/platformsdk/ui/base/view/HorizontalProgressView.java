/*
 * Draws a step progress bar as a row of inflated step views, one per usable
 * HorizontalProgressBean. For each step setProgress divides the usable width among cutSize steps
 * and splits what the icon leaves over between a left and a right connector line. Each line's
 * color comes from comparing the bean's progress with the step's list index, and the outermost
 * lines are hidden while keeping their space. setViewSize resizes a line through its existing
 * LayoutParams.
 */
package com.ralbenor.platformsdk.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.ui.base.view.entity.HorizontalProgressBean;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class HorizontalProgressView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public HorizontalProgressView(Context context) {
        super(context);
        
    }
    
    public HorizontalProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        
    }
    
    
    /**
     * 修改View的宽高
     * */
    private void setViewSize(View view,int viewWidth,int viewHeight){
        if (PatchProxy.proxy(new Object[]{view, new Integer(viewWidth), new Integer(viewHeight)}, this, changeQuickRedirect, false, 32617, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Expects the view to already carry LayoutParams, as children of the inflated step layout
        // do; a view without them would throw on params.width.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = viewWidth;
        params.height = viewHeight;
        view.setLayoutParams(params);
    }
    
    public void setProgress(List<HorizontalProgressBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 32616, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list returns before removeAllViews, so steps drawn by an earlier call
        // stay on screen.
        if (list == null || list.isEmpty())
            return;
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            HorizontalProgressBean bean = list.get(i);
            // A cutSize of 0 would make the division below throw, so such beans are skipped; they
            // still take an index, so later steps keep their list positions for the progress and
            // first/last checks.
            if (bean == null || bean.getCutSize() == 0) {
                continue;
            }
            // Inflated with no parent, so the layout's root layout_* attributes are dropped and
            // addView later gives it default LinearLayout params.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_horizontal_progress, null);
            View lineLeft = view.findViewById(R.id.line_left);
            View lineRight = view.findViewById(R.id.line_right);
            ImageView img_tag = view.findViewById(R.id.iv_tag);
            TextView tv_tag = view.findViewById(R.id.tv_tag);
            TextView tv_tag_status = view.findViewById(R.id.tv_tag_status);
            img_tag.setImageResource(bean.getDrawableResId());
            tv_tag.setText(bean.getTag_name());
            tv_tag_status.setText(bean.getTag_status());
            
            int tagWidth = (int) TextViewTools.measureTextWidth(tv_tag, bean.getTag_name());
            int tagStatusWidth = (int) TextViewTools.measureTextWidth(tv_tag_status, bean.getTag_status());
            int ivWidth = Dimen2Utils.dpToPx(getContext(), 24.0F);
            int rootWidth = tagWidth > tagStatusWidth ? tagWidth : tagStatusWidth;
            rootWidth = ivWidth > rootWidth ? ivWidth : rootWidth;
            // Example: allWidth 1080 px, padding 30 and cutSize 4 give lineTotalWidth 1020 and
            // needWidth 255; with ivWidth 72 px (24 dp at density 3) each line gets (255 - 72) / 2
            // = 91 px.
            int lineTotalWidth = bean.getAllWidth() - bean.getPadding() * 2;
            int needWidth = lineTotalWidth / bean.getCutSize();
            /*减去标签图片宽度后平分给两侧线条*/
            int lineWidth = ivWidth < needWidth ? (needWidth - ivWidth) / 2 : 0;
            
    
    
            //进度变色
            if (bean.getProgress() > i) {
                // Steps before the progress index get both lines in the chosen color; with
                // progress 2, steps 0 and 1 are fully chosen, step 2 is chosen only on its left,
                // and steps from 3 on are unchosen.
                lineLeft.setBackgroundColor(ContextCompat.getColor(getContext(),bean.getChooseLineColorRes()));
                lineRight.setBackgroundColor(ContextCompat.getColor(getContext(),bean.getChooseLineColorRes()));
            } else if (bean.getProgress() == i) {
                lineLeft.setBackgroundColor(ContextCompat.getColor(getContext(),bean.getChooseLineColorRes()));
                lineRight.setBackgroundColor(ContextCompat.getColor(getContext(),bean.getUnChooseLineColorRes()));
            } else {
                lineLeft.setBackgroundColor(ContextCompat.getColor(getContext(),bean.getUnChooseLineColorRes()));
                lineRight.setBackgroundColor(ContextCompat.getColor(getContext(),bean.getUnChooseLineColorRes()));
            }
    
            // When the icon is at least as wide as a step's share, both lines are removed with
            // GONE instead of being sized to 0.
            if (lineWidth == 0) {
                lineLeft.setVisibility(GONE);
                lineRight.setVisibility(GONE);
            } else {
                setViewSize(lineLeft,lineWidth,bean.getLineHeight());
                setViewSize(lineRight,lineWidth,bean.getLineHeight());
                // INVISIBLE rather than GONE keeps the outer line's width, so the first and last
                // icons sit at the same spot within their step as the middle ones.
                if (i == 0) {
                    lineLeft.setVisibility(INVISIBLE);
                    lineRight.setVisibility(VISIBLE);
                } else if (i == list.size() - 1) {
                    lineLeft.setVisibility(VISIBLE);
                    lineRight.setVisibility(INVISIBLE);
                } else {
                    lineLeft.setVisibility(VISIBLE);
                    lineRight.setVisibility(VISIBLE);
                }
            }
            addView(view);
            // Logs the computed widths and the progress for each drawn step.
            StringBuffer stringBuffer=new StringBuffer();
            stringBuffer.append("tagWidth:")
                    .append(tagWidth)
                    .append(" tagStatusWidth:")
                    .append(tagStatusWidth)
                    .append(" ivWidth:")
                    .append(ivWidth)
                    .append(" rootWidth:")
                    .append(rootWidth)
                    .append(" needWidth:")
                    .append(needWidth)
                    .append(" lineWidth:")
                    .append(lineWidth)
                    .append(" index:")
                    .append(i)
                    .append(" progress:")
                    .append(bean.getProgress());
            Logger2.log("HorizontalProgressView", stringBuffer.toString());
        }
    }
    
}
