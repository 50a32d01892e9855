package com.ralbenor.module_login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.R;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * The one-key bind page shows the operator's masked number; without an operator token (the
 * one-key stand-in grants none) nothing is bound and the page stays, and "another phone" hands
 * the third-party ids on to the code verify page.
 */
@RunWith(AppTestRunner.class)
public class AuthStrongLoginBindActivityTest {

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void withoutOperatorTokenNothingIsBoundAndAnotherPhoneOpensTheCodeVerify() {
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        ARouter.init(app);
        ARouter.getInstance().build("/user/login/authStrong").withString("extra_secuitynum", "138****0000")
                .withString("extra_plat_id", "1").withString("extra_union_id", "U-1").navigation(app);
        AuthStrongLoginBindActivity activity = Robolectric.buildActivity(AuthStrongLoginBindActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("138****0000", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());

        BackendServer.clearRequests();
        activity.findViewById(R.id.tv_bind).performClick();
        Screens.settle(1000);
        assertEquals(0, BackendServer.requests().size());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.tv_switch_phone).performClick();
        Screens.settle(600);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThirdLoginMobileVerifyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("U-1", next.getStringExtra("extra_union_id"));
    }
}
