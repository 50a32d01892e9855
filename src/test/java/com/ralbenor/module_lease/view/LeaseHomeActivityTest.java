package com.ralbenor.module_lease.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_lease.mvp.view.activity.LeaseHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.BackendServer;

/**
 * The lease home as the program opens it ("/lease/home"): its home tab asks the backend for the
 * home page and puts the first of the rent ranking in the search bar.
 */
@RunWith(AppTestRunner.class)
public class LeaseHomeActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void opensByItsRouteWithTheHomeFromTheBackend() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/lease/home").navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        LeaseHomeActivity page = Robolectric.buildActivity(LeaseHomeActivity.class, intent).setup().get();
        Screens.settle(3000);

        assertTrue("the home was not asked for", BackendServer.requests().stream()
                .anyMatch(r -> r.path.equals("/api/home/new_index")));
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone 14 Pro 256G 暗紫色"));
    }
}
