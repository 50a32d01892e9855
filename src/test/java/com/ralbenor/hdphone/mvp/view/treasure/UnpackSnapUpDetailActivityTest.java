package com.ralbenor.hdphone.mvp.view.treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * An unpack snap-up's detail opened by class with its activity id: the buy bar shows from the
 * start, while the detail is still on its way from the backend stand-in.
 */
@RunWith(AppTestRunner.class)
public class UnpackSnapUpDetailActivityTest {

    @Before
    public void runStartTasks() {
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(RuntimeEnvironment.getApplication());
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
        UserInfoHelper.setLogout();
    }

    @Test
    public void theBuyButtonTappedWhileTheDetailLoadsDoesNothingAndTheDetailStillShows() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, UnpackSnapUpDetailActivity.class).putExtra("extra_activity_id", "501");
        // created only: the detail request has just been sent and its answer has not come back
        ActivityController<UnpackSnapUpDetailActivity> opened = Robolectric.buildActivity(UnpackSnapUpDetailActivity.class, intent).create();
        UnpackSnapUpDetailActivity page = opened.get();
        View root = page.getWindow().getDecorView();

        page.findViewById(R.id.tv_action).performClick();
        opened.start().resume().visible();
        Screens.settleUntil(() -> Screens.texts(root).contains("拆机小王"), 10000);

        assertTrue(Screens.texts(root), Screens.texts(root).contains("拆机小王"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_buy_container).getVisibility());
    }

    /** A signed-in user answers a comment that has no replies yet: the answer shows under it. */
    @Test
    public void aReplyToACommentWithoutRepliesShowsUnderIt() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\",\"user_id\":\"10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        Intent intent = new Intent(app, UnpackSnapUpDetailActivity.class).putExtra("extra_activity_id", "502");
        UnpackSnapUpDetailActivity page = Robolectric.buildActivity(UnpackSnapUpDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        Screens.settleUntil(() -> Screens.texts(root).contains("还有货吗"), 10000);

        Screens.withText(root, "还有货吗").performClick();
        ((EditText) page.findViewById(R.id.et_content)).setText("我也想问");
        page.findViewById(R.id.submit_btn).performClick();
        Screens.settleUntil(() -> Screens.texts(root).contains("我也想问"), 5000);

        assertTrue(Screens.texts(root), Screens.texts(root).contains("我也想问"));
    }
}
