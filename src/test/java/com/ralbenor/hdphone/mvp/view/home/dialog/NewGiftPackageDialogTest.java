package com.ralbenor.hdphone.mvp.view.home.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.home.NewSortActivity;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralsavex.zpm.ZPMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * The gift pack as the home's red-packet link (type 131) opens it: the pack drawn from the backend
 * stand-in shows its coupons, and its picture opens the pack's link.
 */
@RunWith(AppTestRunner.class)
public class NewGiftPackageDialogTest {

    @Before
    public void runStartTasks() {
        new RouterTask().run();
        new MMKVTask().run();
        // The tracking framework, as the start's Lego task starts it.
        ZPMManager.INSTANCE.init(RuntimeEnvironment.getApplication(), false, null);
        ARouter.init(RuntimeEnvironment.getApplication());
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void theRedPacketLinkDrawsThePackAndShowsItsCoupons() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=131&content="
                + Uri.encode("{\"bag_id\":\"7\",\"page_source\":\"home\"}"), page);
        Screens.settleUntil(() -> page.getSupportFragmentManager().findFragmentByTag("NewGiftPackageDialog") != null, 5000);

        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/api/bonus/draw_bag")
                && r.query.contains("bag_id=7")));
        NewGiftPackageDialog dialog = (NewGiftPackageDialog) page.getSupportFragmentManager().findFragmentByTag("NewGiftPackageDialog");
        String texts = Screens.texts(dialog.getDialog().getWindow().getDecorView());
        assertTrue(texts, texts.contains("满100减20"));

        // The picture's hot area, the button drawn on it (a band at four fifths of its height).
        View image = dialog.getDialog().findViewById(R.id.iv_image);
        float x = image.getWidth() / 2f, y = image.getHeight() * 0.83f;
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(NewSortActivity.class.getName(), opened.getComponent().getClassName());
    }
}
