package com.ralbenor.hdphone.mvp.view.lease.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.browser.base.BaseAndroidJsBridgeV2;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_lease.mvp.view.activity.LeaseConfirmOrderActivity;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.bean.lease.LeaseOrderParams;
import com.ralbenor.platformsdk.common.GlobalHttpUrlConfig;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import wendu.dsbridge.CompletionHandler;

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

    @Test
    public void photosPickedForThePageAreAnsweredToThePagesCallback() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
        try {
            Intent link = new Intent(app, LeaseBrowseActivity.class)
                    .putExtra("url", "https://m.example/lease/id_photos").putExtra("title", "上传证件");
            LeaseBrowseActivity page = Robolectric.buildActivity(LeaseBrowseActivity.class, link).setup().get();
            Screens.settle(1000);

            // The page's uploadPhotos call, as the bridge hands it on, then the picker's result
            // (request code 7) with one photo.
            List<String> answers = new ArrayList<>();
            CompletionHandler<String> pageCallback = new CompletionHandler<String>() {
                @Override
                public void complete(String value) {
                    answers.add(value);
                }

                @Override
                public void setProgressData(String value) {
                    answers.add(value);
                }
            };
            page.onJsCallback(null, null, pageCallback, BaseAndroidJsBridgeV2.ACTION_ZHUAN_ZHUAN_IMAGE_UPLOAD);
            File photo = File.createTempFile("picked", ".jpg");
            page.onActivityResult(7, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            Screens.settle(500);

            assertTrue(answers.toString(), !answers.isEmpty() && answers.get(0).contains("准备上传"));
        } finally {
            DebugHostManage.getInstance().setMockEnabled(false);
        }
    }
}
