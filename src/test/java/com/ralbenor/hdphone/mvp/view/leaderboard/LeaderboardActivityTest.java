package com.ralbenor.hdphone.mvp.view.leaderboard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * The leaderboard, opened by intent with the board type as the app's leaderboard link opens it:
 * the tabs are the backend stand-in's boards, and the price-difference board (`LeaderBoardListFragment`) asks for its rows
 * with the first category and brand of its filter and shows them.
 */
@RunWith(AppTestRunner.class)
public class LeaderboardActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void priceDifferenceBoardShowsItsRowsForTheFirstCategoryAndBrand() {
        Application app = RuntimeEnvironment.getApplication();
        LeaderboardActivity board = Robolectric.buildActivity(LeaderboardActivity.class,
                new Intent(app, LeaderboardActivity.class).putExtra("extra_type", "22")).setup().get();
        Screens.settle(2000);
        Screens.layOut(board.getWindow().getDecorView());
        Screens.settle(2000);
        Screens.layOut(board.getWindow().getDecorView());

        String shown = Screens.texts(board.getWindow().getDecorView());
        assertTrue(shown, shown.contains("差价榜"));
        assertTrue(shown, shown.contains("降价榜"));
        assertTrue(shown, shown.contains("iPhone 12 64G"));
        BackendServer.Request asked = null;
        for (BackendServer.Request request : BackendServer.requests()) {
            if (asked == null && request.path.equals("/api/rnk/diff_price_list")) {
                asked = request;
            }
        }
        assertNotNull(BackendServer.requests().toString(), asked);
        assertTrue(asked.query, asked.query.contains("type_id=101"));
        assertTrue(asked.query, asked.query.contains("brand_id=201"));
    }
}
