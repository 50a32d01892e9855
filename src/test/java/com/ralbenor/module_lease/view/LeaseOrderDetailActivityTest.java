package com.ralbenor.module_lease.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.mvp.view.activity.LeaseOrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * An order's detail by its route ("/lease/order_detail"), as the order list opens it: the order
 * comes from the backend and each of its tabs (goods, lease, buyout, compensation) shows its part.
 */
@RunWith(AppTestRunner.class)
public class LeaseOrderDetailActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsEachTabOfTheOrder() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/lease/order_detail").withString("extra_order_no", "LO123")
                .withBoolean("extra_need_open_list", false).navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        LeaseOrderDetailActivity page = Robolectric.buildActivity(LeaseOrderDetailActivity.class, intent).setup().get();
        Screens.settle(3000);

        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone 14 Pro 256G 暗紫色") && texts.contains("租赁信息"));
        ViewPager pages = page.findViewById(R.id.vp_content);
        pages.setCurrentItem(2, false);
        Screens.settle(500);
        pages.setCurrentItem(3, false);
        Screens.settle(500);
        texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("2026-12-10") && texts.contains("微信"));
    }
}
