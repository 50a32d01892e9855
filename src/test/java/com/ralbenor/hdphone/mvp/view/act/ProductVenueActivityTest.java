package com.ralbenor.hdphone.mvp.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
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

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The product venue asks for its activity's page and shows the venue's coupon, the sales rank of
 * its type and brand, and its products (their parameters joined with "/" and the first activity
 * tag) from the stand-in's answers; its drawer holds the filter of the venue's type and brand.
 */
@RunWith(AppTestRunner.class)
public class ProductVenueActivityTest {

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
    public void showsTheVenuesCouponAndProducts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductVenueActivity.class)
                .putExtra("extra_activity_id", "A88").putExtra("extra_title", "iPhone 专场");
        ProductVenueActivity page = Robolectric.buildActivity(ProductVenueActivity.class, intent).setup().get();
        // The answers come back on network threads (later on a loaded machine): wait for the
        // products and the rank, at most 10 s.
        Screens.settleUntil(() -> Screens.texts(page.getWindow().getDecorView()).contains("iPhone 13 Pro 256G")
                && Screens.texts(page.getWindow().getDecorView()).contains("128G/国行"), 10000);

        String texts = Screens.texts(page.getWindow().getDecorView());
        String tree = Screens.tree(page.getWindow().getDecorView());
        assertTrue(tree, texts.contains("iPhone 专场"));
        assertTrue(tree, texts.contains("iPhone 专享券"));
        assertTrue(tree, texts.contains("iPhone 13 128G 午夜色 95新"));
        assertTrue(tree, texts.contains("128G/国行"));
        assertTrue(tree, texts.contains("直降"));
        assertTrue(tree, texts.contains("iPhone 13 Pro 256G"));
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.rv_products)).getAdapter().getItemCount());
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/api/activity/venue_info")
                && r.query != null && r.query.contains("activity_id=A88")));
    }

    @Test
    public void aRowReboundToAProductWithNoOriginalPriceHidesTheStruckPrice() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductVenueActivity.class)
                .putExtra("extra_activity_id", "A88");
        ProductVenueActivity page = Robolectric.buildActivity(ProductVenueActivity.class, intent).setup().get();
        Screens.settleUntil(() -> Screens.texts(page.getWindow().getDecorView()).contains("iPhone 12 64G 白色 9成新"), 10000);
        RecyclerView list = page.findViewById(R.id.rv_products);

        // One row, as the list recycles it: first the product with an original price, then the
        // one without.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_ori_price).getVisibility());
        adapter.bindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_ori_price).getVisibility());
    }

    @Test
    public void theDrawersFilterListsTheVenuesPropertiesAndShutsOnConfirm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductVenueActivity.class)
                .putExtra("extra_activity_id", "A88");
        ProductVenueActivity page = Robolectric.buildActivity(ProductVenueActivity.class, intent).setup().get();
        DrawerLayout drawer = page.findViewById(R.id.drawer_layout);
        Screens.settleUntil(() -> Screens.texts(page.findViewById(R.id.fl_filter)).contains("512G"), 10000);
        drawer.openDrawer(GravityCompat.END, false);

        String filters = Screens.texts(page.findViewById(R.id.fl_filter));
        assertTrue(filters, filters.contains("内存容量") && filters.contains("256G") && filters.contains("5000以上"));
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/api/activity/filter_property")
                && r.query != null && r.query.contains("type_id=101") && r.query.contains("brand_id=201")));

        // The drawer slides shut over frames that are drawn on a device: the test sees it start.
        List<Integer> states = new ArrayList<>();
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                states.add(newState);
            }
        });
        page.findViewById(R.id.tv_complete).performClick();
        Screens.settleUntil(() -> !states.isEmpty(), 5000);
        assertEquals(List.of(DrawerLayout.STATE_SETTLING), states);
    }
}
