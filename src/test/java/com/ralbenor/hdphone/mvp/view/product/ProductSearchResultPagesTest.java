package com.ralbenor.hdphone.mvp.view.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean.ProductListModuleBean.ProductBean;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The search result pages. A word searched on the product search opens the V4 result page, which
 * (ProductSearchResultV4Fragment) asks the backend stand-in for the word's products and shows them as cards; a tap on a card opens
 * the product's page through the link the card carries. A filter link (zljgo type 13) opens the V3
 * page, which (ProductSearchResultV3Fragment) asks for the link's list and shows it. A failed recent-browse upload leaves the V4
 * and V3 pages as they are. Native graphics, as the search page's test.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductSearchResultPagesTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    /** Whether the page's list holds the stand-in's last product. */
    private static boolean listed(Activity page) {
        RecyclerView list = page.findViewById(R.id.rv_content);
        if (list == null || !(list.getAdapter() instanceof BaseQuickAdapter)) {
            return false;
        }
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (item instanceof ProductBean && "P101".equals(((ProductBean) item).getProductId())) {
                return true;
            }
        }
        return false;
    }

    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Screens.settle(300);
    }

    @Test
    public void aWordSearchedShowsItsProductsAndATapOpensOne() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/shopping/product/search/filter").navigation(app);
        ProductSearchActivity search = Robolectric.buildActivity(ProductSearchActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        Screens.settle(1000);
        EditText field = search.findViewById(R.id.et_search);
        field.setText("iPhone");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.settleUntil(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null, 10000);
        Intent result = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(result);
        assertEquals(ProductSearchResultV4Activity.class.getName(), result.getComponent().getClassName());
        assertEquals("iPhone", result.getStringExtra("extra_keyword"));

        ActivityController<ProductSearchResultV4Activity> opened = Robolectric.buildActivity(ProductSearchResultV4Activity.class, result).setup();
        ProductSearchResultV4Activity page = opened.get();
        Screens.settleUntil(() -> listed(page), 10000);
        layOut(page.getWindow().getDecorView());
        BackendServer.Request asked = null;
        for (BackendServer.Request request : BackendServer.requests()) {
            if (request.path.equals("/zzopen/zljgoods/productList")) {
                asked = request;
            }
        }
        assertNotNull(BackendServer.requests().toString(), asked);
        assertTrue(asked.body, asked.body.contains("keyword=iPhone"));
        ViewGroup list = page.findViewById(R.id.rv_content);
        String shown = Screens.texts(list);
        assertTrue(shown, shown.contains("iPhone 12 64G 黑色 国行"));
        assertTrue(shown, shown.contains("2999"));
        assertTrue(shown, shown.contains("iPhone 13 128G 白色 国行"));

        View card = list.getChildAt(0).findViewById(R.id.card_choiceness);
        card.performClick();
        Screens.settleUntil(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null, 5000);
        Intent product = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(product);
        assertEquals(SeckillProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("A1", product.getStringExtra("activity_id"));
        // Closed, so that its suspension observer (app-wide) leaves with it.
        opened.destroy();
        search.finish();
    }

    @Test
    public void aFilterLinkOpensTheV3ResultWhichShowsItsProducts() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=13&content="
                + Uri.encode("{\"keyword\":\"iPhone\",\"title\":\"iPhone\"}"), from);
        Intent opened = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ProductSearchResultV3Activity.class.getName(), opened.getComponent().getClassName());

        ActivityController<ProductSearchResultV3Activity> page = Robolectric.buildActivity(ProductSearchResultV3Activity.class, opened).setup();
        Screens.settleUntil(() -> asked("keyword=iPhone") != null, 10000);
        assertNotNull(BackendServer.requests().toString(), asked("keyword=iPhone"));
        Screens.settleUntil(() -> listed(page.get()), 10000);
        layOut(page.get().getWindow().getDecorView());
        String shown = Screens.texts(page.get().findViewById(R.id.rv_content));
        assertTrue(shown, shown.contains("iPhone 13 128G 白色 国行"));
        page.destroy();
    }

    @Test
    public void aFailedRecentBrowseUploadLeavesTheResultPagesShowingTheirLists() throws IOException {
        // The stand-in answers the list only: the recent-browse upload gets a 404.
        Path data = Files.createTempDirectory("backend");
        Path list = data.resolve("ralsavex.api.example/zzopen/zljgoods/productList.json");
        Files.createDirectories(list.getParent());
        Files.copy(Path.of("stubs/backend/data/ralsavex.api.example/zzopen/zljgoods/productList.json"), list);
        BackendServer.start(System.getProperty("backend.host"), 80, data);

        // An error that reaches the main thread's handler would end the app's process on a device.
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        try {
            Application app = RuntimeEnvironment.getApplication();
            ARouter.getInstance().build("/shopping/product/search/result/activityV4")
                    .withString("extra_keyword", "iPhone").navigation(app);
            ActivityController<ProductSearchResultV4Activity> opened = Robolectric.buildActivity(
                    ProductSearchResultV4Activity.class, Shadows.shadowOf(app).getNextStartedActivity()).setup();
            Screens.settleUntil(() -> uploaded() != null, 10000);
            Screens.settle(500);
            assertNotNull(BackendServer.requests().toString(), uploaded());
            assertTrue(crashes.toString(), crashes.isEmpty());
            assertTrue(listed(opened.get()));
            opened.destroy();

            // V3 uploads through the older request (LatestBrowseHttpRequest).
            BackendServer.clearRequests();
            FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=13&content="
                    + Uri.encode("{\"keyword\":\"iPhone\",\"title\":\"iPhone\"}"), from);
            ActivityController<ProductSearchResultV3Activity> v3 = Robolectric.buildActivity(
                    ProductSearchResultV3Activity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup();
            Screens.settleUntil(() -> uploaded() != null, 10000);
            Screens.settle(500);
            assertNotNull(BackendServer.requests().toString(), uploaded());
            assertTrue(crashes.toString(), crashes.isEmpty());
            assertTrue(listed(v3.get()));
            v3.destroy();
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
    }

    /** A batch live card whose entry list is empty is laid out with the products after it. */
    @Test
    public void aBatchLiveCardWithoutEntriesLeavesTheListShowing() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/shopping/product/search/result/activityV4")
                .withString("extra_keyword", "LIVE").navigation(app);
        ActivityController<ProductSearchResultV4Activity> opened = Robolectric.buildActivity(
                ProductSearchResultV4Activity.class, Shadows.shadowOf(app).getNextStartedActivity()).setup();
        Screens.settleUntil(() -> asked("keyword=LIVE") != null, 10000);
        Screens.settle(1000);
        layOut(opened.get().getWindow().getDecorView());
        String shown = Screens.texts(opened.get().findViewById(R.id.rv_content));
        assertTrue(shown, shown.contains("iPhone 14 128G 紫色 国行"));
        opened.destroy();
    }

    private static BackendServer.Request uploaded() {
        for (BackendServer.Request request : BackendServer.requests()) {
            if (request.path.equals("/zzopen/zljmall/recentScanAdd")) {
                return request;
            }
        }
        return null;
    }

    private static BackendServer.Request asked(String param) {
        for (BackendServer.Request request : BackendServer.requests()) {
            if (request.path.equals("/zzopen/zljgoods/productList") && request.body.contains(param)) {
                return request;
            }
        }
        return null;
    }
}
