package com.ralbenor.module_lease.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.mvp.view.activity.LeaseCategoryActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseCommodityDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.BackendServer;

/**
 * A lease category opened by its route: its goods come from the backend for that category, and a
 * goods row opens the commodity detail of that product.
 */
@RunWith(AppTestRunner.class)
public class LeaseCategoryActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void listsTheCategoryGoodsAndOpensOne() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/lease/category").withString("title", "苹果专区").withString("taxonomy_id", "T7").navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        LeaseCategoryActivity page = Robolectric.buildActivity(LeaseCategoryActivity.class, intent).setup().get();
        Screens.settle(3000);

        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("苹果专区") && texts.contains("iPhone 14 Pro 256G 暗紫色") && texts.contains("华为 Mate 60 Pro 512G 雅川青"));
        BackendServer.Request asked = null;
        for (BackendServer.Request r : BackendServer.requests()) {
            if ("/api/marketing_taxonomy/goods_list".equals(r.path)) {
                asked = r;
            }
        }
        assertNotNull(BackendServer.requests().toString(), asked);
        assertTrue(asked.query, asked.query.contains("taxonomy_id=T7") && asked.query.contains("page=1"));

        RecyclerView list = page.findViewById(R.id.rv_data);
        // Row 0 is the spacer under the filter bar.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(LeaseCommodityDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("P100", opened.getStringExtra("product_id"));
    }
}
