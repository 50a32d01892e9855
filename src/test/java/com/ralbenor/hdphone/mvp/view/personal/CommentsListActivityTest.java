package com.ralbenor.hdphone.mvp.view.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * The signed-in user's comments: the page pulls the first page from the stand-in with the user's
 * token and lists them.
 */
@RunWith(AppTestRunner.class)
public class CommentsListActivityTest {

    @Before
    public void runStartTasks() {
        new MMKVTask().run();
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void listsTheUsersComments() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);

        CommentsListActivity page = Robolectric.buildActivity(CommentsListActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_data);
        Screens.settleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 10000);

        assertEquals(2, list.getAdapter().getItemCount());
        String texts = Screens.texts(list);
        assertTrue(texts, texts.contains("成色很新，电池健康 98%，满意") && texts.contains("物流很快，验机报告和实物一致"));
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/api/review/comment_list")
                && r.query != null && r.query.contains("token=T-10001") && r.query.contains("page=1")));
    }
}
