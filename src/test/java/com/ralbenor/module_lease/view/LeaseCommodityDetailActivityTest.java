package com.ralbenor.module_lease.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.mvp.view.activity.LeaseCommodityDetailActivity;
import com.ralbenor.module_lease.mvp.view.dialog.VerifyPhoneNumberDialog;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The lease commodity detail, opened by its route with a product id: the product from the backend,
 * and buying shows the spec dialog, which won't order before the terms are ticked; an order the
 * backend wants a phone check for shows the phone check, whose code goes to the backend.
 */
@RunWith(AppTestRunner.class)
public class LeaseCommodityDetailActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @After
    public void signOut() {
        UserInfoSaveHelper.saveLoginInfo(RuntimeEnvironment.getApplication(), new LoginInfoBean());
    }

    @Test
    public void showsTheProductAndAsksForTheTermsBeforeOrdering() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        ARouter.getInstance().build("/lease/commodity/detail").withString("product_id", "P100").navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        LeaseCommodityDetailActivity page = Robolectric.buildActivity(LeaseCommodityDetailActivity.class, intent).setup().get();
        Screens.settle(3000);

        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone 14 Pro 256G 暗紫色") && texts.contains("399"));

        page.findViewById(R.id.btn_buy).performClick();
        Screens.settle(3000);
        Dialog spec = ShadowDialog.getLatestDialog();
        assertTrue(spec != null && spec.isShowing());
        String asked = Screens.texts(spec.getWindow().getDecorView());
        assertTrue(asked, asked.contains("暗紫色") && asked.contains("12个月"));

        spec.findViewById(R.id.btn_confirm).performClick();
        Screens.settle(500);
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("no toast", toast);
        String told = Screens.texts(toast.getView());
        assertTrue(told, told.contains("租赁服务协议"));
    }

    @Test
    public void anOrderThatAsksForThePhoneShowsTheVerifyPhoneNumberDialog() {
        Application app = RuntimeEnvironment.getApplication();
        // the backend stand-in asks this user's orders for a phone check
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson(
                "{\"data\":{\"token\":\"T-30003\",\"mobile_phone\":\"13800000000\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        ARouter.getInstance().build("/lease/commodity/detail").withString("product_id", "P100").navigation(app);
        LeaseCommodityDetailActivity page = Robolectric.buildActivity(LeaseCommodityDetailActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        Screens.settle(3000);
        page.findViewById(R.id.btn_buy).performClick();
        Screens.settle(3000);
        Dialog spec = ShadowDialog.getLatestDialog();
        ((CheckBox) spec.findViewById(R.id.cb_insurance)).setChecked(true);
        spec.findViewById(R.id.btn_confirm).performClick();
        Screens.settle(3000);

        VerifyPhoneNumberDialog verify = (VerifyPhoneNumberDialog) page.getSupportFragmentManager()
                .findFragmentByTag("ContentDetailDiscountCouponDialog");
        assertNotNull("no phone check", verify);
        assertEquals("13800000000", ((TextView) verify.getView().findViewById(R.id.tv_code_login_mobile)).getText().toString());
        BackendServer.clearRequests();
        ((EditText) verify.getView().findViewById(R.id.et_code)).setText("1234");
        verify.getView().findViewById(R.id.tv_confirm).performClick();
        Screens.settle(2000);
        BackendServer.Request sent = BackendServer.requests().stream()
                .filter(r -> r.path.endsWith("checkSmsCode")).findFirst().get();
        assertTrue(sent.body, sent.body.contains("code=1234") && sent.body.contains("mobile=13800000000"));
        // verified: the order is checked again
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("huace_check_order")));
    }
}
