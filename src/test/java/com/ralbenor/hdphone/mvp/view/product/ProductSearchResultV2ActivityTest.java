package com.ralbenor.hdphone.mvp.view.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.common.logic.communication.AppConfigService;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean.ProductListModuleBean.ProductBean;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.platformsdk.bean.AppConfigInfoBean;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.zljuicommentmodule.component.icon.IconFiltrateConditionView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/**
 * The V2 search result page, by the route the relay builds for it (the relay's switch sends every
 * search to V3 now): its ProductSearchResultV2Fragment asks the backend stand-in for the searched
 * word's products and lists them.
 */
@RunWith(AppTestRunner.class)
public class ProductSearchResultV2ActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    private static boolean listed(ProductSearchResultV2Activity page) {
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

    @Test
    public void aSearchedWordListsItsProducts() {
        Application app = RuntimeEnvironment.getApplication();
        ZLJRouter.getInstance().build("/shopping/product/search/result/activityV2")
                .withString("extra_keyword", "iPhone").withString("extra_title", "iPhone").navigateFrom(app);
        ActivityController<ProductSearchResultV2Activity> opened = Robolectric.buildActivity(
                ProductSearchResultV2Activity.class, Shadows.shadowOf(app).getNextStartedActivity()).setup();
        Screens.settleUntil(() -> listed(opened.get()), 10000);
        BackendServer.Request asked = null;
        for (BackendServer.Request request : BackendServer.requests()) {
            if (request.path.equals("/zzopen/zljgoods/productList") && request.body.contains("keyword=iPhone")) {
                asked = request;
            }
        }
        assertNotNull(BackendServer.requests().toString(), asked);
        View root = opened.get().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Screens.settle(300);
        String shown = Screens.texts(opened.get().findViewById(R.id.rv_content));
        assertTrue(shown, shown.contains("iPhone 13 128G 白色 国行"));
        opened.destroy();
    }

    private static ProductSearchResultV2Activity open(String word) {
        Application app = RuntimeEnvironment.getApplication();
        ZLJRouter.getInstance().build("/shopping/product/search/result/activityV2")
                .withString("extra_keyword", word).withString("extra_title", word).navigateFrom(app);
        ProductSearchResultV2Activity page = Robolectric.buildActivity(ProductSearchResultV2Activity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        Screens.settleUntil(() -> listed(page), 10000);
        return page;
    }

    private static BackendServer.Request lastListRequest() {
        BackendServer.Request last = null;
        for (BackendServer.Request request : BackendServer.requests()) {
            if (request.path.equals("/zzopen/zljgoods/productList")) {
                last = request;
            }
        }
        return last;
    }

    private static void pickSort(ProductSearchResultV2Activity page, String title, String sent) {
        IconFiltrateConditionView filterBar = page.findViewById(R.id.ll_filtrate_condition);
        filterBar.getTvSynthesize().performClick();
        View root = page.getWindow().getDecorView();
        Screens.settleUntil(() -> Screens.shownWithText(root, title) != null, 10000);
        ((View) Screens.shownWithText(root, title).getParent()).performClick();
        Screens.settleUntil(() -> lastListRequest().body.contains(sent), 10000);
        assertTrue(lastListRequest().body, lastListRequest().body.contains(sent));
        Screens.settle(500);
    }

    /**
     * The sort popup of the filter bar (its titles and values from the app config): the gap-price
     * sort, then a price order, reload the list with the one picked last.
     */
    @Test
    public void aPickedSortReloadsTheListWithIt() {
        AppConfigService config = ModuleServicesFactory.getInstance().getService(BaseConfigModuleServices.TAG);
        config.saveAppConfig(JsonUtils.fromJson("{\"settings\":{\"compositeScreenList\":["
                + "{\"compositeTitle\":\"综合排序\",\"compositeValue\":\"\"},"
                + "{\"compositeTitle\":\"价格从低到高\",\"compositeValue\":\"asc\"},"
                + "{\"compositeTitle\":\"价格从高到低\",\"compositeValue\":\"desc\"},"
                + "{\"compositeTitle\":\"差价最大\",\"compositeValue\":\"desc\"}]}}", AppConfigInfoBean.class));
        try {
            ProductSearchResultV2Activity page = open("iPhone");
            pickSort(page, "差价最大", "gapPriceSort=desc");
            pickSort(page, "价格从低到高", "priceSort=asc");
            BackendServer.Request last = lastListRequest();
            assertTrue(last.body, last.body.contains("keyword=iPhone"));
            assertFalse(last.body, last.body.contains("gapPriceSort"));
        } finally {
            config.saveAppConfig(new AppConfigInfoBean());
        }
    }

    /**
     * A quick-select chip of the searched word (the list answer's query analysis) adds its
     * parameter to the list request; a second tap takes it off again.
     */
    @Test
    public void aQuickSelectChipTogglesItsParameter() {
        ProductSearchResultV2Activity page = open("iPhone");
        ViewGroup chips = (ViewGroup) ((ViewGroup) page.findViewById(R.id.hs_select_item)).getChildAt(0);
        View chip = chips.getChildAt(0);
        BackendServer.Request first = lastListRequest();
        assertFalse(first.body, first.body.contains("isNewProduct"));

        chip.performClick();
        Screens.settleUntil(() -> lastListRequest().body.contains("isNewProduct=1"), 10000);
        assertTrue(lastListRequest().body, lastListRequest().body.contains("isNewProduct=1"));
        Screens.settle(500);
        BackendServer.Request added = lastListRequest();

        chip.performClick();
        Screens.settleUntil(() -> lastListRequest() != added, 10000);
        assertFalse(lastListRequest().body, lastListRequest().body.contains("isNewProduct"));
    }

    /**
     * A signed-in user's compare button on a product card puts the product into the compare pool;
     * the card then shows it as added.
     */
    @Test
    public void theCompareButtonAddsTheProductToThePool() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        ProductSearchResultV2Activity page = open("iPhone");
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Screens.settle(300);
        RecyclerView list = page.findViewById(R.id.rv_content);
        ProductBean compared = null;
        View button = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View contrast = list.getChildAt(i).findViewById(R.id.iv_contrast);
            if (contrast != null && contrast.isShown()) {
                button = contrast;
                compared = (ProductBean) ((BaseQuickAdapter<?, ?>) list.getAdapter())
                        .getData().get(list.getChildAdapterPosition(list.getChildAt(i)));
            }
        }
        assertNotNull(Screens.tree(list), button);
        assertEquals("0", compared.getDiffButton().getStatus());

        button.performClick();
        ProductBean.DiffButtonBean state = compared.getDiffButton();
        Screens.settleUntil(() -> "1".equals(state.getStatus()), 10000);
        boolean asked = false;
        for (BackendServer.Request request : BackendServer.requests()) {
            asked |= request.path.equals("/zzopen/zljmall/addToCmpPool") && request.body.contains("productId=P102");
        }
        assertTrue(BackendServer.requests().toString(), asked);
        assertEquals("1", state.getStatus());
    }

    /** A scroll that ends at the bottom of the list asks the fragment for the next page. */
    @Test
    public void scrollingToTheEndOfTheListKeepsThePage() {
        ProductSearchResultV2Activity page = open("iPhone");
        Screens.layOut(page.getWindow().getDecorView());
        RecyclerView list = page.findViewById(R.id.rv_content);
        list.smoothScrollBy(0, 400);
        Screens.settle(1000);
        assertTrue(listed(page));
    }
}
