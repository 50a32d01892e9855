/*
 * Shows a row of circular images that overlap, anchored to the right edge of the layout.
 * setImageDatas copies and reverses the URLs, then rebuilds every child through addImageViews,
 * which positions them all with one ConstraintSet. onMeasure caps the width so the row takes no
 * more than it is offered. Sizes are pixels, worked out from dp in the constructor.
 */
package com.ralbenor.liveplayermodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.CircleImageView;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OverlapImageLayout extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the URLs in reversed order and is replaced on each setImageDatas call.
     */
    private List<String> imageDatas;
    private int itemSize;
    private String logTag;
    private int overlapOffset;

    public OverlapImageLayout(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    public OverlapImageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlapImageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.itemSize = 29;
        this.overlapOffset = 10;
        this.imageDatas = new ArrayList();
        this.logTag = "OverlapImageLayout_debug";
        // Each item is 29dp square and each next item shifts 19dp further left, so neighbours
        // overlap by 10dp.
        this.itemSize = Dimen2Utils.dipToPx(getContext(), 29);
        this.overlapOffset = Dimen2Utils.dipToPx(getContext(), 19);
    }

    private void addImageViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23060, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Old children are removed first, so repeated calls rebuild the row instead of stacking
        // new images on top of the old ones.
        if (getChildCount() != 0) {
            removeAllViews();
        }
        ConstraintSet set = new ConstraintSet();
        for (int index = 0; index < this.imageDatas.size(); index++) {
            String image = this.imageDatas.get(index);
            ImageView imageView = new CircleImageView(getContext());
            // Ids follow the index, which gives each view in one build its own id for the
            // constraints below.
            imageView.setId(index);
            ImageLoaderV4.getInstance().displayImage(getContext(), image, imageView);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(this.itemSize, this.itemSize);
            // pin top and bottom to the parent, shift each image from the right edge by its index
            set.connect(imageView.getId(), 4, 0, 4, 0);
            set.connect(imageView.getId(), 3, 0, 3, 0);
            // Input [a, b, c] is reversed to [c, b, a], so c sits at the right edge, b 19dp in and
            // a 38dp in. Since a is added last, it draws on top and is the leftmost image.
            set.connect(imageView.getId(), 2, 0, 2, index * this.overlapOffset);
            set.constrainHeight(imageView.getId(), this.itemSize);
            set.constrainWidth(imageView.getId(), this.itemSize);
            imageView.setLayoutParams(layoutParams);
            addView(imageView);
        }
        // Applied only after all views are added, because the set acts on children that are
        // already in the layout.
        set.applyTo(this);
    }

    public void setImageDatas(@NonNull List<String> imageDatas) {
        if (!PatchProxy.proxy(new Object[]{imageDatas}, this, changeQuickRedirect, false, 23058, new Class[]{List.class}, Void.TYPE).isSupported) {
            Logger2.log(this.logTag, "setImageDatas " + imageDatas.size());
            this.imageDatas = new ArrayList<>(imageDatas);
            // A copy of the caller's list is reversed and kept as the field, so the caller's
            // list keeps its order and repeat calls with the same list give the same result.
            Collections.reverse(this.imageDatas);
            addImageViews();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 23059, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // Integer.MIN_VALUE is the AT_MOST mode of MeasureSpec, so the width becomes at most
            // the given size whatever mode the parent sent. The height spec is passed on
            // unchanged.
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), Integer.MIN_VALUE), heightMeasureSpec);
        }
    }
}
