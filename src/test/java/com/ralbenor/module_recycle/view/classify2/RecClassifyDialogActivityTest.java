package com.ralbenor.module_recycle.view.classify2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.product.NewCommodityActivity;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The trade-in model picker ("/recycle/classify_v2") as a product's page opens it: a signed-in
 * user with no earlier evaluation taps the trade-in button of a product sold with trade-in, and
 * the picker shows the backend's recycle categories and asks the first one's brands.
 */
@RunWith(AppTestRunner.class)
public class RecClassifyDialogActivityTest {

    @Before
    public void pastTheSplashSignedIn() {
        Splash.agreed();
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
    }

    @Test
    public void productsTradeInOpensThePickerWithTheRecycleCategories() {
        Application app = RuntimeEnvironment.getApplication();
        ZLJRouter.getInstance().build("/shopping/product/detail").withString("id", "P101").navigateFrom(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        NewCommodityActivity product = Robolectric.buildActivity(NewCommodityActivity.class, intent).setup().get();
        Screens.settleUntil(() -> product.findViewById(R.id.ll_buy_cart2).getVisibility() == View.VISIBLE, 8000);

        product.findViewById(R.id.ll_renew_container).performClick();
        Screens.settleUntil(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null, 5000);
        assertNotNull(Screens.asked("/api/recycle/latest_evaluate"));
        intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the trade-in opens nothing", intent);
        assertEquals(RecClassifyDialogActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("P101", intent.getStringExtra("extra_product_id"));
        RecClassifyDialogActivity picker = Robolectric.buildActivity(RecClassifyDialogActivity.class, intent).setup().get();
        View root = picker.getWindow().getDecorView();
        Screens.settleUntil(() -> Screens.texts(Screens.layOut(root)).contains("平板"), 8000);

        String texts = Screens.texts(root);
        assertTrue(texts, texts.contains("手机") && texts.contains("平板"));
        assertTrue(backend.BackendServer.requests().toString(), backend.BackendServer.requests().stream()
                .anyMatch(r -> r.path.equals("/evaluate/get_brand") && r.query != null && r.query.contains("category_id=1")));
    }
}
