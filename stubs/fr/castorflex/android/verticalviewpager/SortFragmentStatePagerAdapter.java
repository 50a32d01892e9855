// Stand-in for the pager adapter that the app kept in the VerticalViewPager library's package
// (fr.castorflex.android.verticalviewpager.SortFragmentStatePagerAdapter; not in the served
// library): one fragment a category page, with the pages' states kept, as AndroidX's
// FragmentStatePagerAdapter does.
package fr.castorflex.android.verticalviewpager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class SortFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    public SortFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }
}
