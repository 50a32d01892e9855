package com.ralbenor.platformsdk.ui.base.view.indicator;

import android.content.Context;
import android.graphics.Typeface;

/**
 * A scaling tab title (see {@link ScaleTransitionPagerTitleView}) whose text is bold while its tab
 * is selected.
 */
public class ScaleboldTransitionPagerTitleView extends ScaleTransitionPagerTitleView {

    public ScaleboldTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
    }
}
