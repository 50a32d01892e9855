package com.ralbenor.hdphone.mvp.view.product;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hdphone.zljutils.ZljUtils;
import com.ralsavex.module.zljutils.init.ZLJUtilBoot;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.app.tasks.AllServicesTask;
import com.ralbenor.hdphone.app.tasks.FrescoTask;
import com.ralbenor.hdphone.app.tasks.ZZRetrofitTask;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean.ProductListModuleBean.ProductBean;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralsavex.zpm.ZPMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * The V2 search result page, by the route the relay builds for it (the relay's switch sends every
 * search to V3 now): it asks the backend stand-in for the searched word's products and lists them.
 */
@RunWith(AppTestRunner.class)
@Config(application = BaseApplication.class)
public class ProductSearchResultV2ActivityTest {

    @Before
    public void runStartTasks() {
        new RouterTask().run();
        new MMKVTask().run();
        new ZZRetrofitTask().run();
        new FrescoTask().run();
        ARouter.init(RuntimeEnvironment.getApplication());
        ModuleServicesFactory.getInstance().setServiceFetcher(new AllServicesTask.MyServiceFetcher());
        ZljUtils.init(RuntimeEnvironment.getApplication());
        ZLJUtilBoot.init(RuntimeEnvironment.getApplication(), false);
        ZPMManager.INSTANCE.init(RuntimeEnvironment.getApplication(), false, null);
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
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
}
