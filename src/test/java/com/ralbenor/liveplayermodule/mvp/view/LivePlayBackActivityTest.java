package com.ralbenor.liveplayermodule.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.ralbenor.hdphone.mvp.utils.zljgo.ZLJGoLiveGroup;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * The replay page, opened as the app's zljgo link for a replay opens it (its route with the
 * video id): the replay's detail from the backend stand-in shows its host and viewers.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LivePlayBackActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheReplayFromItsDetail() {
        Application app = RuntimeEnvironment.getApplication();
        new ZLJGoLiveGroup.RouteCaseLivePlayBack().routeByUrl(app, "{\"videoId\":\"7002\",\"fromAnchor\":0}");
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        LivePlayBackActivity page = Robolectric.buildActivity(LivePlayBackActivity.class, intent).setup().get();
        Screens.settle(2500);

        BackendServer.Request detail = null;
        for (BackendServer.Request request : BackendServer.requests()) {
            if (request.path.equals("/live/play/playback/detail")) {
                detail = request;
            }
        }
        assertNotNull(BackendServer.requests().toString(), detail);
        assertEquals("activity.api.example", detail.host);
        assertTrue(detail.query, detail.query.contains("video_id=7002"));
        View root = page.getWindow().getDecorView();
        String shown = Screens.texts(root);
        assertTrue(Screens.tree(root), shown.contains("小李验机"));
        assertTrue(shown, shown.contains("5120人观看"));
    }
}
