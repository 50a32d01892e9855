package com.ralbenor.module_recycle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_recycle.R;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The order success page as the recycle submit page ("/recycle/commit") opens it: an order placed
 * to mail the phone in shows the backend's price, where to mail it and when the money comes.
 */
@RunWith(AppTestRunner.class)
public class RecycleOrderSuccessActivityTest {

    @Before
    public void pastTheSplashSignedIn() {
        Splash.agreed();
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
    }

    @Test
    public void mailedOrderShowsWhereToMailThePhone() {
        Application app = RuntimeEnvironment.getApplication();
        ZLJRouter.getInstance().build("/recycle/commit")
                .withString("extra_brand_id", "B1")
                .withString("extra_model_id", "M1")
                .withString("extra_max_price", "2300")
                .navigateFrom(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        RecycleCommitOrderActivity commit = Robolectric.buildActivity(RecycleCommitOrderActivity.class, intent).setup().get();
        Screens.settleUntil(() -> Screens.asked("/order/confirm_detail") != null, 5000);
        Screens.settle(1000);

        commit.findViewById(R.id.tv_me_mail).performClick();
        commit.findViewById(R.id.tv_commit_order).performClick();
        Screens.settleUntil(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null, 5000);
        assertTrue(Screens.asked("/order/confirm_reorder").body.contains("evaluate_type=1"));
        intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(RecycleOrderSuccessActivity.class.getName(), intent.getComponent().getClassName());
        RecycleOrderSuccessActivity success = Robolectric.buildActivity(RecycleOrderSuccessActivity.class, intent).setup().get();
        View root = success.getWindow().getDecorView();
        Screens.settleUntil(() -> Screens.texts(Screens.layOut(root)).contains("深圳市南山区科技园1号回收中心"), 8000);

        assertTrue(Screens.asked("/order/confirm_reorder_detail").query.contains("re_order_no=R1007"));
        String texts = Screens.texts(root);
        assertTrue(texts, texts.contains("2300") && texts.contains("深圳市南山区科技园1号回收中心")
                && texts.contains("139 1234 5678") && texts.contains("质检完成后24小时内到账"));
    }
}
