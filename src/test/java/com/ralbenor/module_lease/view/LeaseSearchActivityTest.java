package com.ralbenor.module_lease.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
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
}
