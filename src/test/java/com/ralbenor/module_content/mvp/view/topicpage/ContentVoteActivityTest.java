package com.ralbenor.module_content.mvp.view.topicpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

import java.time.Duration;

import backend.BackendServer;

/**
 * The topic vote list, opened as its route opens it: it asks the backend stand-in for the first
 * page of votes and shows each vote's title and turnout; a vote tapped without being signed in is
 * not sent.
 */
@RunWith(AppTestRunner.class)
// A window tall enough for both vote rows of the list.
@Config(qualifiers = "h2000dp")
public class ContentVoteActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheVotesAndAsksForLoginBeforeAVote() {
        Application app = RuntimeEnvironment.getApplication();
        ContentVoteActivity page = Robolectric.buildActivity(ContentVoteActivity.class,
                new Intent(app, ContentVoteActivity.class)).setup().get();
        // The list loads from the refresh layout's automatic pull, which starts after a delay and
        // an animation: let the clock run past them, then wait for the answer.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Screens.settle(2000);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View root = page.getWindow().getDecorView();
        String shown = Screens.texts(Screens.layOut(root));
        BackendServer.Request list = Screens.asked("/api/vote/list");
        assertNotNull(BackendServer.requests().toString(), list);
        assertEquals("content.api.example", list.host);
        assertTrue(list.query, list.query.contains("page=1"));
        assertTrue(shown, shown.contains("二手iPhone值得买吗"));
        assertTrue(shown, shown.contains("1280人参与"));
        assertTrue(shown, shown.contains("折叠屏会成为主流吗"));

        RecyclerView votes = page.findViewById(R.id.navigation_rlview);
        votes.getChildAt(0).findViewById(R.id.vote_blue).performClick();
        Screens.settle(500);
        assertNull(Screens.asked("/api/vote/vote_option"));
    }
}
