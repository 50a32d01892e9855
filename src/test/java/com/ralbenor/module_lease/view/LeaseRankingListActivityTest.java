package com.ralbenor.module_lease.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseHomeResponse;
import com.ralbenor.module_lease.mvp.view.activity.LeaseRankingListActivity;
import com.ralbenor.module_lease.mvp.view.fragment.LeaseRankingListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import backend.BackendServer;

/**
 * The ranking page as the lease home's "查看更多" opens it (the home's ranking tabs as
 * "rankingTabDataList"): the first tab's board comes from the backend and its rows are listed.
 */
@RunWith(AppTestRunner.class)
public class LeaseRankingListActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void listsTheFirstTabsBoardFromTheBackend() {
        ArrayList<LeaseHomeResponse.RankingTab> tabs = new Gson().fromJson(
                "[{\"type\":\"1\",\"title\":\"热租榜\",\"select_color\":\"#FF2600\",\"unselect_color\":\"#333333\"},"
                        + "{\"type\":\"2\",\"title\":\"新品榜\",\"select_color\":\"#FF2600\",\"unselect_color\":\"#333333\"}]",
                new TypeToken<ArrayList<LeaseHomeResponse.RankingTab>>() { }.getType());
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("rankingTabDataList", tabs);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaseRankingListActivity.class).putExtras(extras);
        LeaseRankingListActivity page = Robolectric.buildActivity(LeaseRankingListActivity.class, intent).setup().get();
        Screens.settle(3000);

        assertTrue("the board was not asked for", BackendServer.requests().stream()
                .anyMatch(r -> r.path.equals("/api/home/board_list") && r.query != null && r.query.contains("type=1")));
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("热租榜") && texts.contains("iPhone 14 Pro 256G 暗紫色")
                && texts.contains("iPhone 13 128G 午夜色"));
    }

    @Test
    public void aSecondLoadShowsTheBoardOnce() {
        LeaseRankingListActivity page = open();
        LeaseRankingListFragment board = (LeaseRankingListFragment) page.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof LeaseRankingListFragment).findFirst().get();
        RecyclerView list = board.requireView().findViewById(R.id.recyclerView);
        ViewFlipper ticker = board.requireView().findViewById(R.id.viewFlipper);
        assertEquals(2, list.getAdapter().getItemCount());

        // As the retry button does: the same board is asked for again and answered again.
        board.onLazyLoad();
        Screens.settle(3000);

        assertEquals("the rows were added again", 2, list.getAdapter().getItemCount());
        assertEquals("the order messages were added again", 1, ticker.getChildCount());
    }

    private LeaseRankingListActivity open() {
        ArrayList<LeaseHomeResponse.RankingTab> tabs = new Gson().fromJson(
                "[{\"type\":\"1\",\"title\":\"热租榜\",\"select_color\":\"#FF2600\",\"unselect_color\":\"#333333\"},"
                        + "{\"type\":\"2\",\"title\":\"新品榜\",\"select_color\":\"#FF2600\",\"unselect_color\":\"#333333\"}]",
                new TypeToken<ArrayList<LeaseHomeResponse.RankingTab>>() { }.getType());
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("rankingTabDataList", tabs);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaseRankingListActivity.class).putExtras(extras);
        LeaseRankingListActivity page = Robolectric.buildActivity(LeaseRankingListActivity.class, intent).setup().get();
        Screens.settle(3000);
        return page;
    }
}
