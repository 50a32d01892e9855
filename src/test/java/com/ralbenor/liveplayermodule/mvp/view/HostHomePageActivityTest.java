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
 * The host's page, opened as the app's zljgo link for a host opens it (its route with the host's
 * id): the host's head and shows from the backend stand-in, asked together.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HostHomePageActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheHostAndTheirShows() {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer.clearRequests();
        new ZLJGoLiveGroup.RouteCaseLiveAnchorHome().routeByUrl(app, "{\"anchorId\":\"301\"}");
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        HostHomePageActivity page = Robolectric.buildActivity(HostHomePageActivity.class, intent).setup().get();
        Screens.settle(2500);

        int asked = 0;
        for (BackendServer.Request request : BackendServer.requests()) {
            if (request.path.startsWith("/live/play/anchor/")) {
                assertEquals("activity.api.example", request.host);
                assertTrue(request.query, request.query.contains("anchor_id=301"));
                asked++;
            }
        }
        assertEquals(BackendServer.requests().toString(), 2, asked);
        View root = page.getWindow().getDecorView();
        String shown = Screens.texts(root);
        assertTrue(Screens.tree(root), shown.contains("小李验机"));
        assertTrue(shown, shown.contains("昨晚的验机回放"));
    }
}
