package com.ralbenor.hdphone.mvp.view.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * The seckill home, opened by the intent the sort page's seckill entry sends (`extra_title`): its
 * tabs come from the backend stand-in's navigation, the first tab (`SecondKillFragment`) shows the
 * sessions and its session list (`SecondKillListFragment`) the products on sale; the title bar's
 * search icon opens the seckill search (`SeckillSearchActivity`), which offers the hot words, and a
 * tapped hot word opens its results (`SeckillSearchResultActivity`) from the product search; the
 * second tab (`CategorySpikeHomeFragment`) shows a tab per category, whose page
 * (`CategorySpikeListFragment`) lists the category's sessions and their prices; the "more" popup's
 * reminders entry opens a signed-in user's reminders (`SeckillMeRemindActivity`).
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NewSecondKillActivityTest {

    @Before
    public void runStartTasks() {
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(RuntimeEnvironment.getApplication());
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
        BackendServer.clearRequests();
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
        UserInfoHelper.setLogout();
    }

    @Test
    public void secondKillFragmentListsTheSessionProducts() {
        Application app = RuntimeEnvironment.getApplication();
        NewSecondKillActivity page = Robolectric.buildActivity(NewSecondKillActivity.class,
                new Intent(app, NewSecondKillActivity.class).putExtra("extra_title", "限时秒杀")).setup().get();
        View root = page.getWindow().getDecorView();
        Screens.settleUntil(() -> Screens.texts(Screens.layOut(root)).contains("iPhone 12 64G"), 10000);
        String texts = Screens.texts(root);
        assertTrue(texts, texts.contains("限时秒杀") && texts.contains("品类秒杀") && texts.contains("iPhone 12 64G"));
        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream().anyMatch(r ->
                r.path.endsWith("/api/panic/product_list") && r.query != null && r.query.contains("activity_id=5001")));
    }

    @Test
    public void nextSessionListsAProductWhoseTagHasNoColour() {
        Application app = RuntimeEnvironment.getApplication();
        NewSecondKillActivity page = Robolectric.buildActivity(NewSecondKillActivity.class,
                new Intent(app, NewSecondKillActivity.class)).setup().get();
        View root = page.getWindow().getDecorView();
        // The 14:00 session's page (activity 5002) is loaded beside the current one.
        Screens.settleUntil(() -> Screens.texts(Screens.layOut(root)).contains("iPhone 13 128G 白色"), 10000);
        String texts = Screens.texts(root);
        assertTrue(texts, texts.contains("iPhone 13 128G 白色") && texts.contains("99新"));
    }

    @Test
    public void searchIconOpensTheSeckillSearchWithItsHotWords() {
        Application app = RuntimeEnvironment.getApplication();
        NewSecondKillActivity page = Robolectric.buildActivity(NewSecondKillActivity.class,
                new Intent(app, NewSecondKillActivity.class)).setup().get();
        Screens.settle(500);
        page.findViewById(com.ralbenor.hdphone.R.id.iv_search).performClick();
        Screens.settle(100);
        Intent opened = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(SeckillSearchActivity.class.getName(), opened.getComponent().getClassName());

        SeckillSearchActivity search = Robolectric.buildActivity(SeckillSearchActivity.class, opened).setup().get();
        View root = search.getWindow().getDecorView();
        Screens.settleUntil(() -> Screens.texts(Screens.layOut(root)).contains("快充头"), 5000);
        String texts = Screens.texts(root);
        assertTrue(texts, texts.contains("iPhone 12") && texts.contains("快充头"));
    }

    @Test
    public void categoryTabListsTheSessionsOfTheFirstCategory() {
        Application app = RuntimeEnvironment.getApplication();
        NewSecondKillActivity page = Robolectric.buildActivity(NewSecondKillActivity.class,
                new Intent(app, NewSecondKillActivity.class)).setup().get();
        View root = page.getWindow().getDecorView();
        Screens.settleUntil(() -> Screens.texts(Screens.layOut(root)).contains("品类秒杀"), 5000);
        TabLayout tabs = page.findViewById(com.ralbenor.hdphone.R.id.tabLayout);
        tabs.getTabAt(1).view.performClick();
        Screens.settleUntil(() -> Screens.texts(Screens.layOut(root)).contains("手机品类秒杀"), 5000);

        String texts = Screens.texts(root);
        assertTrue(texts, texts.contains("手机") && texts.contains("配件") && texts.contains("手机品类秒杀") && texts.contains("2999"));
        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream().anyMatch(r ->
                r.path.endsWith("/api/panic/type_list") && r.query != null && r.query.contains("type_id=1")));
    }

    @Test
    public void morePopupOpensTheRemindersOfTheSignedInUser() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        NewSecondKillActivity page = Robolectric.buildActivity(NewSecondKillActivity.class,
                new Intent(app, NewSecondKillActivity.class)).setup().get();
        Screens.settle(500);
        page.findViewById(com.ralbenor.hdphone.R.id.iv_more).performClick();
        Screens.settle(100);
        PopupWindow more = Shadows.shadowOf(app).getLatestPopupWindow();
        more.getContentView().findViewById(com.ralbenor.hdphone.R.id.tv_hint).performClick();
        Screens.settle(100);
        Intent opened = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(SeckillMeRemindActivity.class.getName(), opened.getComponent().getClassName());

        SeckillMeRemindActivity reminders = Robolectric.buildActivity(SeckillMeRemindActivity.class, opened).setup().get();
        View root = reminders.getWindow().getDecorView();
        Screens.settleUntil(() -> Screens.texts(Screens.layOut(root)).contains("iPhone 12 64G 黑色"), 5000);
        assertTrue(Screens.texts(root), Screens.texts(root).contains("iPhone 12 64G 黑色"));
        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream().anyMatch(r ->
                r.path.endsWith("/api/panic/remind_list") && r.query != null && r.query.contains("token=T-10001")));
    }

    @Test
    public void hotWordOpensTheSearchResultsOfItsModel() {
        Application app = RuntimeEnvironment.getApplication();
        SeckillSearchActivity search = Robolectric.buildActivity(SeckillSearchActivity.class,
                new Intent(app, SeckillSearchActivity.class)).setup().get();
        View root = search.getWindow().getDecorView();
        Screens.settleUntil(() -> Screens.texts(Screens.layOut(root)).contains("iPhone 12"), 5000);
        ((android.view.ViewGroup) search.findViewById(com.ralbenor.hdphone.R.id.afl_hot_data)).getChildAt(0).performClick();
        Screens.settle(100);
        Intent opened = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(SeckillSearchResultActivity.class.getName(), opened.getComponent().getClassName());

        SeckillSearchResultActivity results = Robolectric.buildActivity(SeckillSearchResultActivity.class, opened).setup().get();
        View shown = results.getWindow().getDecorView();
        Screens.settleUntil(() -> Screens.texts(Screens.layOut(shown)).contains("iPhone 12 128G 白色"), 5000);
        assertTrue(Screens.texts(shown), Screens.texts(shown).contains("iPhone 12 128G 白色"));
        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream().anyMatch(r ->
                r.path.endsWith("/api/qg/type_search") && r.query != null && r.query.contains("model_id=3")));
    }
}
