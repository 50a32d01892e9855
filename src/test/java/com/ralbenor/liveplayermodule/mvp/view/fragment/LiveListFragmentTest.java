package com.ralbenor.liveplayermodule.mvp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.liveplayermodule.mvp.view.LivePlayBackActivity;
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
 * One channel's live rooms, shown by the app's fragment entrance page with the channel (nothing in
 * the first commit holds this list): it asks the backend stand-in for the channel's rooms and
 * shows each room's title and host.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LiveListFragmentTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheChannelsRooms() {
        BackendServer.clearRequests();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JumpingEntrancePublicActivity.class)
                .putExtra("jumping_intent_target", LiveListFragment.class.getName())
                .putExtra("jumping_intent_ignore_login", true)
                .putExtra("liveChannel", "2")
                .putExtra("channelName", "苹果专场");
        JumpingEntrancePublicActivity page = Robolectric.buildActivity(JumpingEntrancePublicActivity.class, intent)
                .setup().get();
        Screens.settleUntil(() -> Screens.texts(page.getWindow().getDecorView()).contains("小李验机"), 5000);

        BackendServer.Request rooms = null;
        for (BackendServer.Request request : BackendServer.requests()) {
            if (request.path.equals("/live/play/video/list_by_tag")) {
                rooms = request;
            }
        }
        assertNotNull(BackendServer.requests().toString(), rooms);
        assertEquals("activity.api.example", rooms.host);
        assertTrue(rooms.query, rooms.query.contains("channel_id=2"));
        String shown = Screens.texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("二手旗舰机专场") && shown.contains("小李验机"));
    }

    @Test
    public void aRoomWithoutAnAnchorOpensItsReplay() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JumpingEntrancePublicActivity.class)
                .putExtra("jumping_intent_target", LiveListFragment.class.getName())
                .putExtra("jumping_intent_ignore_login", true)
                .putExtra("liveChannel", "77")
                .putExtra("channelName", "回放专场");
        JumpingEntrancePublicActivity page = Robolectric.buildActivity(JumpingEntrancePublicActivity.class, intent)
                .setup().get();
        // the stand-in's room for channel 77 is a replay with no anchor
        Screens.settleUntil(() -> Screens.texts(page.getWindow().getDecorView()).contains("无主播回放专场"), 5000);

        View room = Screens.withText(page.getWindow().getDecorView(), "无主播回放专场");
        assertNotNull(Screens.texts(page.getWindow().getDecorView()), room);
        while (!(room.getParent() instanceof RecyclerView)) {
            room = (View) room.getParent();
        }
        room.performClick();
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertNotNull("the replay did not open", next);
        assertEquals(LivePlayBackActivity.class.getName(), next.getComponent().getClassName());
    }
}
