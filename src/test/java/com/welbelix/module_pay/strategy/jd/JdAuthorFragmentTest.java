package com.welbelix.module_pay.strategy.jd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ralbenor.hdphone.mvp.utils.PayUtils;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsNativePayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.CompletionHandler;

/**
 * A web page's JD payment: an unknown app id fails before any payment; a known one hands the order
 * to the JD SDK through the page's headless fragment, which tells the page the SDK's answer (the
 * stand-in SDK never answers: the test posts the SDK's results itself).
 */
@RunWith(AppTestRunner.class)
public class JdAuthorFragmentTest {

    private final List<String> told = new ArrayList<>();
    private final CompletionHandler<String> page = new CompletionHandler<String>() {
        @Override
        public void complete(String retValue) {
            told.add(retValue);
        }

        @Override
        public void setProgressData(String value) {
        }
    };

    private static JsNativePayInfo order(String appId) {
        JsNativePayInfo info = new JsNativePayInfo();
        info.setApp_id(appId);
        info.setMerchantId("M-1001");
        info.setOrderId("JD2612150001");
        info.setSignData("SIGN");
        return info;
    }

    private static Intent sdkResult(String json) {
        return new Intent().putExtra("jdpay_Result", json);
    }

    @Test
    public void theSdksAnswerReachesThePageAndAnUnknownAppIdFailsAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayUtils.payJd(activity, order("OTHER"), page);
        assertEquals(1, told.size());
        assertTrue(told.get(0), told.get(0).contains("支付失败"));

        PayUtils.payJd(activity, order("YOUR_JD_APP_ID_1"), page);
        JdAuthorFragment fragment = (JdAuthorFragment) activity.getFragmentManager().findFragmentByTag("JdPayFragment");
        assertEquals(1, told.size());
        fragment.onActivityResult(0, 1024, sdkResult("{\"payStatus\":\"JDP_PAY_SUCCESS\"}"));
        assertTrue(told.get(1), told.get(1).contains("支付成功"));
        fragment.onActivityResult(0, 1024, sdkResult("{\"payStatus\":\"JDP_PAY_CANCEL\"}"));
        assertTrue(told.get(2), told.get(2).contains("支付失败"));
    }
}
