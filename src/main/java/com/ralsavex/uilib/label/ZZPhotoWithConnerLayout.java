/*
 * Stacks a photo image view with a corner label image pinned to the bottom-right, both created in
 * the constructors. setConnerData picks the label for defaultPosition from a list through
 * ConvertLabelUtil. With no match it hides the corner view; otherwise it sizes the view to the
 * label's width/height ratio at connerViewSize height and loads the label image. setConnerViewSize
 * later rescales the corner view for the stored label. The getters expose the inner views so
 * callers can load the photo or adjust the views directly.
 */
package com.ralsavex.uilib.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.ralsavex.storagelibrary.dao.LabInfo;
import com.ralsavex.uilib.common.ZZRelativeLayout;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.labinfo.LabelUtil;
import com.ralsavex.util.impl.UtilGetter;

import java.util.List;

@Deprecated
@SuppressWarnings("unused")
public class ZZPhotoWithConnerLayout extends ZZRelativeLayout {

    private ZZSimpleDraweeView photoView;
    private ZZSimpleDraweeView connerView;
    /**
     * Label position shown in the corner; 1 unless changed through setmDefaultPosition.
     */
    private int defaultPosition = 1;
    /**
     * Corner sizes in pixels, computed once when the class loads.
     */
    public static final int SMALL_CONNER_SIZE = UtilGetter.getMathUtil().dp2px(12.0F);
    public static final int DEFAULT_CONNER_SIZE = UtilGetter.getMathUtil().dp2px(15.0F);

    /**
     * Height used by setConnerData. setConnerViewSize never updates it.
     */
    private int connerViewSize = DEFAULT_CONNER_SIZE;
    /**
     * 图片上的标签信息类
     */
    private LabInfo connerLabel;


    public ZZPhotoWithConnerLayout(Context context) {
        super(context);

        initViews(context, null, 0);
    }

    public ZZPhotoWithConnerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context, attrs, 0);
    }

    public ZZPhotoWithConnerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews(context, attrs, defStyle);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyle) {
        // The photo receives the layout's own attributes and style, so XML attributes apply to it
        // as well.
        photoView = new ZZSimpleDraweeView(context, attrs, defStyle);
        ViewCompat.setLayerType(photoView, ViewCompat.LAYER_TYPE_SOFTWARE, null);
        if (photoView.getParent() == null) {
            // Params come from the XML attributes when present and otherwise fill the layout;
            // margins are cleared either way.
            RelativeLayout.LayoutParams lp = attrs != null ? generateLayoutParams(attrs)
                    : new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            lp.setMargins(0, 0, 0, 0);
            addView(photoView, lp);
            GenericDraweeHierarchy hierarchy;
            if (photoView.getHierarchy() != null) {
                hierarchy = photoView.getHierarchy();
            } else {
                hierarchy = new GenericDraweeHierarchyBuilder(getResources()).build();
                photoView.setHierarchy(hierarchy);
            }
            // The photo is scaled to fit inside its bounds and keeps its aspect ratio.
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            photoView.setVisibility(View.VISIBLE);
        }

        // Added after the photo, so it is drawn on top of it.
        connerView = new ZZSimpleDraweeView(context);
        LayoutParams connerLp = (LayoutParams) connerView.getLayoutParams();
        if (connerLp == null) {
            connerLp = new LayoutParams(connerViewSize, connerViewSize);
            connerView.setLayoutParams(connerLp);
        } else {
            connerLp.width = connerLp.height = connerViewSize;
        }
        connerLp.addRule(ALIGN_PARENT_BOTTOM);
        connerLp.addRule(ALIGN_PARENT_RIGHT);

        addView(connerView);
    }

    private void setConnerData(List<LabInfo> originLabels) {
        // A null result hides the corner view and forgets the label. A found label always has
        // width and height, which findLabelAtPosition guarantees.
        LabInfo label = ConvertLabelUtil.findLabelAtPosition(originLabels, defaultPosition);
        if (label == null) {
            connerView.setVisibility(View.GONE);
            this.connerLabel = null;
        } else {
            this.connerLabel = label;
            ViewGroup.LayoutParams connerLp = connerView.getLayoutParams();
            connerLp.height = connerViewSize;
            if (label.getHeight().intValue() > 0) {
                // For example, a 30x15 label at a 45px height gives 30/15*45 = 90px. A zero height
                // keeps the previous width.
                connerLp.width = (int) ((float) label.getWidth().intValue() / (float) label.getHeight().intValue() * connerViewSize);
            }

            LabelUtil.setLabelImage(connerView, label.getLabelImage());
            connerView.setVisibility(View.VISIBLE);
        }
    }


    public int getConnerViewDefaultSize() {
        return connerViewSize;
    }

    public ZZSimpleDraweeView getmConnerView() {
        return connerView;
    }

    public int getmDefaultPosition() {
        return defaultPosition;
    }

    public ZZSimpleDraweeView getmPhotoView() {
        return photoView;
    }

    /**
     * 设置角标标签的大小
     *
     * @param size 标签设置的大小
     */
    public void setConnerViewSize(int size) {
        // Returns quietly unless the corner view has params and setConnerData has stored a label.
        if (connerView == null || connerView.getLayoutParams() == null) return;
        ViewGroup.LayoutParams connerViewLp = connerView.getLayoutParams();
        if (connerLabel == null) return;

        // 避免除零异常
        int connerWidth = connerLabel.getWidth();
        int connerHeight = connerLabel.getHeight();
        if (connerHeight == 0) return;

        connerViewLp.height = size;
        // For example, a 30x15 label with size 24 gives 30/15*24 = 48px; the cast drops any
        // fraction.
        int reckon = (int) (connerWidth * 1.0F / connerHeight * size);
        connerViewLp.width = reckon;
        // Setting the params again makes the view request a layout with the new size.
        connerView.setLayoutParams(connerViewLp);
    }

    public void setmDefaultPosition(int position) {
        this.defaultPosition = position;
    }
}
