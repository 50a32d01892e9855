package com.ralbenor.module_recycle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_recycle.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import backend.BackendServer;

/**
 * The coupon picker of a recycle order, opened by its route: it lists the user's coupons from the
 * backend, marks the one in use, and picking another hands its id back.
 */
@RunWith(AppTestRunner.class)
public class RecycleCouponUseActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void listsTheCouponsMarksTheOneInUseAndHandsBackThePickedOne() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/recycle/couponUse")
                .withString("extra_coupon_id", "c2")
                .withString("extra_model_id", "m9")
                .navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        RecycleCouponUseActivity activity =
                Robolectric.buildActivity(RecycleCouponUseActivity.class, intent).setup().get();
        Screens.settle(3000);

        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("回收加价券"));
        assertTrue(texts, texts.contains("回收比例加价券"));
        List<BackendServer.Request> sent = BackendServer.requests();
        BackendServer.Request last = sent.get(sent.size() - 1);
        assertEquals("/user/choose_coupon", last.path);
        assertTrue(last.query, last.query.contains("model_id=m9"));

        RecyclerView list = activity.findViewById(R.id.rv_content);
        View inUse = list.getChildAt(1);
        assertEquals(View.VISIBLE, inUse.findViewById(R.id.iv_coupon_using).getVisibility());
        assertTrue(inUse.findViewById(R.id.rtv_coupon_use).getVisibility() != View.VISIBLE);

        list.getChildAt(0).findViewById(R.id.rtv_coupon_use).performClick();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("c1", shadow.getResultIntent().getStringExtra("extra_coupon_id"));
    }
}
