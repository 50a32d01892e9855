package com.ralbenor.hdphone.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.util.ScreenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class TabLayoutFixedIndicatorTest {

    /** A fixed tab bar is laid out before its tabs come with the page's data, and does not crash. */
    @Test
    public void layingOutBeforeTheTabsArriveDoesNotCrash() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabLayoutFixedIndicator indicator = new TabLayoutFixedIndicator(activity);
        TabLayout tabs = new TabLayout(activity);
        indicator.addView(tabs);

        Screens.layOut(indicator);
        tabs.addTab(tabs.newTab().setText("砍价"));

        assertEquals(1, tabs.getTabCount());
    }

    /** Selecting the second page moves the indicator one tab to the right, under the second tab. */
    @Test
    public void selectingAPageMovesTheIndicatorUnderItsTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabLayoutFixedIndicator indicator = new TabLayoutFixedIndicator(activity);
        TabLayout tabs = new TabLayout(activity);
        tabs.addTab(tabs.newTab().setText("热门"));
        tabs.addTab(tabs.newTab().setText("即将结束"));
        indicator.addView(tabs);
        Screens.layOut(indicator);
        View bar = indicator.getChildAt(indicator.getChildCount() - 1);
        float underFirst = bar.getX();

        indicator.onPageSelected(1);

        assertEquals(ScreenUtils.getScreenWidth() / 2, bar.getX() - underFirst, 0.5f);
    }
}
