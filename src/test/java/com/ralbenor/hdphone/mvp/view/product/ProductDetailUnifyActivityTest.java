package com.ralbenor.hdphone.mvp.view.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.SureCommodityOrderActivity;
import com.ralbenor.hdphone.mvp.view.shopcart.ShoppingCartActivity;
import com.ralbenor.hdphone.mvp.view.product.dialog.ProductSpecDialog;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.JsonUtils;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The unify product detail: the shop's product link (zljgo type 109) opens the page with its spu,
 * which asks the backend stand-in for the spu's detail and shows its rows (name, price) over the buy
 * bar of a product on sale. Buying asks for the spu's specs and shows the spec picker with the
 * current sku chosen; its confirmation is checked with the backend only when signed in, and a sku
 * that can be paid opens the order page.
 */
@RunWith(AppTestRunner.class)
public class ProductDetailUnifyActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @After
    public void signOut() {
        UserInfoSaveHelper.saveLoginInfo(RuntimeEnvironment.getApplication(), JsonUtils.fromJson("{\"data\":{\"token\":\"\"}}", LoginInfoBean.class));
        UserInfoHelper.setLogout();
    }

    private ActivityController<ProductDetailUnifyActivity> open() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=109&content="
                + Uri.encode("{\"spuId\":\"S100\"}"), from);
        Intent opened = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ProductDetailUnifyActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<ProductDetailUnifyActivity> page = Robolectric.buildActivity(ProductDetailUnifyActivity.class, opened).setup();
        Screens.settleUntil(() -> Screens.texts(page.get().findViewById(R.id.rv_content)).contains("3899"), 10000);
        return page;
    }

    private static BackendServer.Request last(String path) {
        BackendServer.Request asked = null;
        for (BackendServer.Request request : BackendServer.requests()) {
            if (request.path.equals(path)) {
                asked = request;
            }
        }
        return asked;
    }

    @Test
    public void theShopLinkOpensTheSpuDetailWithItsRows() {
        ActivityController<ProductDetailUnifyActivity> page = open();
        BackendServer.Request asked = last("/api/spu/detail");
        assertNotNull(BackendServer.requests().toString(), asked);
        assertTrue(asked.query, asked.query.contains("spu_id=S100"));
        String shown = Screens.texts(page.get().findViewById(R.id.rv_content));
        assertTrue(shown, shown.contains("iPhone 13 128G 午夜色 国行"));
        assertEquals(View.VISIBLE, page.get().findViewById(R.id.ll_buy_cart).getVisibility());
        assertEquals(View.GONE, page.get().findViewById(R.id.fl_sold).getVisibility());
        page.destroy();
    }

    @Test
    public void buyingPicksTheSkuAndOrdersItOnlyWhenSignedIn() {
        ActivityController<ProductDetailUnifyActivity> page = open();
        page.get().findViewById(R.id.tv_buy).performClick();
        Screens.settleUntil(() -> ShadowDialog.getLatestDialog() instanceof ProductSpecDialog, 10000);
        BackendServer.Request specs = last("/api/spu/sku_spec");
        assertNotNull(BackendServer.requests().toString(), specs);
        assertTrue(specs.query, specs.query.contains("spu_id=S100"));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof ProductSpecDialog);
        String shown = Screens.texts(picker.getWindow().getDecorView());
        assertTrue(Screens.tree(picker.getWindow().getDecorView()), shown.contains("午夜色 128G"));

        picker.findViewById(R.id.tv_commit).performClick();
        Screens.settle(1000);
        assertEquals(null, last("/api/spu/check_sku"));

        UserInfoSaveHelper.saveLoginInfo(RuntimeEnvironment.getApplication(), JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(RuntimeEnvironment.getApplication());
        picker.findViewById(R.id.tv_commit).performClick();
        Screens.settleUntil(() -> Shadows.shadowOf(page.get()).peekNextStartedActivity() != null
                && SureCommodityOrderActivity.class.getName().equals(Shadows.shadowOf(page.get()).peekNextStartedActivity().getComponent().getClassName()), 10000);
        BackendServer.Request check = last("/api/spu/check_sku");
        assertNotNull(BackendServer.requests().toString(), check);
        assertTrue(check.query, check.query.contains("sku_id=K1"));
        Intent order = Shadows.shadowOf(page.get()).getNextStartedActivity();
        assertEquals(SureCommodityOrderActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getStringExtra("extra_accessory_str"), order.getStringExtra("extra_accessory_str").contains("K1"));
        page.destroy();
    }

    @Test
    public void theCartAsksASignedOutUserToSignInFirst() {
        ActivityController<ProductDetailUnifyActivity> page = open();
        page.get().findViewById(R.id.tv_shop_cart).performClick();
        Screens.settle(500);
        for (Intent started; (started = Shadows.shadowOf(page.get()).getNextStartedActivity()) != null; ) {
            assertNotEquals(ShoppingCartActivity.class.getName(), started.getComponent().getClassName());
        }
        page.destroy();
    }
}
