package com.ralbenor.hdphone.mvp.view.bargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * The bargain home: its tabs come from the home request, the first tab lists its bargains from
 * the backend stand-in, and a tapped bargain opens its detail, unless the user already joined it.
 */
@RunWith(AppTestRunner.class)
public class BargainHomeListActivityTest {

    private View root;

    @Before
    public void openTheHome() {
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(RuntimeEnvironment.getApplication());
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
        BackendServer.clearRequests();
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);

        BargainHomeListActivity page = Robolectric.buildActivity(BargainHomeListActivity.class).setup().get();
        root = page.getWindow().getDecorView();
        Screens.settleUntil(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return Screens.texts(root).contains("华为 Mate 40");
        }, 10000);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void listsTheFirstTabsBargainsAndOpensATappedOne() {
        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream().anyMatch(r ->
                r.path.endsWith("/api/bargain/list") && r.query != null
                        && r.query.contains("tab_id=11") && r.query.contains("page=1")));
        String texts = Screens.texts(root);
        assertTrue(texts, texts.contains("手机") && texts.contains("配件") && texts.contains("iPhone 12 128G"));

        list().getChildAt(0).performClick();
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(BargainDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("B501", next.getStringExtra("bargain_id"));
    }

    @Test
    public void aBargainAlreadyJoinedShowsATipInsteadOfItsDetail() {
        list().getChildAt(1).performClick();

        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private RecyclerView list() {
        RecyclerView list = root.findViewById(R.id.rv_data);
        assertNotNull(Screens.tree(root), list);
        return list;
    }
}
