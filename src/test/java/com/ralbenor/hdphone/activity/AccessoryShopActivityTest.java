package com.ralbenor.hdphone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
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

/**
 * The accessory shop as the category page opens it (the charger category): its category tabs and
 * products from the stand-in; a product opens the accessory's page, which shows its detail and the
 * cart's count.
 */
@RunWith(AppTestRunner.class)
public class AccessoryShopActivityTest {

    @Before
    public void runStartTasks() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(app);
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void showsTheCategoriesAndOpensAnAccessory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccessoryShopListActivity.class)
                .putExtra("extraCategoryId", "31").putExtra("checkPosition", 0).putExtra("sourceAction", "分类");
        AccessoryShopListActivity shop = Robolectric.buildActivity(AccessoryShopListActivity.class, intent).setup().get();
        Screens.settle(2000);

        String tabs = Screens.texts(shop.findViewById(R.id.tab_indicator));
        assertTrue(tabs, tabs.contains("充电器") && tabs.contains("手机壳"));
        RecyclerView products = shop.findViewById(R.id.recyclerView);
        String texts = Screens.texts(products);
        assertTrue(texts, texts.contains("原装快充") || texts.contains("20W 快充充电头"));

        products.getChildAt(0).performClick();
        Intent opened = Shadows.shadowOf(shop).getNextStartedActivity();
        assertEquals(AccessoryShopActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("9001", opened.getStringExtra("product_id"));

        AccessoryShopActivity accessory = Robolectric.buildActivity(AccessoryShopActivity.class, opened).setup().get();
        Screens.settle(2000);
        assertEquals("20W 快充充电头", ((TextView) accessory.findViewById(R.id.tv_produce_name)).getText().toString());
        assertEquals("3", ((TextView) accessory.findViewById(R.id.tv_cart_text_view)).getText().toString());
    }
}
