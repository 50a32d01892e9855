package com.ralbenor.hdphone.mvp.view.home.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_recycle.view.RecycleMaxPricePhoneActivity;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The home's sell-back popup as its zljgo link (type 79) opens it over a page with the link's
 * data: the guessed phone with its best price and the categories; the phone opens its price page.
 */
@RunWith(AppTestRunner.class)
public class HomeRecycleDialogTest {

    @Before
    public void runStartTasks() {
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theLinkShowsTheGuessedPhoneWhichOpensItsPricePage() {
        Base2Activity page = Robolectric.buildActivity(Base2Activity.class).setup().get();
        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=79&content=" + Uri.encode(
                "{\"phone_info\":{\"model_name\":\"iPhone 12\",\"model_id\":\"M12\",\"brand_id\":\"B1\",\"rec_price\":\"2999\"},"
                        + "\"alert_info\":[{\"title\":\"极速打款\",\"content\":\"验机后立即到账\"}],"
                        + "\"category_info\":[{\"category_id\":\"1\",\"category_name\":\"手机\"}]}"), page);
        Screens.settle(500);

        HomeRecycleDialog dialog = (HomeRecycleDialog) page.getSupportFragmentManager().findFragmentByTag("HomeRecycleDialog");
        String texts = Screens.texts(dialog.getDialog().getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone 12，最高可卖") && texts.contains("2999") && texts.contains("极速打款"));

        dialog.getDialog().findViewById(R.id.ll_container).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(RecycleMaxPricePhoneActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("M12", opened.getStringExtra("extra_model_id"));
    }
}
