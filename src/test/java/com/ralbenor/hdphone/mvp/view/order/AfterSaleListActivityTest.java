package com.ralbenor.hdphone.mvp.view.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.services.LoginServiceProviderImpl;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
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

import backend.BackendServer;

/**
 * The after-sale list as the mine page opens it for a signed-in user: the requests, which
 * AfterSaleListFragment shows, come from the backend stand-in; withdrawing one asks first, and backing out of the question sends nothing.
 */
@RunWith(AppTestRunner.class)
public class AfterSaleListActivityTest {

    @Before
    public void runStartTasks() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(app);
        // The user group's route table, which names the login service, is not in the build yet.
        ARouter.getInstance().addRouteGroup(routes -> routes.put("/user/services", RouteMeta.build(RouteType.PROVIDER,
                LoginServiceProviderImpl.class, "/user/services", "user", null, -1, Integer.MIN_VALUE)));
        // Signed in as the login does it: the login with its token saved, then the flag.
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
        UserInfoHelper.setLogout();
    }

    @Test
    public void showsTheRequestsAndAsksBeforeWithdrawingOne() {
        AfterSaleListActivity activity = Robolectric.buildActivity(AfterSaleListActivity.class).setup().get();
        Screens.settle(1500);

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        String texts = Screens.texts(list);
        assertTrue(texts, texts.contains("售后维修") && texts.contains("维修中") && texts.contains("iPhone 13 128G 蓝色"));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cancel_apply).performClick();
        Screens.settle(300);
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        assertEquals(activity.getString(R.string.cancel_apply_content), ((TextView) question.findViewById(R.id.tv_content)).getText().toString());

        question.findViewById(R.id.tv_cancel).performClick();
        Screens.settle(300);
        assertFalse(question.isShowing());
        assertFalse(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/aftersale/cancel_aftersale")));
    }
}
