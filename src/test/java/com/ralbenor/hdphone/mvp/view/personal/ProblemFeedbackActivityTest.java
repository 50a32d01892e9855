package com.ralbenor.hdphone.mvp.view.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The feedback page as the self-service page opens it for a signed-in user: the question types
 * come from the backend stand-in, and a text sent without a picked type is refused before any
 * request.
 */
@RunWith(AppTestRunner.class)
public class ProblemFeedbackActivityTest {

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
    public void showsTheQuestionTypesAndNeedsOneToSend() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProblemFeedbackActivity.class)
                .putExtra("question_type", "2");
        ProblemFeedbackActivity activity = Robolectric.buildActivity(ProblemFeedbackActivity.class, intent).setup().get();
        Screens.settle(1500);

        String types = Screens.texts(activity.findViewById(R.id.auto_flow_layout));
        assertTrue(types, types.contains("商品问题") && types.contains("物流问题"));

        ((EditText) activity.findViewById(R.id.et_content)).setText("收到的手机屏幕有划痕");
        activity.findViewById(R.id.tv_commit).performClick();
        Screens.settle(600);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast2_msg);
        assertEquals("请您选择遇到的问题~", toast.getText().toString());
        assertFalse(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/feedback/add_opinion")));
    }
}
