package com.ralbenor.hdphone.mvp.view.product.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.utils.zljgo.ZLJGoShopGroup;
import com.ralbenor.hdphone.mvp.view.brandPavilion.BrandPavilionMainActivity;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.zljuicommentmodule.component.icon.IconFiltrateConditionView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The conditions filter of the brand pavilion's product tab (the search result fragment that
 * link 93's hall shows, ProductSearchResultFragment): its filter tab opens ConditionsFilterV2Activity,
 * which shows the stand-in's attributes and prices for the hall's type and says when the backend
 * counts no products for a pick; the one picked comes back to the tab, which reloads its list with it.
 */
@RunWith(AppTestRunner.class)
public class ConditionsFilterV2ActivityTest {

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
    }

    @Test
    public void theFilterTabOpensTheConditionsFilterWhosePickReloadsTheList() {
        Application app = RuntimeEnvironment.getApplication();
        new ZLJGoShopGroup.RouteCaseShopBrandPavilion().routeByUrl(app, "{\"brandHallId\":\"12\"}");
        BrandPavilionMainActivity hall = Robolectric.buildActivity(BrandPavilionMainActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        Screens.settleUntil(() -> Screens.texts(hall.getWindow().getDecorView()).contains("iPhone 12 64G 黑色"), 10000);
        IconFiltrateConditionView filterBar = hall.findViewById(R.id.ll_filtrate_condition);
        filterBar.getTvProperty().performClick();
        Screens.settle(1000);
        Intent filter = Shadows.shadowOf(hall).getNextStartedActivity();
        assertEquals(ConditionsFilterV2Activity.class.getName(), filter.getComponent().getClassName());

        ActivityController<ConditionsFilterV2Activity> conditions = Robolectric.buildActivity(ConditionsFilterV2Activity.class, filter).setup();
        Screens.settle(1500);
        View rows = conditions.get().findViewById(R.id.ryBody);
        String shown = Screens.texts(rows);
        assertTrue(shown, shown.contains("内存") && shown.contains("256G") && shown.contains("1000-3000"));
        Screens.withText(rows, "256G").performClick();
        Screens.settle(1000);
        // the stand-in counts no products of the hall's brand for the pick
        assertEquals("确定(0)", ((TextView) conditions.get().findViewById(R.id.tvSure)).getText().toString());
        assertEquals("暂无匹配商品,更换选项试试吧!", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.toast2_msg)).getText().toString());
        conditions.get().findViewById(R.id.tvSure).performClick();
        assertTrue(conditions.get().isFinishing());

        BackendServer.clearRequests();
        Shadows.shadowOf(hall).receiveResult(filter, Activity.RESULT_OK, Shadows.shadowOf(conditions.get()).getResultIntent());
        Screens.settle(1500);
        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream().anyMatch(r ->
                r.path.endsWith("/api/product/search_result") && r.query.contains("prop_str=3%3A32")));
        conditions.destroy();
    }
}
