package com.ralbenor.hdphone.mvp.view.product.ability.helper;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.ralbenor.hdphone.mvp.view.product.ability.bean.JsProductOldChangeNewParams;
import com.ralbenor.hdphone.mvp.view.product.dialog.RecycleProductDetailRenewDialog;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The product page's trade-in popup: the page's bridge call (popOldChangeNew) asks the recycle
 * backend stand-in for the product's renew offer and shows it in the renew popup.
 */
@RunWith(AppTestRunner.class)
public class ProductDetailJsBridgeHelperTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void theTradeInCallShowsTheProductsRenewOffer() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProductDetailJsBridgeHelper helper = ProductDetailJsBridgeHelper.getInstance();
        helper.onAttach(page);
        JsProductOldChangeNewParams params = new JsProductOldChangeNewParams();
        params.setProductId("S100");
        helper.popOldChangeNew(params, null);
        Screens.settleUntil(() -> ShadowDialog.getLatestDialog() instanceof RecycleProductDetailRenewDialog, 10000);

        BackendServer.Request asked = null;
        for (BackendServer.Request request : BackendServer.requests()) {
            if (request.path.endsWith("/bindnew/get_renew_info")) {
                asked = request;
            }
        }
        assertNotNull(BackendServer.requests().toString(), asked);
        assertTrue(asked.query, asked.query.contains("product_id=S100"));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(popup), popup instanceof RecycleProductDetailRenewDialog);
        String shown = Screens.texts(popup.getWindow().getDecorView());
        assertTrue(shown, shown.contains("以旧换新 再省一笔"));
        assertTrue(shown, shown.contains("iPhone 13 128G 午夜色"));
    }
}
