package com.ralbenor.module_recycle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.view.assessment.RecAssessmentCheckImgeActivity;
import com.ralbenor.module_recycle.view.assessment.RecycleAssessmentActivity;
import com.ralbenor.module_recycle.view.classify2.RecClassifyActivity;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * Selling a phone from the recycle classify page ("/recycle/classify"): its search bar opens the
 * model search with the backend's hot models, a typed word shows the backend's matching models;
 * a model picked opens its evaluation, where a picked answer's picture opens the picture page and
 * a complete evaluation opens the order submit page.
 */
@RunWith(AppTestRunner.class)
public class RecycleEvaluationFlowTest {

    private Application app;

    @Before
    public void pastTheSplashSignedIn() {
        Splash.agreed();
        app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
    }

    private static Intent next() {
        Screens.settle(300);
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing opened", opened);
        return opened;
    }

    private static <T extends Activity> T show(Class<T> type, Intent intent, String expected) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T page = Robolectric.buildActivity(type, intent).setup().get();
        View root = page.getWindow().getDecorView();
        Screens.settleUntil(() -> Screens.texts(Screens.layOut(root)).contains(expected), 8000);
        assertTrue(Screens.texts(root), Screens.texts(root).contains(expected));
        return page;
    }

    /** The list row that holds the shown text. */
    private static View rowWith(Activity page, String text) {
        View view = Screens.shownWithText(Screens.layOut(page.getWindow().getDecorView()), text);
        assertNotNull(Screens.tree(page.getWindow().getDecorView()), view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the answer option (the option's row holds its name). */
    private static void answer(Activity evaluation, String option) {
        ((View) Screens.shownWithText(evaluation.getWindow().getDecorView(), option).getParent()).performClick();
        Screens.settle(300);
    }

    private RecycleSearchActivity openSearch() {
        ARouter.getInstance().build("/recycle/classify").navigation(app);
        RecClassifyActivity classify = Robolectric.buildActivity(RecClassifyActivity.class, next()).setup().get();
        Screens.settle(1000);
        classify.findViewById(R.id.tv_classify_search).performClick();
        return show(RecycleSearchActivity.class, next(), "Mate 40 Pro");
    }

    private static void type(RecycleSearchActivity search, String word) {
        ((EditText) search.findViewById(R.id.et_search)).setText(word);
        Screens.settleUntil(() -> Screens.texts(Screens.layOut(search.getWindow().getDecorView())).contains("iPhone 13 Pro"), 8000);
    }

    /** The search shows the hot models; an empty search is refused; a word shows its models. */
    @Test
    public void searchShowsTheHotModelsAndTheModelsOfAWord() {
        RecycleSearchActivity search = openSearch();
        String texts = Screens.texts(search.getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone 13") && texts.contains("Mate 40 Pro"));

        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.settle(300);
        assertTrue(Screens.texts(ShadowToast.getLatestToast().getView()).contains("没关键词我怎么搜呀"));

        type(search, "iPhone");
        String found = Screens.texts(search.getWindow().getDecorView());
        assertTrue(found, found.contains("iPhone 13 Pro"));
        assertNotNull(Screens.asked("/evaluate/app_search_model"));
        assertTrue(Screens.asked("/evaluate/app_search_model").query.contains("keywords=iPhone"));
    }

    /**
     * A model picked opens its evaluation with the backend's questions; a picked answer's picture
     * opens the picture page; submitting with a question unanswered is refused, and a complete
     * evaluation opens the order submit page with the backend's offer, which takes no order while
     * its terms are not agreed to.
     */
    @Test
    public void pickedModelsEvaluationOpensItsPictureAndTheOrderPage() {
        RecycleSearchActivity search = openSearch();
        type(search, "iPhone");
        rowWith(search, "iPhone 13 Pro").performClick();
        Intent opened = next();
        assertEquals("M3", opened.getStringExtra("extra_model_id"));
        RecycleAssessmentActivity evaluation = show(RecycleAssessmentActivity.class, opened, "机身外观");

        answer(evaluation, "外观完好");
        evaluation.findViewById(R.id.model_img_check_fl).performClick();
        RecAssessmentCheckImgeActivity picture = show(RecAssessmentCheckImgeActivity.class, next(), "外观完好");
        assertTrue(Screens.texts(picture.getWindow().getDecorView()), Screens.texts(picture.getWindow().getDecorView()).contains("无划痕、无磕碰"));

        evaluation.findViewById(R.id.tv_assessment).performClick();
        Screens.settle(1500);
        assertTrue(Screens.texts(ShadowToast.getLatestToast().getView()).contains("请选择所有属性"));

        answer(evaluation, "显示正常");
        evaluation.findViewById(R.id.tv_assessment).performClick();
        Screens.settleUntil(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null, 5000);
        opened = next();
        assertEquals("M3", opened.getStringExtra("extra_model_id"));
        RecycleSubmitOrderActivity submit = show(RecycleSubmitOrderActivity.class, opened, "iPhone 13 128G");
        assertTrue(Screens.asked("/order/confirm_detail").body.contains("model_id=M3"));
        submit.findViewById(R.id.tv_commit_order).performClick();
        Screens.settle(800);
        assertTrue(Screens.texts(ShadowToast.getLatestToast().getView()).contains("你未同意回收条款"));
    }
}
