package com.ralbenor.module_recycle.view.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_recycle.R;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The recycle home (`/recycle/home`), opened as the classify page opens it: the A/B answer shows
 * the page, the backend's menu becomes the bottom tabs and the home tab shows the backend's cards;
 * a tab that needs a login does not open for a signed-out user.
 */
@RunWith(AppTestRunner.class)
public class RecycleHomeActivityV2Test {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheMenuAndTheHomeCardsFromTheBackend() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ZLJRouter.getInstance().build("/recycle/home").navigateFrom(from);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        RecycleHomeActivityV2 activity =
                Robolectric.buildActivity(RecycleHomeActivityV2.class, intent).setup().get();
        Screens.settle(3000);

        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("我的"));
        assertTrue(texts, texts.contains("回收流程"));
        assertTrue(texts, texts.contains("多久能收到钱？"));
        assertTrue(texts, texts.contains("立即估价"));

        ViewGroup tabs = activity.findViewById(R.id.navigationView);
        tabs.getChildAt(1).performClick();
        Screens.settle(500);
        assertFalse("a signed-out user got the order tab",
                activity.getCurrentFragment() instanceof RecycleHomeOrderListFragment);
    }

    @Test
    public void aTabOfATypeWithoutAPageKeepsTheLaterTabsOnTheirOwnPages() {
        UserInfoSaveHelper.saveLoginInfo(RuntimeEnvironment.getApplication(),
                JsonUtils.fromJson("{\"data\":{\"token\":\"T-NEWTAB\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(RuntimeEnvironment.getApplication());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ZLJRouter.getInstance().build("/recycle/home").navigateFrom(from);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        RecycleHomeActivityV2 activity =
                Robolectric.buildActivity(RecycleHomeActivityV2.class, intent).setup().get();
        Screens.settle(3000);
        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("新玩法"));

        ViewGroup tabs = activity.findViewById(R.id.navigationView);
        tabs.getChildAt(2).performClick();
        Screens.settle(500);
        assertTrue("the third tab does not show the user page",
                activity.getCurrentFragment() instanceof RecycleHomeUserFragment);
    }
}
