package com.ralbenor.hdphone.mvp.view.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.evaluate.RelevantEvaluateBean;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The evaluation pages: the review detail as its zljgo link (type 66) opens it shows the review
 * and its comments from the backend stand-in; the product's reviews, opened as the home's review
 * list opens them with the product (`extra_params`), list the reviews of its model; the order's
 * pictures, opened as the review form opens them with the slots left, let no more be picked.
 */
@RunWith(AppTestRunner.class)
public class EvaluatePagesTest {

    @Before
    public void runStartTasks() {
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(RuntimeEnvironment.getApplication());
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
        BackendServer.clearRequests();
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void detailLinkShowsTheReviewAndItsComments() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=66&content="
                + Uri.encode("{\"review_id\":\"6001\"}"), page);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(EvaluateNewDetailActivity.class.getName(), opened.getComponent().getClassName());

        EvaluateNewDetailActivity detail = Robolectric.buildActivity(EvaluateNewDetailActivity.class, opened).setup().get();
        Screens.settle(1500);

        BackendServer.Request sent = BackendServer.requests().stream()
                .filter(r -> r.path.endsWith("/api/review/index_info")).findFirst().get();
        assertTrue(sent.query, sent.query.contains("review_id=6001"));
        String texts = Screens.texts(detail.getWindow().getDecorView());
        assertTrue(texts, texts.contains("成色很新，电池健康九成") && texts.contains("请问发票有吗"));
    }

    @Test
    public void relevantPageListsTheReviewsOfTheModel() {
        RelevantEvaluateBean product = new RelevantEvaluateBean();
        product.setModel_id("3");
        product.setProduct_id("80001");
        product.setProductName("iPhone 12 64G 黑色");
        product.setProductPrice("2999");
        product.setProductType("1");
        EvaluateRelevantActivity page = Robolectric.buildActivity(EvaluateRelevantActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvaluateRelevantActivity.class)
                        .putExtra("extra_params", product)).setup().get();
        Screens.settle(1500);

        BackendServer.Request sent = BackendServer.requests().stream()
                .filter(r -> r.path.endsWith("/api/review/index_list")).findFirst().get();
        assertTrue(sent.query, sent.query.contains("model_id=3") && sent.query.contains("page=1"));
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone 12 64G 黑色") && texts.contains("屏幕没有划痕，用着很顺手"));
    }

    @Test
    public void orderPicturesRefuseMoreThanTheSlotsLeft() {
        EvaluateQuickPicturesActivity page = Robolectric.buildActivity(EvaluateQuickPicturesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvaluateQuickPicturesActivity.class)
                        .putExtra("extra_order_no", "Z2612140001").putExtra("extra_max_img_num", 1)).setup().get();
        Screens.settle(1500);
        BackendServer.Request sent = BackendServer.requests().stream()
                .filter(r -> r.path.endsWith("/api/review/get_order_product_imgs")).findFirst().get();
        assertTrue(sent.body, sent.body.contains("order_no=Z2612140001"));
        ViewGroup pictures = page.findViewById(R.id.rv_content);
        assertEquals(2, pictures.getChildCount());

        pictures.getChildAt(0).findViewById(R.id.iv_select).performClick();
        Screens.settle(600);
        pictures.getChildAt(1).findViewById(R.id.iv_select).performClick();
        Screens.settle(300);

        assertEquals("最多可传9张图片", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast2_msg)).getText().toString());
        assertEquals("1完成", ((TextView) page.findViewById(R.id.tv_select_num)).getText().toString());
    }
}
