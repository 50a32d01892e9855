package com.ralbenor.liveplayermodule.mvp.view.popup;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;

import backend.BackendServer;

/**
 * The live room's "find it for me" filter: the brand sheet lists the backend's types, brands and
 * models; a model picked opens the condition sheet, which asks for that model's attributes and
 * shows the price ranges.
 */
@RunWith(AppTestRunner.class)
public class FilteHelperHolderTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void aPickedModelOpensItsConditions() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FilteHelperHolder.showBrandDialog(host.getSupportFragmentManager());
        settle();
        Fragment brands = host.getSupportFragmentManager().findFragmentByTag("showNotifyBrandPopup");
        assertNotNull("no brand sheet", brands);
        String texts = Screens.texts(brands.requireView());
        assertTrue(texts, texts.contains("手机") && texts.contains("平板") && texts.contains("苹果"));
        boolean asked = false;
        for (BackendServer.Request r : BackendServer.requests()) {
            asked |= r.path.equals("/api/product/filter_model") && String.valueOf(r.query).contains("source=live");
        }
        assertTrue("the live brands were not asked for", asked);

        View model = rowWithText(brands.requireView(), "iPhone 13");
        assertNotNull(texts, model);
        model.performClick();
        settle();
        Fragment conditions = brands.getChildFragmentManager().findFragmentByTag("showConditions");
        if (conditions == null) {
            conditions = host.getSupportFragmentManager().findFragmentByTag("showConditions");
        }
        assertNotNull("no condition sheet", conditions);
        texts = Screens.texts(conditions.requireView());
        assertTrue(texts, texts.contains("iPhone 13") && texts.contains("1000元以下"));
        boolean attributes = false;
        for (BackendServer.Request r : BackendServer.requests()) {
            attributes |= r.path.equals("/api/product/filter_attr") && String.valueOf(r.query).contains("1001");
        }
        assertTrue("the model's attributes were not asked for", attributes);
    }

    private static void settle() {
        Screens.settle(2000);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The list row (a RecyclerView's child) that shows the text. */
    private static View rowWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            return row.getParent() instanceof RecyclerView ? row : null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = rowWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
