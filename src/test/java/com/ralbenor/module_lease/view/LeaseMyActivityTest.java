package com.ralbenor.module_lease.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.mvp.view.activity.LeaseAllBillActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseMyActivity;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The lease "my" page by its route ("/lease/my", as the app's my tab opens it): its menu and the
 * service phone come from the backend; for a signed-in user the bill row opens all the bills.
 */
@RunWith(AppTestRunner.class)
public class LeaseMyActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheMenuAndOpensAllBills() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        ARouter.getInstance().build("/lease/my").navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        LeaseMyActivity page = Robolectric.buildActivity(LeaseMyActivity.class, intent).setup().get();
        Screens.settle(3000);
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("我的账单") && texts.contains("本月待还 ¥399") && texts.contains("400-000-0000"));

        RecyclerView menu = page.findViewById(R.id.rv_data);
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(LeaseAllBillActivity.class.getName(), intent.getComponent().getClassName());
        LeaseAllBillActivity bills = Robolectric.buildActivity(LeaseAllBillActivity.class, intent).setup().get();
        Screens.settle(2000);
        texts = Screens.texts(bills.getWindow().getDecorView());
        assertTrue(texts, texts.contains("【1/12期】iPhone 14 Pro 256G 暗紫色"));
    }
}
