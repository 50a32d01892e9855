package com.ralbenor.module_recycle.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.common.RecycleHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import backend.BackendServer;

/**
 * Submit order V2 (`/recycle/commit3`), opened as the evaluation pages open it (RecycleHelper with
 * the order A/B value "3"): it asks the backend for the model's offer and shows it, and refuses to
 * submit while the recycle terms are not agreed to.
 */
@RunWith(AppTestRunner.class)
public class RecycleSubmitOrderActivityV2Test {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheOfferAndRefusesToSubmitWithoutTheTerms() {
        // Signed in, so the submit reaches the terms check (a guest is asked to log in first).
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        Base2Activity evaluation = Robolectric.buildActivity(Base2Activity.class).setup().get();
        RecycleHelper.INSTANCE.startSubmitOrder(evaluation, "3", "M1", "B1", "", "2300", "0", false, null, null);
        Intent intent = Shadows.shadowOf(evaluation).getNextStartedActivity();
        assertNotNull("no page opened", intent);
        RecycleSubmitOrderActivityV2 activity =
                Robolectric.buildActivity(RecycleSubmitOrderActivityV2.class, intent).setup().get();
        Screens.settle(3000);

        BackendServer.Request detail = null;
        for (BackendServer.Request r : BackendServer.requests()) {
            if (r.path.equals("/order/confirm_detail")) detail = r;
        }
        assertNotNull("the offer was not asked for", detail);
        assertTrue(detail.body, detail.body.contains("model_id=M1"));
        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone 13 128G"));
        assertTrue(texts, texts.contains("提交领钱 320元"));

        activity.findViewById(R.id.rtv_submit_btn).performClick();
        Screens.settle(600);
        assertTrue(Screens.texts(ShadowToast.getLatestToast().getView()).contains("你未同意回收条款"));
        for (BackendServer.Request r : BackendServer.requests()) {
            assertTrue("an order went out", !r.path.equals("/order/confirm_reorder"));
        }
    }

    /** A guest's tap on submit asks for a login first; no order goes out and no terms check runs. */
    @Test
    public void guestsSubmitAsksForALogin() {
        Base2Activity evaluation = Robolectric.buildActivity(Base2Activity.class).setup().get();
        RecycleHelper.INSTANCE.startSubmitOrder(evaluation, "3", "M1", "B1", "", "2300", "0", false, null, null);
        Intent intent = Shadows.shadowOf(evaluation).getNextStartedActivity();
        assertNotNull("no page opened", intent);
        RecycleSubmitOrderActivityV2 activity =
                Robolectric.buildActivity(RecycleSubmitOrderActivityV2.class, intent).setup().get();
        Screens.settle(3000);
        ShadowToast.reset();

        activity.findViewById(R.id.rtv_submit_btn).performClick();
        Screens.settle(600);
        Intent login = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no login page opened", login);
        assertTrue(login.toString(), login.getComponent().getClassName().contains("Login"));
        assertTrue("the terms were checked before the login", ShadowToast.getLatestToast() == null);
        for (BackendServer.Request r : BackendServer.requests()) {
            assertTrue("an order went out", !r.path.equals("/order/confirm_reorder"));
        }
    }

    /** An offer with only the original price (no "price") still opens the page; the price counts as 0. */
    @Test
    public void anOfferWithoutAPriceStillShows() throws IOException {
        Path data = copyOfStubs();
        Files.writeString(data.resolve("recycle.api.example/order/confirm_detail@M9.json"),
                "{\"code\":\"1\",\"msg\":\"success\",\"data\":{\"model\":{\"brand_id\":\"B1\",\"model_id\":\"M9\","
                        + "\"model_name\":\"iPhone 12 64G\",\"resource_pic_url\":\"\"},\"ori_price\":\"300\",\"new_cash_money\":\"20\"}}",
                StandardCharsets.UTF_8);
        BackendServer.start(System.getProperty("backend.host"), 80, data);
        Base2Activity evaluation = Robolectric.buildActivity(Base2Activity.class).setup().get();
        RecycleHelper.INSTANCE.startSubmitOrder(evaluation, "3", "M9", "B1", "", "2300", "0", false, null, null);
        Intent intent = Shadows.shadowOf(evaluation).getNextStartedActivity();
        assertNotNull("no page opened", intent);
        RecycleSubmitOrderActivityV2 activity =
                Robolectric.buildActivity(RecycleSubmitOrderActivityV2.class, intent).setup().get();
        Screens.settle(3000);

        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone 12 64G"));
        assertTrue(texts, texts.contains("提交领钱 20元"));
    }

    private static Path copyOfStubs() throws IOException {
        Path stubs = Path.of("stubs/backend/data");
        Path data = Files.createTempDirectory("backend");
        try (Stream<Path> files = Files.walk(stubs)) {
            for (Path from : (Iterable<Path>) files::iterator) {
                Path to = data.resolve(stubs.relativize(from).toString());
                if (Files.isDirectory(from)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(from, to);
                }
            }
        }
        return data;
    }
}
