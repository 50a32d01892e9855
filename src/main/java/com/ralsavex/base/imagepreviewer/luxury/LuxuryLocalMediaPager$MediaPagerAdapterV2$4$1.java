/*
 * Positions the views around a previewed image once its pixel size is known. It scales the image
 * to the image view's measured width to get its displayed height, then takes one of two branches.
 * In the luxury template it may lower the image view's minimum zoom so space stays free above and
 * below, then sets the info label's bottom margin. Otherwise it sets the margins of the bottom
 * layout, info label, tag layout and extra view from half of the vertical space the image leaves
 * free. Computed margins are stored on the adapter as well as applied.
 */
package com.ralsavex.base.imagepreviewer.luxury;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.coreutils.interf.MathUtil;

import java.lang.reflect.Method;

import rx.functions.Action1;

public class LuxuryLocalMediaPager$MediaPagerAdapterV2$4$1 implements Action1<int[]> {
    final LuxuryLocalMediaPager$MediaPagerAdapterV2$4 listener;

    LuxuryLocalMediaPager$MediaPagerAdapterV2$4$1(LuxuryLocalMediaPager$MediaPagerAdapterV2$4 listener) {
        this.listener = listener;
    }

    public void call(int[] imageSize) {
        // Non-positive sizes fall back to 1000, which also keeps the division in the
        // displayed-height formula from dividing by zero.
        int w = imageSize[0] > 0 ? imageSize[0] : 1000;
        int h = imageSize[1] > 0 ? imageSize[1] : 1000;
        // This is the displayed height at full view width: a 1080 px wide view and a 2000x3000
        // image give 1080*3000/2000 = 1620.
        int showHeight = (int) (this.listener.imageView.getMeasuredWidth() * h * 1.0f / w);
        int realImageHeight;
        if (this.listener.adapter.pager.isLuxuryTemplate()) {
            MathUtil mathUtil = UtilExport.MATH;
            // The reserved space is twice the larger of the top bar (64dp plus status bar) and the
            // label block (40dp plus info view height); with 264 and 180 px that is 528.
            int minHeight = Math.max(mathUtil.dp2px(64.0f) + UtilExport.STATUS_BAR.getStatusBarHeight(), mathUtil.dp2px(40.0f) + this.listener.infoView.getMeasuredHeight()) * 2;
            // If the image would cut into the reserved space, the minimum zoom is set so its
            // height fits what remains: a 2000 px tall view leaves 1472, so a 3000 px tall image
            // gets 1472/3000 ≈ 0.49.
            if (showHeight > this.listener.imageView.getMeasuredHeight() - minHeight) {
                this.listener.imageView.setMinimumScaleType(3);
                this.listener.imageView.setMinScale((((float) (this.listener.imageView.getMeasuredHeight() - minHeight)) * 1.0f) / ((float) h));
                try {
                    // reset(boolean) is private; invoke it so the new minimum scale is applied
                    LuxuryLocalMediaPager$MediaPagerAdapterV2$4 eventListener = this.listener;
                    // The lookup is made on SubsamplingScaleImageView itself, because
                    // getDeclaredMethod does not find a private method through the ZZ subclass.
                    Method reset = SubsamplingScaleImageView.class.getDeclaredMethod("reset", new Class[]{Boolean.TYPE});
                    reset.setAccessible(true);
                    reset.invoke(eventListener.imageView, new Object[]{Boolean.valueOf(false)});
                } catch (Exception e) {
                    // A failed reflective call is only logged; invalidate and requestLayout still
                    // run.
                    e.printStackTrace();
                }
                this.listener.imageView.invalidate();
                this.listener.imageView.requestLayout();
                realImageHeight = minHeight;
            } else {
                realImageHeight = minHeight;
            }
            if (this.listener.infoView.getVisibility() == 0) {
                if (showHeight > this.listener.imageView.getMeasuredHeight() - realImageHeight) {
                    // This reduces to realImageHeight/2 minus (20dp plus label height), e.g. 528/2
                    // - (60+60) = 144; the other branch uses the half-gap left by the image
                    // instead.
                    this.listener.adapter.labelBottomMargin = ((this.listener.imageView.getMeasuredHeight() - (this.listener.imageView.getMeasuredHeight() - realImageHeight)) / 2) - (UtilExport.MATH.dp2px(20.0f) + this.listener.infoView.getMeasuredHeight());
                } else {
                    this.listener.adapter.labelBottomMargin = ((this.listener.imageView.getMeasuredHeight() - showHeight) / 2) - (UtilExport.MATH.dp2px(20.0f) + this.listener.infoView.getMeasuredHeight());
                }
                ((ConstraintLayout.LayoutParams) this.listener.infoView.getLayoutParams()).bottomMargin = this.listener.adapter.labelBottomMargin;
                this.listener.infoView.requestLayout();
            }
        } else {
            if (this.listener.bottomLayout != null && this.listener.bottomLayout.getVisibility() == 0) {
                // The margin is half the free space left by the image, less 60dp, and is never
                // below 130dp.
                this.listener.adapter.labelBottomMarginAlt = ((this.listener.imageView.getMeasuredHeight() - showHeight) / 2) - UtilExport.MATH.dp2px(60.0f);
                if (this.listener.adapter.labelBottomMarginAlt < UtilExport.MATH.dp2px(130.0f)) {
                    this.listener.adapter.labelBottomMarginAlt = UtilExport.MATH.dp2px(130.0f);
                }
                ((ConstraintLayout.LayoutParams) this.listener.bottomLayout.getLayoutParams()).bottomMargin = this.listener.adapter.labelBottomMarginAlt;
                this.listener.bottomLayout.requestLayout();
            }
            if (this.listener.infoView.getVisibility() == 0) {
                // With either text line hidden the label may sit as low as 36dp, while with both
                // shown it needs 64dp. Below that threshold the margin jumps to a fixed 157dp
                // rather than clamping to the threshold.
                if (this.listener.firstTextView.getVisibility() != 0 || this.listener.secondTextView.getVisibility() != 0) {
                    this.listener.adapter.labelBottomMargin = ((this.listener.imageView.getMeasuredHeight() - showHeight) / 2) - UtilExport.MATH.dp2px(35.0f);
                    if (this.listener.adapter.labelBottomMargin < UtilExport.MATH.dp2px(36.0f)) {
                        this.listener.adapter.labelBottomMargin = UtilExport.MATH.dp2px(157.0f);
                    }
                } else {
                    this.listener.adapter.labelBottomMargin = ((this.listener.imageView.getMeasuredHeight() - showHeight) / 2) - UtilExport.MATH.dp2px(35.0f);
                    if (this.listener.adapter.labelBottomMargin < UtilExport.MATH.dp2px(64.0f)) {
                        this.listener.adapter.labelBottomMargin = UtilExport.MATH.dp2px(157.0f);
                    }
                }
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.listener.infoView.getLayoutParams();
                // Number-index UI lifts the label a further 5dp without changing the value stored
                // on the adapter.
                if (this.listener.adapter.pager.isNumberIndexUi()) {
                    layoutParams.bottomMargin = this.listener.adapter.labelBottomMargin + UtilExport.MATH.dp2px(5.0f);
                } else {
                    layoutParams.bottomMargin = this.listener.adapter.labelBottomMargin;
                }
                this.listener.infoView.requestLayout();
            }
            // The tag area is shown only when the tag view carries a tag and topUiType is not "1".
            if (this.listener.tagLayout != null && this.listener.tagLayout.getTag() != null && !"1".equals(this.listener.adapter.pager.topUiType) && !this.listener.adapter.pager.isLuxuryTemplate()) {
                ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) this.listener.tagLayout.getLayoutParams();
                layoutParams2.topMargin = this.listener.adapter.pager.headLayout.getBottom() + UtilExport.MATH.dp2px(15.0f);
                // The tag area fills from 15dp below the head layout down to 15dp above the line
                // at (H - showHeight)/2.
                layoutParams2.height = (((this.listener.imageView.getMeasuredHeight() - showHeight) / 2) - layoutParams2.topMargin) - UtilExport.MATH.dp2px(15.0f);
                this.listener.tagLayout.setVisibility(0);
                this.listener.tagLayout.requestLayout();
            }
            // Its top margin puts the extra view's bottom edge on the line at (H - showHeight)/2.
            if (this.listener.extraView != null && this.listener.extraView.getVisibility() == 0) {
                ((ViewGroup.MarginLayoutParams) this.listener.extraView.getLayoutParams()).topMargin = ((this.listener.imageView.getMeasuredHeight() - showHeight) / 2) - this.listener.extraView.getMeasuredHeight();
                this.listener.extraView.requestLayout();
            }
        }
    }
}
