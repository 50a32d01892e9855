package com.ralbenor.module_login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.R;
import com.ralbenor.module_login.services.LoginServiceProviderImpl;
import com.ralbenor.platformsdk.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The user route group as the router loads it: the login service and the full login page are
 * reached by their paths alone.
 */
@RunWith(AppTestRunner.class)
public class UserRouteGroupTest {

    @Test
    public void theRouterGivesTheLoginServiceAndOpensTheLoginPage() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        ShadowEnvironment.addExternalDir("sdcard");
        ARouter.init(app);

        Object service = ARouter.getInstance().build("/user/services").navigation();
        assertTrue(String.valueOf(service), service instanceof LoginServiceProviderImpl);

        ARouter.getInstance().build("/user/login/userActivity").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(UserActivity.class.getName(), started.getComponent().getClassName());
        UserActivity activity = Robolectric.buildActivity(UserActivity.class, started).setup().get();
        Screens.settle(100);
        assertNotNull(activity.findViewById(R.id.et_code_login_mobile));
    }
}
