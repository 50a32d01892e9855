package com.ralbenor.hdphone.mvp.view.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.platformsdk.util.ComExtKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/**
 * The product search, opened through its route as the home search bar opens it: it shows the
 * backend stand-in's hot words, hot list and recycle words; searching with an empty field asks nothing, a word
 * searched is asked for its page and kept among the past words.
 * Native graphics: the tab titles set their font on every layout of the navigator, and only the
 * real Typeface cache hands back the same face (the legacy shadow makes a new one each time, so
 * the layout never settles).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductSearchActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsHotWordsAndSearchesOnlyAWordTyped() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/shopping/product/search/filter").navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        ProductSearchActivity page = Robolectric.buildActivity(ProductSearchActivity.class, intent).setup().get();
        Screens.settle(2000);

        View root = page.getWindow().getDecorView();
        String shown = Screens.texts(Screens.layOut(root));
        assertTrue(shown, shown.contains("iPhone 13"));
        assertTrue(shown, shown.contains("华为 Mate 40"));
        assertTrue(shown, shown.contains("iPhone 12 回收"));
        // The hot list below the words, in the page's hot fragment (ProductHotFragment).
        assertTrue(shown, shown.contains("搜索热榜"));
        assertTrue(shown, shown.contains("iPhone 13 Pro 256G"));
        assertNotNull(BackendServer.requests().toString(), Screens.asked("/zzopen/zljmall/searchFind"));

        EditText field = page.findViewById(R.id.et_search);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.settle(500);
        assertNull(Screens.asked("/zzopen/zljmall/searchWordJumpUrl"));

        field.setText("iPhone");
        Screens.settle(500);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.settle(1500);
        BackendServer.Request search = null;
        for (BackendServer.Request request : BackendServer.requests()) {
            if (request.path.equals("/zzopen/zljmall/searchWordJumpUrl") && request.query.contains("searchKinds=")) {
                search = request;
            }
        }
        assertNotNull(BackendServer.requests().toString(), search);
        assertTrue(search.query, search.query.contains("keyword=iPhone"));

        // The word is kept among the past words that the page shows when it opens again.
        ProductSearchActivity again = Robolectric.buildActivity(ProductSearchActivity.class, intent).setup().get();
        Screens.settle(1000);
        Screens.layOut(again.getWindow().getDecorView());
        assertEquals("iPhone\n", Screens.texts(again.findViewById(R.id.history_flow_layout)));
    }

    @Test
    public void aSuggestionWithoutASearchWordShowsItsWordPlain() {
        // The suggestion list highlights the search word in each suggestion; a null word leaves
        // the suggestion as it is.
        TextView word = new TextView(RuntimeEnvironment.getApplication());
        ComExtKt.highlightMatches(word, "iPhone 13", null, Color.RED, true, true);
        assertEquals("iPhone 13", word.getText().toString());
    }
}
