package fr.castorflex.android.verticalviewpager;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * The category pages' adapter, kept by the app in the VerticalViewPager library's package: one
 * fragment a category page, with the pages' states kept, as AndroidX's FragmentStatePagerAdapter does.
 * It remembers the page shown now, so a page made beside it knows from which side it is entered.
 */
public abstract class SortFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private int currentPosition;

    public SortFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        currentPosition = position;
    }

    /** The position of the page shown now (the pager's primary item). */
    public int getCurrentPosition() {
        return currentPosition;
    }
}
