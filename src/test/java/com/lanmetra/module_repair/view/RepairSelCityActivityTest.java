package com.lanmetra.module_repair.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmetra.module_repair.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;

/**
 * The repair select city page, opened as the repair home opens it (by intent with the located
 * city): it shows the open cities from the repair backend; the located city that the backend
 * does not serve gets the feedback entry; a city tapped goes back to the home as the choice.
 */
@RunWith(AppTestRunner.class)
public class RepairSelCityActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheOpenCitiesAndReturnsTheOneTapped() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, RepairSelCityActivity.class)
                .putExtra("extra_repair_loc_city", "东莞");
        RepairSelCityActivity activity =
                Robolectric.buildActivity(RepairSelCityActivity.class, intent).setup().get();
        Screens.settle(3000);
        Screens.layOut(activity.getWindow().getDecorView());

        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("东莞") && texts.contains("深圳") && texts.contains("北京"));
        // The backend does not serve the located city: the feedback entry shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_loc_feedback).getVisibility());
        boolean verified = false;
        for (BackendServer.Request r : BackendServer.requests()) {
            verified |= "/v1/user/verify_all_city".equals(r.path) && String.valueOf(r.body).contains("city_name");
        }
        assertTrue(BackendServer.requests().toString(), verified);

        RecyclerView cities = activity.findViewById(R.id.rv_city);
        View beijing = cities.getLayoutManager().findViewByPosition(1);
        assertNotNull(beijing);
        beijing.performClick();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("北京", shadow.getResultIntent().getStringExtra("extra_repair_sel_city"));
    }
}
