package com.ralbenor.hdphone.mvp.view.order;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.mvp.common.logic.communication.AppConfigService;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.bean.AppConfigInfoBean;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The exchange page opened by the route the order list uses for an order that can be exchanged:
 * the products offered, which ExchangeProductFragment lists, come from the backend stand-in.
 */
@RunWith(AppTestRunner.class)
public class ExchangeProductListActivityTest {

    @Before
    public void runStartTasks() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(app);
        // The start keeps the init config, with its A/B group, in the config service.
        if (ModuleServicesFactory.getInstance().getService(BaseConfigModuleServices.TAG) == null) {
            ModuleServicesFactory.getInstance().setServiceFetcher(name -> new AppConfigService());
        }
        AppConfigService config = ModuleServicesFactory.getInstance().getService(BaseConfigModuleServices.TAG);
        config.saveAppConfig(JsonUtils.fromJson("{\"abGroupMap\":{\"exchange\":\"b\"}}", AppConfigInfoBean.class));
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void showsTheProductsToExchangeFor() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/exchangeProduct/exchangeProductAdress").withString("orderno", "Z20261201001")
                .withString("totalAmount", "3299.00").withString("exchange_status", "1").navigation(app);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        ExchangeProductListActivity activity = Robolectric.buildActivity(ExchangeProductListActivity.class, opened).setup().get();
        Screens.settle(2000);

        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("苹果 iPhone X 64G 银色"));
    }
}
