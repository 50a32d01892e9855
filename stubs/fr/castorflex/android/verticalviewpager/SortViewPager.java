// Stand-in for the category pager that the app kept in the VerticalViewPager library's package
// (fr.castorflex.android.verticalviewpager.SortViewPager; not in the served library): the served
// VerticalViewPager, paging the category lists up and down.
package fr.castorflex.android.verticalviewpager;

import android.content.Context;
import android.util.AttributeSet;

public class SortViewPager extends VerticalViewPager {
    public SortViewPager(Context context) {
        super(context);
    }

    public SortViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
