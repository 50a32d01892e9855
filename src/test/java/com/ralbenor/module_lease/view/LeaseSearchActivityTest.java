package com.ralbenor.module_lease.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.mvp.view.activity.LeaseHomeActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseSearchActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseSearchResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import backend.BackendServer;

/**
 * The lease search, opened from the lease home's search bar: it lists what the backend suggests,
 * and a typed word opens the result page, which lists the goods that the backend finds for it.
 */
@RunWith(AppTestRunner.class)
public class LeaseSearchActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void searchesFromTheHomeAndListsTheGoodsFound() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/lease/home").navigation(app);
        LeaseHomeActivity home = Robolectric.buildActivity(LeaseHomeActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        Screens.settle(3000);
        home.findViewById(R.id.ll_search).performClick();
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(LeaseSearchActivity.class.getName(), intent.getComponent().getClassName());

        LeaseSearchActivity search = Robolectric.buildActivity(LeaseSearchActivity.class, intent).setup().get();
        Screens.settle(2000);
        String texts = Screens.texts(search.getWindow().getDecorView());
        assertTrue(texts, texts.contains("华为 Mate 60"));

        EditText input = search.findViewById(R.id.et_content);
        input.setText("iPhone");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("iPhone", intent.getStringExtra("searchContent"));

        LeaseSearchResultActivity result = Robolectric.buildActivity(LeaseSearchResultActivity.class, intent).setup().get();
        Screens.settle(2000);
        texts = Screens.texts(result.getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone 14 Pro 256G 暗紫色"));
        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream()
                .anyMatch(r -> r.path.equals("/api/search/search_list") && r.body.contains("keyword=iPhone")));
    }

    @Test
    public void listsAGoodsThatComesWithoutAMonthlyPrice() throws IOException {
        // The stand-in answers the search with one goods whose default_month_price is missing.
        BackendServer.start(System.getProperty("backend.host"), 80, searchAnswer("{\"code\": \"1\", \"msg\": \"success\","
                + " \"data\": {\"search_flag\": \"0\", \"has_more_page\": \"0\", \"list\": ["
                + "{\"product_id\": \"101\", \"product_name\": \"iPhone 13 128G 午夜色\", \"img_url\": \"https://img.example/lease/p101.png\","
                + " \"ori_default_month_price\": \"359\", \"jump_url\": \"\", \"tag_list\": []}]}}"));

        LeaseSearchResultActivity result = openResult("iPhone");
        String texts = Screens.texts(result.getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone 13 128G 午夜色"));
    }

    @Test
    public void aLoadMoreAnsweredWithoutDataAsksForTheSamePageAgain() throws IOException {
        String host = System.getProperty("backend.host");
        Path pages = searchAnswer("{\"code\": \"1\", \"msg\": \"success\","
                + " \"data\": {\"search_flag\": \"0\", \"has_more_page\": \"1\", \"list\": ["
                + "{\"product_id\": \"100\", \"product_name\": \"iPhone 14 Pro 256G 暗紫色\", \"img_url\": \"https://img.example/lease/p100.png\","
                + " \"default_month_price\": \"399\", \"ori_default_month_price\": \"459\", \"jump_url\": \"\", \"tag_list\": []}]}}");
        BackendServer.start(host, 80, pages);
        LeaseSearchResultActivity result = openResult("iPhone");
        View refresh = result.findViewById(R.id.trl_refresh);

        // The second page comes back as a success without data.
        BackendServer.start(host, 80, searchAnswer("{\"code\": \"1\", \"msg\": \"success\"}"));
        pullUp(refresh);
        Screens.settle(2000);
        assertTrue(BackendServer.requests().toString(), searchAsked("page=2"));

        // The next pull asks for that page again, not for the one after it.
        BackendServer.start(host, 80, pages);
        BackendServer.clearRequests();
        pullUp(refresh);
        Screens.settle(2000);
        assertTrue(BackendServer.requests().toString(), searchAsked("page=2"));
    }

    private static LeaseSearchResultActivity openResult(String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaseSearchResultActivity.class)
                .putExtra("searchContent", keyword);
        LeaseSearchResultActivity result = Robolectric.buildActivity(LeaseSearchResultActivity.class, intent).setup().get();
        Screens.settle(2000);
        return result;
    }

    /** Drags the list's bottom up past the footer, as a user asking for the next page. */
    private static void pullUp(View refresh) {
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100f, 1000f, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100f, 900f, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100f, 100f, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 100f, 100f, 0));
    }

    private static Path searchAnswer(String json) throws IOException {
        Path data = Files.createTempDirectory("backend");
        Path list = data.resolve("lease.api.example/api/search/search_list.json");
        Files.createDirectories(list.getParent());
        Files.write(list, json.getBytes(StandardCharsets.UTF_8));
        return data;
    }

    private static boolean searchAsked(String param) {
        return BackendServer.requests().stream()
                .anyMatch(r -> r.path.equals("/api/search/search_list") && r.body.contains(param));
    }
}
