package com.ralbenor.hdphone.choiceness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.choiceness.home.view.ChoicenessHomeActivity;
import com.ralbenor.hdphone.choiceness.home.view.ChoicenessHomeReclassifyFragment;
import com.ralbenor.hdphone.choiceness.product.view.accessorydetail.AccessoryDetailFragment;
import com.ralbenor.hdphone.choiceness.product.view.accessorydetail.AccessoryDetailV2Fragment;
import com.ralbenor.hdphone.choiceness.product.view.accessorydetail.NewAccessoryDetailActivity;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_lease.widget.HackyViewPager;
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

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import backend.BackendServer;

/**
 * The choiceness home and the accessory detail, opened through their routes as the zljgo links
 * open them, with the data of the backend stand-in.
 */
@RunWith(AppTestRunner.class)
public class ChoicenessScreensTest {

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

    private static <T extends FragmentActivity> T open(Class<T> screen) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T page = Robolectric.buildActivity(screen, intent).setup().get();
        Screens.settle(2000);
        return page;
    }

    @Test
    public void homeShowsTheServersTabsAndChoicenessHomeNormalFragmentListsTheLinkedCategory() {
        ZLJRouter.getInstance().build("/choiceness/home").withString("extra_category_id", "12")
                .navigateFrom(RuntimeEnvironment.getApplication());
        ChoicenessHomeActivity page = open(ChoicenessHomeActivity.class);

        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("靓机精选") && texts.contains("搜一搜 AirPods 保护壳")
                && texts.contains("精选") && texts.contains("手机壳"));
        assertEquals(1, ((HackyViewPager) page.findViewById(R.id.vp_content)).getCurrentItem());
        // The linked category's tab lists its products.
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/categroy/product_list")
                && r.query.contains("category_id=12")));
        assertTrue(texts, texts.contains("iPhone 14 磁吸透明壳"));
    }

    @Test
    public void homeOpensOnChoicenessHomeRecommendFragmentWhoseLabelsChoicenessHomeReclassifyFragmentLists() {
        ZLJRouter.getInstance().build("/choiceness/home").navigateFrom(RuntimeEnvironment.getApplication());
        ChoicenessHomeActivity page = open(ChoicenessHomeActivity.class);

        assertEquals(0, ((HackyViewPager) page.findViewById(R.id.vp_content)).getCurrentItem());
        // The recommend tab's labels (new_index's recommend_tabs), the first one's products.
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/api/pretty/home/recommend")
                && r.query.contains("category_id=31")));
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("为你推荐") && texts.contains("AirPods Pro 2 硅胶保护套"));
    }

    @Test
    public void detailShowsTheProductAndClosesWithoutOne() {
        ZLJRouter.getInstance().build("/choiceness/product_detail").withString("extra_product_id", "A100")
                .navigateFrom(RuntimeEnvironment.getApplication());
        NewAccessoryDetailActivity page = open(NewAccessoryDetailActivity.class);
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone 13 液态硅胶保护壳 午夜色") && texts.contains("立即购买"));

        // A link without a product id: the detail page closes.
        ZLJRouter.getInstance().build("/choiceness/product_detail").navigateFrom(RuntimeEnvironment.getApplication());
        NewAccessoryDetailActivity empty = open(NewAccessoryDetailActivity.class);
        assertTrue(empty.getSupportFragmentManager().findFragmentByTag("accessoryDetailFragment") instanceof AccessoryDetailFragment);
        assertTrue(empty.isFinishing());
    }

    @Test
    public void detailWithDefSkuShowsAccessoryDetailV2Fragment() {
        ZLJRouter.getInstance().build("/choiceness/product_detail").withString("extra_product_id", "A200")
                .navigateFrom(RuntimeEnvironment.getApplication());
        NewAccessoryDetailActivity page = open(NewAccessoryDetailActivity.class);
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("accessoryDetailFragmentV2") instanceof AccessoryDetailV2Fragment);
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("AirPods Pro 2 磁吸充电盒保护套") && texts.contains("49.9"));
        // Its top recommendations (api/product/detail/rec).
        assertTrue(texts, texts.contains("AirPods 3 透明保护套"));
    }

    @Test
    public void aFailedLoadMoreOfChoicenessHomeReclassifyFragmentAsksForTheSamePageAgain() throws IOException {
        // The recommend tab's list has a next page, and that page fails when asked for.
        Path stubs = Path.of("stubs/backend/data");
        Path data = Files.createTempDirectory("backend");
        try (Stream<Path> files = Files.walk(stubs)) {
            for (Path from : (Iterable<Path>) files::iterator) {
                Path to = data.resolve(stubs.relativize(from).toString());
                if (Files.isDirectory(from)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(from, to);
                }
            }
        }
        Path list = data.resolve("product.api.example/api/pretty/home/recommend.json");
        Files.writeString(list, Files.readString(list).replace("\"has_more_page\":\"0\"", "\"has_more_page\":\"1\""));
        Files.writeString(list.resolveSibling("recommend@2.json"), "{\"code\":\"0\",\"msg\":\"服务繁忙\"}", StandardCharsets.UTF_8);
        BackendServer.start(System.getProperty("backend.host"), 80, data);

        ZLJRouter.getInstance().build("/choiceness/home").navigateFrom(RuntimeEnvironment.getApplication());
        ChoicenessHomeActivity page = open(ChoicenessHomeActivity.class);
        assertEquals("[1, 2]", pagesAsked().toString());

        // The user taps the footer that shows the failure: the same page is asked for again.
        RecyclerView rows = shownReclassifyFragment(page.getSupportFragmentManager()).getView().findViewById(R.id.rv_content);
        rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView.performClick();
        Screens.settle(1000);
        assertEquals("[1, 2, 2]", pagesAsked().toString());
    }

    private static List<String> pagesAsked() {
        return BackendServer.requests().stream()
                .filter(r -> r.path.endsWith("/api/pretty/home/recommend") && r.query.contains("category_id=31"))
                .map(r -> r.query.replaceAll(".*(^|&)page=([^&]*).*", "$2"))
                .collect(Collectors.toList());
    }

    private static ChoicenessHomeReclassifyFragment shownReclassifyFragment(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof ChoicenessHomeReclassifyFragment && fragment.getView() != null) {
                return (ChoicenessHomeReclassifyFragment) fragment;
            }
            ChoicenessHomeReclassifyFragment inner = shownReclassifyFragment(fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void detailWithOneSkuWithoutANameShowsTheProduct() {
        // sku_count 1 preselects the only sku, whose product_name the server left out.
        ZLJRouter.getInstance().build("/choiceness/product_detail").withString("extra_product_id", "A250")
                .navigateFrom(RuntimeEnvironment.getApplication());
        NewAccessoryDetailActivity page = open(NewAccessoryDetailActivity.class);
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("accessoryDetailFragmentV2") instanceof AccessoryDetailV2Fragment);
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("AirPods 3 硅胶保护套 单色"));

        // The same in the older detail fragment (no def_sku).
        ZLJRouter.getInstance().build("/choiceness/product_detail").withString("extra_product_id", "A150")
                .navigateFrom(RuntimeEnvironment.getApplication());
        NewAccessoryDetailActivity older = open(NewAccessoryDetailActivity.class);
        assertTrue(older.getSupportFragmentManager().findFragmentByTag("accessoryDetailFragment") instanceof AccessoryDetailFragment);
        texts = Screens.texts(older.getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone 13 磨砂保护壳 单色"));
    }
}
