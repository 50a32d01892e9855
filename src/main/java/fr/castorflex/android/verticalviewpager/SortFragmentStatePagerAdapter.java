package fr.castorflex.android.verticalviewpager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * The category pages' adapter, kept by the app in the VerticalViewPager library's package: one
 * fragment a category page, with the pages' states kept, as AndroidX's FragmentStatePagerAdapter does.
 */
public abstract class SortFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    public SortFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }
}
