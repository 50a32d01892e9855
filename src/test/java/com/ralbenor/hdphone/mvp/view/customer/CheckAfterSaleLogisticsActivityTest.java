package com.ralbenor.hdphone.mvp.view.customer;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * An after-sale's parcel track, opened with its after-sale id as the route link 113 does, from the
 * backend stand-in.
 */
@RunWith(AppTestRunner.class)
public class CheckAfterSaleLogisticsActivityTest {

    @Before
    public void mockOn() {
        new MMKVTask().run();
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void showsTheTrackOfTheAfterSale() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, CheckAfterSaleLogisticsActivity.class).putExtra("afterId", "A2001");
        CheckAfterSaleLogisticsActivity activity = Robolectric.buildActivity(CheckAfterSaleLogisticsActivity.class, intent).setup().get();
        Screens.settle(1500);

        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("已签收") && texts.contains("快件已从深圳发出"));
    }
}
