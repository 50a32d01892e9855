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
 * The live home, opened as the app's zljgo link for it opens it (its route): its channels from the
 * backend stand-in become its tabs, and the first channel lists its rooms.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LiveHomeActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheChannelsAndTheirRooms() {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer.clearRequests();
        new ZLJGoLiveGroup.RouteCaseLiveHome().routeByUrl(app, null);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        LiveHomeActivity page = Robolectric.buildActivity(LiveHomeActivity.class, intent).setup().get();
        Screens.settle(3000);

        BackendServer.Request channels = null;
        for (BackendServer.Request request : BackendServer.requests()) {
            if (request.path.equals("/live/play/channel/list")) {
                channels = request;
            }
        }
        assertNotNull(BackendServer.requests().toString(), channels);
        assertEquals("activity.api.example", channels.host);
        View root = page.getWindow().getDecorView();
        String shown = Screens.texts(root);
        assertTrue(Screens.tree(root), shown.contains("精选直播"));
        assertTrue(shown, shown.contains("苹果专场"));
        assertTrue(shown, shown.contains("二手旗舰机专场"));
    }
}
