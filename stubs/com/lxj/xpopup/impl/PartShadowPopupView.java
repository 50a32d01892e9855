// Stand-in for XPopup's com.lxj.xpopup.impl.PartShadowPopupView (not served by Maven Central): a
// drop-down popup that opens below its atView (or above it, when the view sits in the lower half
// of the window), shading only the part of the window on that side.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

public abstract class PartShadowPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;
    /** Whether the content opens above the atView. */
    public boolean isShowUp;

    public PartShadowPopupView(Context context) {
        super(context);
        attachPopupContainer = new FrameLayout(context);
        addView(attachPopupContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Adds the layout of getImplLayoutId() to the shaded container, hidden until placed. */
    @Override
    protected void initPopupContent() {
        if (attachPopupContainer.getChildCount() == 0) {
            attachPopupContainer.addView(LayoutInflater.from(getContext())
                    .inflate(getImplLayoutId(), attachPopupContainer, false));
        }
        getPopupImplView().setVisibility(INVISIBLE);
    }

    @Override
    protected void doShow() {
        applySize(false);
        doAttach();
    }

    @Override
    protected View getShadowView() {
        return getPopupContentView();
    }

    /** Places the shaded container beside the atView and then shows the content. */
    public void doAttach() {
        View atView = popupInfo.getAtView();
        if (atView == null) {
            throw new IllegalArgumentException("atView must not be null for PartShadowPopupView");
        }
        int[] popupLocation = new int[2];
        getLocationInWindow(popupLocation);
        int[] atLocation = new int[2];
        atView.getLocationInWindow(atLocation);
        Rect rect = new Rect(atLocation[0] - popupLocation[0], atLocation[1] - popupLocation[1],
                atLocation[0] - popupLocation[0] + atView.getMeasuredWidth(),
                atLocation[1] - popupLocation[1] + atView.getMeasuredHeight());

        MarginLayoutParams params = (MarginLayoutParams) getPopupContentView().getLayoutParams();
        View implView = getPopupImplView();
        LayoutParams implParams = (LayoutParams) implView.getLayoutParams();
        if (rect.centerY() > getMeasuredHeight() / 2) {
            isShowUp = true;
            params.topMargin = 0;
            params.height = rect.top;
            implParams.gravity = Gravity.BOTTOM;
        } else {
            isShowUp = false;
            params.topMargin = rect.bottom;
            params.height = getMeasuredHeight() - rect.bottom;
            implParams.gravity = Gravity.TOP;
        }
        getPopupContentView().setLayoutParams(params);
        implView.setLayoutParams(implParams);
        getPopupContentView().post(() -> {
            startShowAnimation();
            implView.setVisibility(VISIBLE);
        });
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return new TranslateAnimator(getPopupImplView(),
                isShowUp ? PopupAnimation.TranslateFromBottom : PopupAnimation.TranslateFromTop);
    }
}
