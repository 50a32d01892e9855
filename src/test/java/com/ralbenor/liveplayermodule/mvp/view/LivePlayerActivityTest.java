package com.ralbenor.liveplayermodule.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import backend.BackendServer;

/**
 * A live room, opened by its route with the room's video id as the live lists open it: the room's
 * detail from the backend stand-in shows the host on the room's page. The choreographer is paused
 * (frames only as the test advances the clock): the room's hearts keep animating.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LivePlayerActivityTest {

    @Before
    public void pastTheSplash() {
        ShadowChoreographer.setPaused(true);
        Splash.agreed();
    }

    @After
    public void choreographerRuns() {
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void showsTheRoomFromItsDetail() {
        Application app = RuntimeEnvironment.getApplication();
        ZLJRouter.getInstance().build("/live/player").withString("extra_video_id", "7001").navigateFrom(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        LivePlayerActivity page = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup().get();
        Screens.settle(2000);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.settle(1500);

        BackendServer.Request detail = null;
        for (BackendServer.Request request : BackendServer.requests()) {
            if (request.path.equals("/live/play/detail")) {
                detail = request;
            }
        }
        assertNotNull(BackendServer.requests().toString(), detail);
        assertEquals("activity.api.example", detail.host);
        assertTrue(detail.query, detail.query.contains("video_id=7001"));
        // The paused choreographer lays nothing out by itself: lay the room's pages out, let the
        // bound room's detail reach its page, and lay it out again.
        View root = page.getWindow().getDecorView();
        layOut(root);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.settle(1000);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layOut(root);
        String shown = Screens.texts(root);
        assertTrue(Screens.tree(root), shown.contains("小李验机"));
    }

    @Test
    public void showsTheRoomWhoseDetailHasNoVideoData() {
        Application app = RuntimeEnvironment.getApplication();
        ZLJRouter.getInstance().build("/live/player").withString("extra_video_id", "7005").navigateFrom(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        LivePlayerActivity page = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup().get();
        Screens.settle(2000);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.settle(1500);
        View root = page.getWindow().getDecorView();
        layOut(root);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.settle(1000);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layOut(root);
        String shown = Screens.texts(root);
        assertTrue("a detail without video data shows no room: " + Screens.tree(root), shown.contains("小李验机"));
    }

    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2000);
    }
}
