package com.ralbenor.module_content.mvp.view.search.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The content search results ("/content/searchresult") as the content search ("/content/search")
 * opens them: the backend answers a searched word with its results link (zljgo type 151), which
 * opens the results page for that word with the backend's articles.
 */
@RunWith(AppTestRunner.class)
public class SearchContentResultActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void searchedWordOpensItsResults() {
        Application app = RuntimeEnvironment.getApplication();
        ZLJRouter.getInstance().build("/content/search").navigateFrom(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        SearchContentActivity search = Robolectric.buildActivity(SearchContentActivity.class, intent).setup().get();
        Screens.settle(1000);

        EditText field = search.findViewById(R.id.et_search);
        field.setText("Mate60");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.settleUntil(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null, 5000);
        assertTrue(Screens.asked("/api/article/search/keyword/jump_url").query.startsWith("keyword=Mate60&"));
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the results link opens nothing", opened);
        assertEquals(SearchContentResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Mate60", opened.getStringExtra("extra_search_word"));

        SearchContentResultActivity results = Robolectric.buildActivity(SearchContentResultActivity.class, opened).setup().get();
        View root = results.getWindow().getDecorView();
        Screens.settleUntil(() -> Screens.texts(Screens.layOut(root)).contains("Mate60 Pro 验机要点"), 8000);

        assertTrue(Screens.asked("/api/article/search/res").query.contains("keyword=Mate60"));
        assertEquals("Mate60", ((TextView) results.findViewById(R.id.et_search)).getText().toString());
        String texts = Screens.texts(root);
        assertTrue(texts, texts.contains("Mate60 二手入手指南") && texts.contains("机圈老张")
                && texts.contains("Mate60 Pro 验机要点"));
    }
}
