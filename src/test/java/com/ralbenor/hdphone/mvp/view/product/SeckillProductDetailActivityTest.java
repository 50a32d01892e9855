package com.ralbenor.hdphone.mvp.view.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * The seckill product page as the seckill home's session list opens it (the intent the sort
 * page's seckill entry sends, `extra_title`): a product on sale tapped opens its page, which asks
 * the backend for that product of that session and shows its name, seckill price and the checked
 * phone's IMEI.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SeckillProductDetailActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void sessionsProductOpensItsSeckillPage() {
        Application app = RuntimeEnvironment.getApplication();
        NewSecondKillActivity home = Robolectric.buildActivity(NewSecondKillActivity.class,
                new Intent(app, NewSecondKillActivity.class).putExtra("extra_title", "限时秒杀")).setup().get();
        View root = home.getWindow().getDecorView();
        Screens.settleUntil(() -> Screens.texts(Screens.layOut(root)).contains("iPhone 12 64G 黑色"), 10000);

        View row = Screens.shownWithText(root, "iPhone 12 64G 黑色");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Screens.settle(300);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the product opens nothing", opened);
        assertEquals(SeckillProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("80001", opened.getStringExtra("id"));
        assertEquals("5001", opened.getStringExtra("activity_id"));

        SeckillProductDetailActivity page = Robolectric.buildActivity(SeckillProductDetailActivity.class, opened).setup().get();
        View shown = page.getWindow().getDecorView();
        Screens.settleUntil(() -> Screens.texts(Screens.layOut(shown)).contains("iPhone 12 64G 黑色"), 10000);
        assertTrue(Screens.asked("/api/panic/product_detail").query.contains("activity_id=5001&product_id=80001"));
        assertNotNull(Screens.asked("/api/panic/product_detail_dynamic"));
        String texts = Screens.texts(shown);
        assertTrue(texts, texts.contains("iPhone 12 64G 黑色") && texts.contains("2999") && texts.contains("¥3599")
                && texts.contains("356789101234567"));
    }

    /**
     * A session's dynamic answer that carries no sale status (the stand-in for session 5090) still
     * shows the product with its seckill price.
     */
    @Test
    public void aDynamicAnswerWithoutStatusStillShowsTheProduct() {
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = new Intent(app, SeckillProductDetailActivity.class)
                .putExtra("id", "80001").putExtra("activity_id", "5090");
        BackendServer.clearRequests();
        SeckillProductDetailActivity page = Robolectric.buildActivity(SeckillProductDetailActivity.class, opened).setup().get();
        View shown = page.getWindow().getDecorView();
        Screens.settleUntil(() -> Screens.texts(Screens.layOut(shown)).contains("iPhone 12 64G 黑色"), 10000);
        assertTrue(Screens.asked("/api/panic/product_detail_dynamic").body.contains("activity_id=5090"));
        String texts = Screens.texts(shown);
        assertTrue(texts, texts.contains("iPhone 12 64G 黑色") && texts.contains("2999"));
    }
}
