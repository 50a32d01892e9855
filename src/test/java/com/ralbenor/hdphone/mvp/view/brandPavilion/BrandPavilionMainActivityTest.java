package com.ralbenor.hdphone.mvp.view.brandPavilion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.utils.zljgo.ZLJGoShopGroup;
import com.ralbenor.hdphone.mvp.view.product.ProductSearchActivity;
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

import backend.BackendServer;

/**
 * The brand pavilion as the shop's link 93 opens it: the hall's page from the stand-in, with its
 * name and search hint, asked for by the hall's id; its first footer tab, the products, shows the
 * search result fragment's (ProductSearchResultFragment) list of the hall's types and brands (the compared products of a user
 * are asked only once one is signed in), whose price tab offers the price ranges and reloads the
 * list with the one picked; its search bar opens the product search. A hall whose first footer tab
 * is its home shows the home fragment, whose sort button opens the hall's categories
 * ({@link BrandSortActivity}).
 */
@RunWith(AppTestRunner.class)
public class BrandPavilionMainActivityTest {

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
    public void showsTheHallOfTheLink() {
        Application app = RuntimeEnvironment.getApplication();
        new ZLJGoShopGroup.RouteCaseShopBrandPavilion().routeByUrl(app, "{\"brandHallId\":\"12\"}");
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(BrandPavilionMainActivity.class.getName(), opened.getComponent().getClassName());

        BrandPavilionMainActivity page = Robolectric.buildActivity(BrandPavilionMainActivity.class, opened).setup().get();
        Screens.settleUntil(() -> Screens.texts(page.getWindow().getDecorView()).contains("Apple 品牌馆"), 10000);

        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("Apple 品牌馆") && texts.contains("搜索 iPhone 13"));
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/api/brand_hall/detail")
                && r.query != null && r.query.contains("brand_hall_id=12")));

        Screens.settleUntil(() -> Screens.texts(page.getWindow().getDecorView()).contains("iPhone 12 64G 黑色"), 10000);
        texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone 12 64G 黑色") && texts.contains("2899") && texts.contains("综合排序"));
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/api/product/search_result")
                && r.query.contains("brand_id_str=5") && r.query.contains("from_page=4")));
        assertFalse(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/getUserVsAndCollect")));

        // The price tab asks for the price ranges and shows them; a range reloads the list with it.
        IconFiltrateConditionView filterBar = page.findViewById(R.id.ll_filtrate_condition);
        filterBar.getTvPrice().performClick();
        Screens.settleUntil(() -> Screens.shownWithText(page.getWindow().getDecorView(), "1000-3000") != null, 10000);
        Screens.shownWithText(page.getWindow().getDecorView(), "1000-3000").performClick();
        Screens.settleUntil(() -> BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/api/product/search_result")
                && r.query.contains("price_range=1000-3000")), 10000);
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/api/product/search_result")
                && r.query.contains("price_range=1000-3000")));

        Shadows.shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.tv_search).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent search = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(ProductSearchActivity.class.getName(), search.getComponent().getClassName());
    }

    @Test
    public void theHallHomesSortButtonOpensTheHallsCategories() {
        Application app = RuntimeEnvironment.getApplication();
        new ZLJGoShopGroup.RouteCaseShopBrandPavilion().routeByUrl(app, "{\"brandHallId\":\"13\"}");
        BrandPavilionMainActivity hall = Robolectric.buildActivity(BrandPavilionMainActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        Screens.settleUntil(() -> hall.findViewById(R.id.sort) != null, 10000);

        hall.findViewById(R.id.sort).performClick();
        Screens.settle(100);
        Intent opened = Shadows.shadowOf(hall).getNextStartedActivity();
        assertEquals(BrandSortActivity.class.getName(), opened.getComponent().getClassName());
        BrandSortActivity sort = Robolectric.buildActivity(BrandSortActivity.class, opened).setup().get();
        Screens.settleUntil(() -> Screens.texts(sort.findViewById(R.id.listview)).contains("华为平板"), 10000);

        String tabs = Screens.texts(sort.findViewById(R.id.listview));
        assertTrue(tabs, tabs.contains("华为手机") && tabs.contains("华为平板"));
        // The first category's page shows its groups.
        Screens.settleUntil(() -> Screens.texts(sort.findViewById(R.id.viewpage_id)).contains("Mate 40"), 5000);
        assertTrue(Screens.tree(sort.getWindow().getDecorView()), Screens.texts(sort.findViewById(R.id.viewpage_id)).contains("Mate 40"));
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/api/brand_hall/categoryV2")
                && r.query != null && r.query.contains("brand_hall_id=13")));
    }

    @Test
    public void aTopEntryWithNoPageGetsNoTab() {
        Application app = RuntimeEnvironment.getApplication();
        new ZLJGoShopGroup.RouteCaseShopBrandPavilion().routeByUrl(app, "{\"brandHallId\":\"14\"}");
        BrandPavilionMainActivity hall = Robolectric.buildActivity(BrandPavilionMainActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        Screens.settleUntil(() -> hall.findViewById(R.id.tl_tab) != null
                && Screens.texts(hall.findViewById(R.id.tl_tab)).contains("热卖"), 10000);

        // The entry of an unknown type has no page, so it gets no tab either: the one tab is the
        // products page's.
        String tabs = Screens.texts(hall.findViewById(R.id.tl_tab));
        assertTrue(tabs, tabs.contains("热卖"));
        assertFalse(tabs, tabs.contains("敬请期待"));
    }
}
