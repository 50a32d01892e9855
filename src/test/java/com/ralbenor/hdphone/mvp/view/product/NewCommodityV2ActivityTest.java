package com.ralbenor.hdphone.mvp.view.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.app.tasks.AllServicesTask;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.logic.core.route.RouterHelper;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * A product link as the app opens it once its services are registered (the start's services task):
 * RouterHelper's detail path is the V2 route, which opens NewCommodityV2Activity with the product's
 * id; the page asks the backend stand-in for that product and shows its name and price.
 */
@RunWith(AppTestRunner.class)
public class NewCommodityV2ActivityTest {

    @Before
    public void runStartTasks() {
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(RuntimeEnvironment.getApplication());
        ModuleServicesFactory.getInstance().setServiceFetcher(new AllServicesTask.MyServiceFetcher());
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void aProductLinkOpensTheV2DetailWithTheProduct() {
        Application app = RuntimeEnvironment.getApplication();
        String path = RouterHelper.getProductDetailPath();
        assertEquals("/shopping/product/detailV2", path);
        ZLJRouter.getInstance().build(path).withString("id", "P100").navigateFrom(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(NewCommodityV2Activity.class.getName(), intent.getComponent().getClassName());

        NewCommodityV2Activity page = Robolectric.buildActivity(NewCommodityV2Activity.class, intent).setup().get();
        Screens.settle(2000);
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Screens.settle(200);

        BackendServer.Request asked = null;
        for (BackendServer.Request request : BackendServer.requests()) {
            if (request.path.equals("/api/product/detail")) {
                asked = request;
            }
        }
        assertNotNull(BackendServer.requests().toString(), asked);
        assertTrue(asked.query, asked.query.contains("product_id=P100"));
        String shown = Screens.texts(page.findViewById(R.id.recyclerView));
        assertTrue(shown, shown.contains("iPhone 12 64G 黑色 国行"));
        assertTrue(shown, shown.contains("2999"));
    }

    @Test
    public void aProductWithFewParametersShowsThemInItsDeviceInformation() {
        Application app = RuntimeEnvironment.getApplication();
        ZLJRouter.getInstance().build(RouterHelper.getProductDetailPath()).withString("id", "P170").navigateFrom(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);

        NewCommodityV2Activity page = Robolectric.buildActivity(NewCommodityV2Activity.class, intent).setup().get();
        Screens.settle(2000);
        // A screen tall enough for every row of the page, so the device information row is laid out.
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        Screens.settle(200);

        String shown = Screens.texts(page.findViewById(R.id.recyclerView));
        assertTrue(shown, shown.contains("屏幕尺寸"));
        assertTrue(shown, shown.contains("6.1英寸"));
    }
}
