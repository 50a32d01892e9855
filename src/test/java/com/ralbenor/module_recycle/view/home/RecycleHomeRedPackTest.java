package com.ralbenor.module_recycle.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_recycle.R;
import com.ralbenor.platformsdk.components.module_recycle.EvaModelInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * The recycle home's new-user red pack: a signed-in user's model quote asks the backend for the
 * red pack, its dialog shows, and taking it opens the pack's page.
 */
@RunWith(AppTestRunner.class)
public class RecycleHomeRedPackTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @After
    public void signOut() {
        UserInfoSaveHelper.saveLoginInfo(RuntimeEnvironment.getApplication(), new LoginInfoBean());
    }

    @Test
    public void takingTheRedPackOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ZLJRouter.getInstance().build("/recycle/home").navigateFrom(from);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        RecycleHomeActivityV2 activity =
                Robolectric.buildActivity(RecycleHomeActivityV2.class, intent).setup().get();
        Screens.settleUntil(() -> activity.getCurrentFragment() instanceof RecycleHomeFragmentV3, 8000);

        RecycleHomeFragmentV3 home = (RecycleHomeFragmentV3) activity.getCurrentFragment();
        home.onModelEvaluateClick(new EvaModelInfo());
        Screens.settleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 8000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no red pack dialog", dialog != null && dialog.isShowing());
        String texts = Screens.texts(dialog.getWindow().getDecorView());
        assertTrue(texts, texts.contains("新人回收红包") && texts.contains("立即领取"));

        while (Shadows.shadowOf(app).getNextStartedActivity() != null) {
            // earlier starts are not the red pack's
        }
        dialog.findViewById(R.id.rtv_sure).performClick();
        Screens.settle(500);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("taking the red pack opened nothing", opened);
        assertEquals("https://m.recycle.example/red_pack", opened.getStringExtra("extra_url"));
    }
}
