package com.ralbenor.hdphone.mvp.view.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/**
 * The similar recommendations of a sold product: the app's link (zljgo type 157) opens the page
 * with the product, which asks the backend stand-in for its recommendations and lists them as
 * product cards (CommodityEmptyFragment); a tap on a card opens that product's page.
 */
@RunWith(AppTestRunner.class)
public class ProductSimilarRecommendActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void theLinkListsTheSoldProductsRecommendationsAndATapOpensOne() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=157&content="
                + Uri.encode("{\"productId\":\"S900\"}"), from);
        Intent opened = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ProductSimilarRecommendActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<ProductSimilarRecommendActivity> page = Robolectric.buildActivity(ProductSimilarRecommendActivity.class, opened).setup();
        Screens.settleUntil(() -> page.get().findViewById(R.id.product_card_view) != null, 10000);
        BackendServer.Request asked = null;
        for (BackendServer.Request request : BackendServer.requests()) {
            if (request.path.equals("/api/product/product_sold_rec_list")) {
                asked = request;
            }
        }
        assertNotNull(BackendServer.requests().toString(), asked);
        assertTrue(asked.query, asked.query.contains("product_id=S900"));
        ViewGroup list = page.get().findViewById(R.id.recyclerView);
        String shown = Screens.texts(list);
        assertTrue(shown, shown.contains("iPhone 12 128G 蓝色 国行"));
        assertTrue(shown, shown.contains("iPhone 12 Pro 256G 金色 国行"));

        View card = list.getChildAt(0).findViewById(R.id.product_card_view);
        card.performClick();
        Screens.settleUntil(() -> Shadows.shadowOf(page.get()).peekNextStartedActivity() != null, 5000);
        Intent product = Shadows.shadowOf(page.get()).getNextStartedActivity();
        assertNotNull(product);
        assertEquals(SeckillProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("A1", product.getStringExtra("activity_id"));
        page.destroy();
    }
}
