package com.ralbenor.module_content.mvp.view.minepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_content.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * A user's content page opens its fans (FansActivity) and its follows (AttentionActivity) from
 * the counts in its head; each lists what the backend stand-in gives for that list (the follows
 * page: the people and, on its second tab, the topics).
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FansAndAttentionActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void theHeadsCountsOpenTheFansAndTheFollows() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MineContentPageActivity.class).putExtra("user_id", "9001");
        MineContentPageActivity page = Robolectric.buildActivity(MineContentPageActivity.class, intent).setup().get();
        Screens.settleUntil(() -> Screens.texts(page.getWindow().getDecorView()).contains("二手机达人"), 5000);

        page.findViewById(R.id.fans_rl).performClick();
        Screens.settle(300);
        Intent fans = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(FansActivity.class.getName(), fans.getComponent().getClassName());
        FansActivity fansPage = Robolectric.buildActivity(FansActivity.class, fans).setup().get();
        Screens.settleUntil(() -> Screens.texts(fansPage.getWindow().getDecorView()).contains("验机小能手"), 5000);
        String shown = Screens.texts(fansPage.getWindow().getDecorView());
        assertTrue(shown, shown.contains("验机小能手"));

        page.findViewById(R.id.attention_rl).performClick();
        Screens.settle(300);
        Intent follows = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(AttentionActivity.class.getName(), follows.getComponent().getClassName());
        AttentionActivity followsPage = Robolectric.buildActivity(AttentionActivity.class, follows).setup().get();
        Screens.settleUntil(() -> Screens.texts(followsPage.getWindow().getDecorView()).contains("#二手机选购"), 5000);
        shown = Screens.texts(followsPage.getWindow().getDecorView());
        assertTrue(shown, shown.contains("关注的人") && shown.contains("回收老王"));
        assertTrue(shown, shown.contains("关注的话题") && shown.contains("#二手机选购"));
    }

    @Test
    public void aFanNotFollowedBackShowsTheFollowLabelRightOfItsPlus() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FansActivity.class).putExtra("user_id", "9001");
        FansActivity fansPage = Robolectric.buildActivity(FansActivity.class, intent).setup().get();
        Screens.settleUntil(() -> Screens.texts(fansPage.getWindow().getDecorView()).contains("验机小能手"), 5000);
        Screens.settle(300);

        View plus = fansPage.findViewById(R.id.fans_addattentioniv);
        View label = fansPage.findViewById(R.id.fans_addattentiontv);
        assertTrue("label left " + label.getLeft() + ", plus right " + plus.getRight(),
                label.getLeft() >= plus.getRight());
    }
}
