package com.lanmetra.module_repair.view.search;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanmetra.module_repair.R;
import com.lanmetra.module_repair.common.RepairHelper;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The repair search as the repair pages open it: the hot models come from the backend stand-in,
 * a typed keyword shows the backend's matching models, and clearing the box brings back the hot
 * models.
 */
@RunWith(AppTestRunner.class)
public class RepairSearchActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    private static String shown(RepairSearchActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Screens.settle(200);
        return Screens.texts(activity.findViewById(R.id.fl_fragment_container));
    }

    @Test
    public void showsHotModelsThenTheKeywordsMatches() {
        Application app = RuntimeEnvironment.getApplication();
        RepairHelper.INSTANCE.openSearch(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        RepairSearchActivity activity = Robolectric.buildActivity(RepairSearchActivity.class, intent).setup().get();
        Screens.settle(1500);
        String hot = shown(activity);
        assertTrue(hot, hot.contains("华为 Mate 40"));

        EditText box = activity.findViewById(R.id.et_search);
        box.setText("iPhone");
        Screens.settle(1500);
        String found = shown(activity);
        assertTrue(found, found.contains("iPhone 12 Pro") && !found.contains("华为 Mate 40"));

        box.setText("");
        Screens.settle(500);
        String back = shown(activity);
        assertTrue(back, back.contains("华为 Mate 40") && !back.contains("iPhone 12 Pro"));
    }
}
