/*
 * Hosts a tabbed screen in which a ViewPager shows a list of fragments, a TabLayout mirrors its
 * pages, and the title bar's back action closes the activity. onCreate runs its steps in a fixed
 * order: it reads the requested tab index from the launching intent, looks up the views, fills the
 * fragment list, and only then builds the adapter and selects the tab. The adapter reads the
 * fragment and title lists by the same position, so the two lists must stay parallel.
 */
package com.ralbenor.hdphone.mvp.view.customer;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class CommentHomeActivity extends Base2Activity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TitleBar titleBar;
    private List<Base2Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private Base2Fragment evaluateFragment;
    private Base2Fragment secondFragment;
    /**
     * Tab to select once the pager is built. It stays 0 when there is no intent or the intent
     * carries no "extra_check_index" extra.
     */
    private int checkIndex = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_home);
        StatusBarUtils.setStatusBarColorWhite(this);
        // This must run before setupViewPager, which uses checkIndex to pick the tab.
        readCheckIndex();
        initView();
        initFragments();
        // This runs last because it needs the views from initView and the filled fragment list.
        setupViewPager();
    }

    private void readCheckIndex() {
        if (getIntent() != null) {
            checkIndex = getIntent().getIntExtra("extra_check_index", 0);
        }
    }

    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.tb_title);
        tabLayout = (TabLayout) findViewById(R.id.tl_top_navigation);
        viewPager = (ViewPager) findViewById(R.id.vp_content);
        titleBar.setOnTitleClickListener(this::onTitleClick);
    }

    private void setupViewPager() {
        // getPageTitle indexes titles at the same positions as fragments, so there must be a title
        // for every fragment. This one title covers the single fragment added in initFragments.
        titles.add("晒单评论");
        ContentPagerAdapter adapter = new ContentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // getTabAt returns null for an index outside the tabs. For example, an extra of 1 with
        // only one tab leaves the first tab selected.
        if (tabLayout.getTabAt(checkIndex) != null) {
            tabLayout.getTabAt(checkIndex).select();
        }
    }

    private void initFragments() {
        evaluateFragment = new EvaluateCommentListFragment();
        fragments.add(evaluateFragment);
        // the second page has no fragment and no title; a null page would break the pager
        if (secondFragment != null) {
            fragments.add(secondFragment);
        }
    }

    private void onTitleClick(TitleBar.ClickType clickType) {
        switch (clickType) {
            case BACK:
                finish();
                break;
        }
    }

    /**
     * Reads the activity's lists on every call, so the page count is always the current size of
     * fragments.
     */
    public class ContentPagerAdapter extends FragmentPagerAdapter {
        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
