package com.ralbenor.module_lease.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_credit.mvp.view.activity.credit.CreditProcedureFirstActivity;
import com.ralbenor.module_credit.mvp.view.activity.credit.CreditProcedureSecondActivity;
import com.ralbenor.module_credit.mvp.view.model.entity.CreditProcedureData;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.mvp.view.activity.LeaseAddressModifyActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseCommodityDetailActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseConfirmOrderV2Activity;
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
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The HuaCe confirm-order page as the commodity detail opens it (buying with the terms ticked,
 * after the order switch and the order check): the order from the backend and the device's
 * location fix; confirming hands the order on to the credit flow, refuses while location is off,
 * and the credit flow's address row (its second step) opens the address page, whose save posts
 * the address.
 */
@RunWith(AppTestRunner.class)
public class LeaseConfirmOrderV2ActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowLocationManager location;

    @Before
    public void pastTheSplashSignedInWithALocation() throws Exception {
        Splash.agreed();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson(
                "{\"data\":{\"token\":\"T-10001\",\"mobile_phone\":\"13800000000\",\"user_id\":\"1001\"}}",
                LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        location = Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        location.setLocationEnabled(true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.95);
        fix.setTime(System.currentTimeMillis());
        location.simulateLocation(fix);
    }

    @After
    public void signOut() {
        UserInfoSaveHelper.saveLoginInfo(app, new LoginInfoBean());
    }

    /**
     * Buys the product from its detail page, as a user does, and opens the page it starts (with
     * location switched off first when locationOn is false: the detail page asks for it itself).
     */
    private LeaseConfirmOrderV2Activity openFromTheDetail(boolean locationOn) {
        ARouter.getInstance().build("/lease/commodity/detail").withString("product_id", "P100").navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        LeaseCommodityDetailActivity detail = Robolectric.buildActivity(LeaseCommodityDetailActivity.class, intent).setup().get();
        Screens.settle(3000);
        detail.findViewById(R.id.btn_buy).performClick();
        Screens.settle(3000);
        Dialog spec = ShadowDialog.getLatestDialog();
        ((CheckBox) spec.findViewById(R.id.cb_insurance)).setChecked(true);
        spec.findViewById(R.id.btn_confirm).performClick();
        Screens.settle(3000);
        Intent confirm = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("buying opens no page", confirm);
        assertEquals(LeaseConfirmOrderV2Activity.class.getName(), confirm.getComponent().getClassName());
        if (!locationOn) {
            location.setLocationEnabled(false);
            location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
            location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        }
        LeaseConfirmOrderV2Activity page = Robolectric.buildActivity(LeaseConfirmOrderV2Activity.class, confirm).setup().get();
        Screens.settle(4000);
        return page;
    }

    @Test
    public void showsTheOrderAndHandsItToTheCreditFlow() {
        LeaseConfirmOrderV2Activity page = openFromTheDetail(true);
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone 14 Pro 256G 暗紫色") && texts.contains("399"));

        page.findViewById(R.id.tv_commit).performClick();
        Screens.settle(1000);

        Intent credit = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("confirming opens no credit page", credit);
        assertEquals(CreditProcedureFirstActivity.class.getName(), credit.getComponent().getClassName());
        CreditProcedureData data = credit.getParcelableExtra("data_creditproceduredata");
        assertEquals("张三", data.getFirstData().getName());
        assertEquals("HC100", data.getUserEquipmentInfoData().getOrderData().getOrder_no());
        String device = data.getUserEquipmentInfoData().getGsonData().getDevice_info_json();
        assertTrue(device, device.contains("22.54") && device.contains("113.95"));
    }

    @Test
    public void opensByItsRouteWithTheProductAndLoadsTheOrder() {
        // Opened with the product alone (no order yet), the page asks the order switch and the
        // order check itself, then loads the order.
        ARouter.getInstance().build("/lease/confirm/order/v2").withString("product_id", "P100")
                .withString("sku_id", "S100").withString("lease", "12").navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        LeaseConfirmOrderV2Activity page = Robolectric.buildActivity(LeaseConfirmOrderV2Activity.class, intent).setup().get();
        Screens.settle(4000);
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone 14 Pro 256G 暗紫色") && texts.contains("399"));
    }

    @Test
    public void refusesWhileLocationIsOff() {
        LeaseConfirmOrderV2Activity page = openFromTheDetail(false);
        ShadowToast.reset();
        page.findViewById(R.id.tv_commit).performClick();
        Screens.settle(1000);
        assertEquals("定位服务未打开", Screens.texts(ShadowToast.getLatestToast().getView()).trim());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void creditAddressRowOpensTheAddressPageWhichSavesTheAddress() {
        LeaseConfirmOrderV2Activity page = openFromTheDetail(true);
        page.findViewById(R.id.tv_commit).performClick();
        Screens.settle(1000);
        // The credit flow: the first step checks the name and ID, the second shows the address row,
        // which asks this order page to edit the address.
        CreditProcedureFirstActivity first = Robolectric.buildActivity(CreditProcedureFirstActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        first.findViewById(com.ralbenor.module_credit.R.id.tv_commit).performClick();
        Screens.settle(3000);
        Intent secondIntent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(CreditProcedureSecondActivity.class.getName(), secondIntent.getComponent().getClassName());
        CreditProcedureSecondActivity second = Robolectric.buildActivity(CreditProcedureSecondActivity.class, secondIntent).setup().get();
        RecyclerView rows = second.findViewById(com.ralbenor.module_credit.R.id.recycler_view);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Screens.settle(1000);
        second.findViewById(com.ralbenor.module_credit.R.id.v_touch_address).performClick();
        Screens.settle(500);

        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the address row opens no page", intent);
        assertEquals(LeaseAddressModifyActivity.class.getName(), intent.getComponent().getClassName());
        LeaseAddressModifyActivity modify = Robolectric.buildActivity(LeaseAddressModifyActivity.class, intent).setup().get();
        String texts = Screens.texts(modify.getWindow().getDecorView());
        assertTrue(texts, texts.contains("广东省深圳市南山区") && texts.contains("科技园1号") && texts.contains("13800000000"));

        ((EditText) modify.findViewById(R.id.et_detail_address)).setText("科技园2号");
        modify.findViewById(R.id.btn_save).performClick();
        Screens.settle(3000);
        BackendServer.Request sent = BackendServer.requests().stream()
                .filter(r -> r.path.equals("/api/adderss/update")).reduce((a, b) -> b).get();
        assertTrue(sent.body, sent.body.contains("address_book_id=A100") && sent.body.contains("address_county_id=440305")
                && sent.body.contains("address_street=" + java.net.URLEncoder.encode("科技园2号")));
        assertTrue(modify.isFinishing());
    }
}
