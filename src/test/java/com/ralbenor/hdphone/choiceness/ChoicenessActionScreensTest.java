package com.ralbenor.hdphone.choiceness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.choiceness.action.view.ChoicenessHotActionActivity;
import com.ralbenor.hdphone.choiceness.action.view.ChoicenessRushActionActivity;
import com.ralbenor.hdphone.choiceness.action.view.NewDailyActivity;
import com.ralbenor.hdphone.choiceness.product.view.accessorydetail.NewAccessoryDetailActivity;
import com.ralbenor.hdphone.mvp.utils.zljgo.ZLJGoChoiceGroup;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The choiceness hot-sell, rush and new-daily pages, opened through their routes as the zljgo links
 * open them, with the lists of the backend stand-in; a row opens the accessory detail.
 */
@RunWith(AppTestRunner.class)
public class ChoicenessActionScreensTest {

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

    private static Intent route(String path) {
        Application app = RuntimeEnvironment.getApplication();
        ZLJRouter.getInstance().build(path).navigateFrom(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        return intent;
    }

    @Test
    public void hotSellListsTheServersProductsAndOpensOne() {
        ChoicenessHotActionActivity page = Robolectric.buildActivity(ChoicenessHotActionActivity.class,
                route("/choiceness/hot_action")).setup().get();
        Screens.settle(2000);

        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("本周热销榜") && texts.contains("iPhone 13 液态硅胶保护壳 午夜色")
                && texts.contains("20W PD 快充充电器") && texts.contains("热卖"));

        RecyclerView list = page.findViewById(R.id.rv_content);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_content).performClick();
        Intent detail = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(NewAccessoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("A101", detail.getStringExtra("extra_product_id"));
    }

    @Test
    public void rushListsTheServersProducts() {
        ChoicenessRushActionActivity page = Robolectric.buildActivity(ChoicenessRushActionActivity.class,
                route("/choiceness/rush_action")).setup().get();
        Screens.settle(2000);

        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("限时抢购") && texts.contains("AirPods Pro 2 保护套") && texts.contains("已抢65%"));
    }

    @Test
    public void newDailyListsTheServersProductsAndOpensOne() {
        Application app = RuntimeEnvironment.getApplication();
        new ZLJGoChoiceGroup.RouteCaseChoiceNewDay().routeByUrl(app, null);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        NewDailyActivity page = Robolectric.buildActivity(NewDailyActivity.class, intent).setup().get();
        Screens.settle(2000);

        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("每日上新") && texts.contains("iPhone 15 磁吸透明壳")
                && texts.contains("Type-C 编织数据线 1米") && texts.contains("新品"));

        RecyclerView list = page.findViewById(R.id.mRvData);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(NewAccessoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("A200", detail.getStringExtra("extra_product_id"));
    }
}
