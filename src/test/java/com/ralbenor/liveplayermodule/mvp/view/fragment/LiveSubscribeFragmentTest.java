package com.ralbenor.liveplayermodule.mvp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.mvp.view.RecommendHostActivity;
import com.ralsavex.base.page.JumpingEntrancePublicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * The followed hosts' rooms, shown by the app's fragment entrance page (nothing in the first
 * commit holds this list): the rooms from the backend stand-in, then, on the last page, the "more
 * hosts" row, which opens the recommended hosts' page with the hosts from the stand-in.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LiveSubscribeFragmentTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsFollowedRoomsAndOpensTheRecommendedHosts() {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer.clearRequests();
        Intent intent = new Intent(app, JumpingEntrancePublicActivity.class)
                .putExtra("jumping_intent_target", LiveSubscribeFragment.class.getName())
                .putExtra("jumping_intent_ignore_login", true)
                .putExtra("liveChannel", "0")
                .putExtra("channelName", "关注");
        JumpingEntrancePublicActivity page = Robolectric.buildActivity(JumpingEntrancePublicActivity.class, intent)
                .setup().get();
        Screens.settleUntil(() -> page.<ViewGroup>findViewById(R.id.rlFootContainer).getChildCount() > 0, 5000);

        String shown = Screens.texts(page.getWindow().getDecorView());
        assertTrue(BackendServer.requests().toString(), shown.contains("安卓机验机专场") && shown.contains("阿杰说机"));
        ViewGroup moreHosts = page.findViewById(R.id.rlFootContainer);
        assertEquals(1, moreHosts.getChildCount());
        moreHosts.getChildAt(0).performClick();
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(RecommendHostActivity.class.getName(), next.getComponent().getClassName());

        RecommendHostActivity hosts = Robolectric.buildActivity(RecommendHostActivity.class, next).setup().get();
        Screens.settleUntil(() -> Screens.texts(hosts.getWindow().getDecorView()).contains("回收小王"), 5000);
        shown = Screens.texts(hosts.getWindow().getDecorView());
        assertTrue(shown, shown.contains("小李验机") && shown.contains("回收小王"));
    }
}
