package com.ralbenor.module_lease.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.mvp.view.activity.LeaseMyCouponActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;

/**
 * The user's lease coupons: the unused tab lists the coupons from the backend; another tab asks
 * for its own status.
 */
@RunWith(AppTestRunner.class)
public class LeaseMyCouponActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    private static BackendServer.Request lastCouponRequest() {
        List<BackendServer.Request> sent = BackendServer.requests();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("/api/user/coupon_list".equals(sent.get(i).path)) {
                return sent.get(i);
            }
        }
        throw new AssertionError("no coupon list request in " + sent);
    }

    @Test
    public void listsTheUnusedCouponsAndEachTabAsksForItsStatus() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaseMyCouponActivity.class);
        LeaseMyCouponActivity activity = Robolectric.buildActivity(LeaseMyCouponActivity.class, intent).setup().get();
        Screens.settle(3000);

        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("租机首月立减券") && texts.contains("月租满300可用"));
        assertTrue(lastCouponRequest().query.contains("status=1"));
        assertTrue(activity.findViewById(R.id.tv_unused).isSelected());

        activity.findViewById(R.id.tv_expired).performClick();
        Screens.settle(3000);
        assertTrue(lastCouponRequest().query.contains("status=3"));
        assertTrue(activity.findViewById(R.id.tv_expired).isSelected());
        assertEquals(false, activity.findViewById(R.id.tv_unused).isSelected());
    }
}
