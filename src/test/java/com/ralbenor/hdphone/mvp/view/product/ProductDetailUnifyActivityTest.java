package com.ralbenor.hdphone.mvp.view.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hdphone.zljutils.ZljUtils;
import com.ralsavex.module.zljutils.init.ZLJUtilBoot;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.app.tasks.AllServicesTask;
import com.ralbenor.hdphone.app.tasks.FrescoTask;
import com.ralbenor.hdphone.app.tasks.ZZRetrofitTask;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The unify product detail: the shop's product link (zljgo type 109) opens the page with its spu,
 * which asks the backend stand-in for the spu's detail and shows its rows (name, price) over the buy
 * bar of a product on sale.
 */
@RunWith(AppTestRunner.class)
@Config(application = BaseApplication.class)
public class ProductDetailUnifyActivityTest {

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
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void theShopLinkOpensTheSpuDetailWithItsRows() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=109&content="
                + Uri.encode("{\"spuId\":\"S100\"}"), from);
        Intent opened = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ProductDetailUnifyActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<ProductDetailUnifyActivity> page = Robolectric.buildActivity(ProductDetailUnifyActivity.class, opened).setup();
        Screens.settleUntil(() -> Screens.texts(page.get().findViewById(R.id.rv_content)).contains("3899"), 10000);
        BackendServer.Request asked = null;
        for (BackendServer.Request request : BackendServer.requests()) {
            if (request.path.equals("/api/spu/detail")) {
                asked = request;
            }
        }
        assertNotNull(BackendServer.requests().toString(), asked);
        assertTrue(asked.query, asked.query.contains("spu_id=S100"));
        String shown = Screens.texts(page.get().findViewById(R.id.rv_content));
        assertTrue(shown, shown.contains("iPhone 13 128G 午夜色 国行"));
        assertEquals(View.VISIBLE, page.get().findViewById(R.id.ll_buy_cart).getVisibility());
        assertEquals(View.GONE, page.get().findViewById(R.id.fl_sold).getVisibility());
        page.destroy();
    }
}
