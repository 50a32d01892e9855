package com.ralbenor.module_content.mvp.view.search.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_content.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * The content search, opened by intent as the search results page opens it: it shows the backend
 * stand-in's recommended words; searching with an empty field asks nothing, a word searched is
 * asked for its page and kept among the past words.
 */
@RunWith(AppTestRunner.class)
public class SearchContentActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsRecommendedWordsAndSearchesOnlyAWordTyped() {
        Application app = RuntimeEnvironment.getApplication();
        SearchContentActivity page = Robolectric.buildActivity(SearchContentActivity.class,
                new Intent(app, SearchContentActivity.class)).setup().get();
        Screens.settle(2000);

        View root = page.getWindow().getDecorView();
        String shown = Screens.texts(Screens.layOut(root));
        assertTrue(shown, shown.contains("iPhone 15 评测"));
        assertTrue(shown, shown.contains("二手机验机"));
        BackendServer.Request recommend = Screens.asked("/api/article/search/rec");
        assertNotNull(BackendServer.requests().toString(), recommend);
        assertEquals("content.api.example", recommend.host);
        assertTrue(shown, !shown.contains("历史搜索"));

        EditText field = page.findViewById(R.id.et_search);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.settle(500);
        assertEquals(null, Screens.asked("/api/article/search/keyword/jump_url"));

        field.setText("iPhone");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.settle(1500);
        BackendServer.Request search = Screens.asked("/api/article/search/keyword/jump_url");
        assertNotNull(BackendServer.requests().toString(), search);
        assertTrue(search.query, search.query.startsWith("keyword=iPhone&"));
        Screens.layOut(root);
        assertEquals("iPhone\n", Screens.texts(page.findViewById(R.id.flex_history)));
    }
}
