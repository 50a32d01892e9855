package com.ralbenor.platformsdk.logic.core.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** A page asks for its customer service address and gets the backend's; a call without a button code is refused. */
@RunWith(AppTestRunner.class)
public class CustomerHelperTest {

    private final List<String> results = new ArrayList<>();
    private final CustomerCallback<CustomerServicesUrlBean> callback = new CustomerCallback<CustomerServicesUrlBean>() {
        @Override
        public void onSuccess(RespInfo<CustomerServicesUrlBean> respInfo) {
            results.add(respInfo.getData().getData().getJump_url());
        }

        @Override
        public void onError(RespInfo<CustomerServicesUrlBean> respInfo) {
            results.add("error");
        }

        @Override
        public void onFailure(RespInfo<CustomerServicesUrlBean> respInfo) {
            results.add("failure");
        }
    };

    @Before
    public void pastTheSplash() {
        Splash.agreed();
        // the start's own requests are not the page's
        BackendServer.clearRequests();
    }

    @Test
    public void aPageGetsItsCustomerServiceAddressAndACallWithoutButtonCodeIsRefused() {
        Base2Activity page = Robolectric.buildActivity(Base2Activity.class).setup().get();

        CustomerHelper.getInstance().startCustomer(page, "", "订单详情", callback);
        assertEquals(List.of("error"), results);

        results.clear();
        CustomerHelper.getInstance().startCustomer(page, "order_detail", "订单详情", callback);
        Screens.settle(1500);
        assertEquals(List.of("https://m.secondhand.example/kefu?code=order_detail"), results);
        BackendServer.Request sent = BackendServer.requests().get(0);
        assertEquals("ralsavex.api.example/zzopen/zljmall/getCustomerUrl", sent.host + sent.path);
        assertTrue(sent.body, sent.body.contains("buttonCode=order_detail"));
    }

    @Test
    public void aCallWithoutContextOrCallbackIsRefusedQuietly() {
        CustomerHelper.getInstance().startCustomer(null, "order_detail", "订单详情", null);
        assertTrue(BackendServer.requests().isEmpty());
    }
}
