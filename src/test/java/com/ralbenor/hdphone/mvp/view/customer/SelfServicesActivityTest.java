package com.ralbenor.hdphone.mvp.view.customer;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.services.LoginServiceProviderImpl;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The self-service page as the customer-service page opens it: the services come from the backend
 * stand-in, and the phone service asks before it calls the number it carries.
 */
@RunWith(AppTestRunner.class)
public class SelfServicesActivityTest {

    @Before
    public void runStartTasks() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(app);
        // The user group's route table, which names the login service, is not in the build yet.
        ARouter.getInstance().addRouteGroup(routes -> routes.put("/user/services", RouteMeta.build(RouteType.PROVIDER,
                LoginServiceProviderImpl.class, "/user/services", "user", null, -1, Integer.MIN_VALUE)));
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void showsTheServicesAndAsksBeforeCalling() {
        SelfServicesActivity activity = Robolectric.buildActivity(SelfServicesActivity.class).setup().get();
        Screens.settle(1500);

        RecyclerView grid = activity.findViewById(R.id.rv_data);
        String texts = Screens.texts(grid);
        assertTrue(texts, texts.contains("常见问题") && texts.contains("投诉建议") && texts.contains("电话客服"));

        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Screens.settle(300);
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        String asked = Screens.texts(question.getWindow().getDecorView());
        assertTrue(asked, asked.contains("4001234567"));
    }
}
