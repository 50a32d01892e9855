package com.ralbenor.module_recycle.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_recycle.view.home.RecHisotryEvaListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.BackendServer;

/**
 * The evaluation history (`/recycle/eva_history`, opened by the zljgo rec group): each model the
 * backend lists is a card with its price, tip and progress footer, and the list ends with the
 * server's no-more line.
 */
@RunWith(AppTestRunner.class)
public class RecHisotryEvaListActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void listsTheEvaluatedModelsFromTheBackend() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/recycle/eva_history").navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        RecHisotryEvaListActivity activity =
                Robolectric.buildActivity(RecHisotryEvaListActivity.class, intent).setup().get();
        Screens.settle(3000);

        boolean asked = false;
        for (BackendServer.Request r : BackendServer.requests()) {
            if (r.path.equals("/evaluate/history_eva_list") && r.query.contains("page=1")) asked = true;
        }
        assertTrue("the history was not asked for", asked);
        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone 13 128G"));
        assertTrue(texts, texts.contains("¥2300"));
        assertTrue(texts, texts.contains("领取加价"));
        assertTrue(texts, texts.contains("没有更多了"));
    }
}
