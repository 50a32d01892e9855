package com.ralbenor.hdphone.mvp.view.lease.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_lease.mvp.view.activity.LeaseConfirmOrderActivity;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.bean.lease.LeaseOrderParams;
import com.ralbenor.platformsdk.common.GlobalHttpUrlConfig;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;

/**
 * The lease pages' links ("/home_lease/browseractivity" with "url" and "title"): the confirm-order
 * page's accident-insurance link opens the lease browser, which loads that page under its title
 * with the lease bridge on it.
 */
@RunWith(AppTestRunner.class)
public class LeaseBrowseActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @After
    public void signOut() {
        UserInfoSaveHelper.saveLoginInfo(RuntimeEnvironment.getApplication(), new LoginInfoBean());
    }

    @Test
    public void aLeaseLinkOpensItsPageWithTheLeaseBridge() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson(
                "{\"data\":{\"token\":\"T-10001\",\"mobile_phone\":\"13800000000\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        LeaseOrderParams orderParams = new LeaseOrderParams();
        HashMap<String, String> orderMap = new HashMap<>();
        orderMap.put("sku_id", "S100");
        orderParams.setOrderParamsMap(orderMap);
        ARouter.getInstance().build("/lease/confirm/order")
                .withString("extra_product_id", "P100").withString("extra_sku_id", "S100")
                .withString("extra_lease_time", "12").withSerializable("extra_lease_order_params", orderParams)
                .navigation(app);
        LeaseConfirmOrderActivity order = Robolectric.buildActivity(LeaseConfirmOrderActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        Screens.settle(2000);

        order.findViewById(com.ralbenor.module_lease.R.id.iv_accident_insurance).performClick();
        Intent link = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(LeaseBrowseActivity.class.getName(), link.getComponent().getClassName());

        LeaseBrowseActivity page = Robolectric.buildActivity(LeaseBrowseActivity.class, link).setup().get();
        Screens.settle(1000);
        WebView webView = page.findViewById(R.id.webView);
        String loaded = Shadows.shadowOf(webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(GlobalHttpUrlConfig.LeaseHttpUrlConfig.ACCIDENT_INSURANCE_URL));
        assertTrue(Shadows.shadowOf(webView).getJavascriptInterface("control") instanceof LeaseJsBridge);
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("意外保障服务"));
    }
}
