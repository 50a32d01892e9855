package com.ralbenor.module_lease.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.mvp.view.activity.LeaseCommodityDetailActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseComponentProductActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.BackendServer;

/**
 * A group of the lease home's recommended goods, opened as the home's card header or "more"
 * opens it (title and group id): the group's goods come from the backend and a tapped one opens
 * its detail.
 */
@RunWith(AppTestRunner.class)
public class LeaseComponentProductActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void listsTheGroupsGoodsAndOpensOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaseComponentProductActivity.class)
                .putExtra("title", "热门推荐").putExtra("component_goods_id", "C7");
        LeaseComponentProductActivity page = Robolectric.buildActivity(LeaseComponentProductActivity.class, intent).setup().get();
        Screens.settle(3000);
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("热门推荐") && texts.contains("iPhone 14 Pro 256G 暗紫色"));
        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream()
                .anyMatch(r -> r.path.equals("/api/home/component_product_ist") && r.query.contains("component_goods_id=C7")));

        RecyclerView list = page.findViewById(R.id.rv_data);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(LeaseCommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P100", detail.getStringExtra("product_id"));
    }
}
