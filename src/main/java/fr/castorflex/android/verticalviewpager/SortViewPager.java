package fr.castorflex.android.verticalviewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The category pager, kept by the app in the VerticalViewPager library's package: the library's
 * VerticalViewPager, paging the category lists up and down.
 */
public class SortViewPager extends VerticalViewPager {
    public SortViewPager(Context context) {
        super(context);
    }

    public SortViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
