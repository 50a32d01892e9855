package com.ralbenor.hdphone.mvp.view.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralbenor.hdphone.R;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/**
 * The leaderboard, opened by intent with the board type as the app's leaderboard link opens it:
 * the tabs are the backend stand-in's boards, and the price-difference board (`LeaderBoardListFragment`) asks for its rows
 * with the first category and brand of its filter and shows them; a board of a type the app does not know
 * (the answer's 新品榜) gets no tab.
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

    /** The second page fails: the footer offers a retry, and the retry asks for the second page again. */
    @Test
    public void aFailedPageOffersRetryAndAsksForThatPageAgain() {
        Application app = RuntimeEnvironment.getApplication();
        LeaderboardActivity board = Robolectric.buildActivity(LeaderboardActivity.class,
                new Intent(app, LeaderboardActivity.class).putExtra("extra_type", "22")).setup().get();
        View window = board.getWindow().getDecorView();
        Screens.settleUntil(() -> Screens.withText(Screens.layOut(window), "iPhone 12 mini 128G") != null, 8000);
        View row = Screens.withText(window, "iPhone 12 mini 128G");
        while (!(row instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.settleUntil(() -> failFooter(list) != null, 8000);
        assertNotNull(pagesAsked() + "\n" + Screens.tree(list), failFooter(list));

        ((View) failFooter(list).getParent()).performClick();
        Screens.settleUntil(() -> Screens.layOut(window) != null && pagesAsked().size() > 2, 8000);
        List<String> pages = pagesAsked();
        assertEquals(Arrays.asList("page=2", "page=2"), pages.subList(pages.size() - 2, pages.size()));
    }

    private static View failFooter(RecyclerView list) {
        Screens.layOut(list.getRootView());
        View fail = list.findViewById(R.id.load_more_load_fail_view);
        return fail != null && fail.isShown() ? fail : null;
    }

    private static List<String> pagesAsked() {
        List<String> pages = new ArrayList<>();
        for (BackendServer.Request request : BackendServer.requests()) {
            if (request.path.equals("/api/rnk/diff_price_list")) {
                pages.add(request.query.replaceAll(".*\\b(page=[0-9]+).*", "$1"));
            }
        }
        return pages;
    }

    @Test
    public void aBoardOfAnUnknownTypeShiftsNoTabTitleNorTheChosenTab() {
        Application app = RuntimeEnvironment.getApplication();
        LeaderboardActivity board = Robolectric.buildActivity(LeaderboardActivity.class,
                new Intent(app, LeaderboardActivity.class).putExtra("extra_type", "24")).setup().get();
        Screens.settle(2000);

        TabLayout tabs = board.findViewById(R.id.tab_layout);
        TabLayout.Tab chosen = tabs.getTabAt(tabs.getSelectedTabPosition());
        assertEquals("24", chosen.getTag());
        assertEquals("降价榜", ((TextView) chosen.getCustomView().findViewById(R.id.tv_tab_item_title)).getText().toString());
    }
}
