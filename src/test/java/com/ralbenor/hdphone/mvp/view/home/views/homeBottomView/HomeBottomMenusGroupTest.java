package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.zljuicommentmodule.view.bottomMenu.methods.OnTabSelectedListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class HomeBottomMenusGroupTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    /** The main page's bottom bar with no menu config yet: its five default tabs, a tap reported. */
    @Test
    public void showsTheFiveDefaultTabsAndReportsATap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeBottomMenusGroup bar = new HomeBottomMenusGroup(activity);
        activity.setContentView(bar);
        List<Integer> tapped = new ArrayList<>();
        bar.addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                tapped.add(position);
            }

            @Override
            public void onTabUnselected(int position) {
                tapped.add(position);
            }
        });
        Screens.settle(100);

        assertEquals(5, bar.getChildCount());
        String texts = Screens.texts(bar);
        for (String title : new String[]{"首页", "分类", "卖手机", "懂机帝", "个人"}) {
            assertTrue(title, texts.contains(title));
        }
        bar.getChildAt(4).performClick();
        Screens.settle(100);
        assertEquals(List.of(4), tapped);
    }
}
