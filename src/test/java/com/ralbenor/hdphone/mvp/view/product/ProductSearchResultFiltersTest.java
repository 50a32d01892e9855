package com.ralbenor.hdphone.mvp.view.product;

import static com.ralbenor.hdphone.testing.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.product.view.ConditionsFilterV3Activity;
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
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/**
 * The filters of the V3 search result page (ProductSearchResultV3Fragment), as a filter link (zljgo
 * type 13) opens it: the static filter row that the backend stand-in's list answer for the word
 * carries (a model filter and a property filter).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductSearchResultFiltersTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    private static ActivityController<ProductSearchResultV3Activity> openV3() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=13&content="
                + Uri.encode("{\"keyword\":\"HUAWEI\",\"title\":\"HUAWEI\"}"), from);
        Intent opened = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(ProductSearchResultV3Activity.class.getName(), opened.getComponent().getClassName());
        ActivityController<ProductSearchResultV3Activity> page = Robolectric.buildActivity(ProductSearchResultV3Activity.class, opened).setup();
        Screens.settleUntil(() -> withText(page.get().getWindow().getDecorView(), "品牌型号") != null, 10000);
        layOut(page.get().getWindow().getDecorView());
        return page;
    }

    /**
     * The model filter opens FiltrateBrandV2Dialog: a tab per type, and per type a
     * FiltrateBrandFragment with the brands on the left and a FiltrateRightFragment of each brand's
     * models, from the stand-in; a model picked reloads the list with it.
     */
    @Test
    public void theModelFilterOpensTheBrandDialogAndAPickedModelReloadsTheList() {
        ActivityController<ProductSearchResultV3Activity> page = openV3();
        clickRow(withText(page.get().getWindow().getDecorView(), "品牌型号"));
        Screens.settleUntil(() -> brandDialog(page.get()) != null, 5000);
        View dialog = brandDialog(page.get()).getDialog().getWindow().getDecorView();
        layOut(dialog);
        String shown = Screens.texts(dialog);
        assertTrue(shown, shown.contains("手机") && shown.contains("平板") && shown.contains("华为") && shown.contains("Mate 50"));

        BackendServer.clearRequests();
        clickRow(withText(dialog, "Mate 50"));
        Screens.settleUntil(() -> asked("modelId=1101") != null, 5000);
        assertNotNull(BackendServer.requests().toString(), asked("modelId=1101"));
        page.destroy();
    }

    /**
     * The property filter opens ConditionsFilterV3Activity with the stand-in's options; the one
     * picked comes back to the result page, which reloads its list with it.
     */
    @Test
    public void thePropertyFilterOpensTheConditionsFilterWhosePickReloadsTheList() {
        ActivityController<ProductSearchResultV3Activity> page = openV3();
        clickRow(withText(page.get().getWindow().getDecorView(), "筛选"));
        Screens.settle(500);
        Intent filter = Shadows.shadowOf(page.get()).getNextStartedActivity();
        assertEquals(ConditionsFilterV3Activity.class.getName(), filter.getComponent().getClassName());

        ActivityController<ConditionsFilterV3Activity> conditions = Robolectric.buildActivity(ConditionsFilterV3Activity.class, filter).setup();
        Screens.settleUntil(() -> withText(conditions.get().getWindow().getDecorView(), "256G") != null, 5000);
        View rows = conditions.get().findViewById(R.id.ryBody);
        String shown = Screens.texts(rows);
        assertTrue(shown, shown.contains("内存") && shown.contains("1000元以下"));
        withText(rows, "256G").performClick();
        Screens.settle(1000);
        conditions.get().findViewById(R.id.tvSure).performClick();
        assertTrue(conditions.get().isFinishing());

        BackendServer.clearRequests();
        Shadows.shadowOf(page.get()).receiveResult(filter, Activity.RESULT_OK, Shadows.shadowOf(conditions.get()).getResultIntent());
        Screens.settleUntil(() -> asked("256G") != null, 5000);
        BackendServer.Request reloaded = asked("256G");
        assertNotNull(BackendServer.requests().toString(), reloaded);
        assertTrue(reloaded.body, reloaded.body.contains("memory"));
        conditions.destroy();
        page.destroy();
    }

    /**
     * The conditions filter opened without the current request data (no filter picked yet) still
     * opens and shows the stand-in's options.
     */
    @Test
    public void theConditionsFilterOpensWithoutRequestData() {
        ActivityController<ProductSearchResultV3Activity> page = openV3();
        clickRow(withText(page.get().getWindow().getDecorView(), "筛选"));
        Screens.settle(500);
        Intent filter = Shadows.shadowOf(page.get()).getNextStartedActivity();
        filter.removeExtra("extra_attr_request_data");

        ActivityController<ConditionsFilterV3Activity> conditions = Robolectric.buildActivity(ConditionsFilterV3Activity.class, filter).setup();
        Screens.settleUntil(() -> withText(conditions.get().getWindow().getDecorView(), "256G") != null, 5000);
        String shown = Screens.texts(conditions.get().findViewById(R.id.ryBody));
        assertTrue(shown, shown.contains("内存") && shown.contains("1000元以下"));
        conditions.destroy();
        page.destroy();
    }

    /**
     * The quick wall under the filter row, a ProductSearchResultModelLightFragment page, shows the
     * word's models from the stand-in; a model tapped reloads the list with it.
     */
    @Test
    public void theQuickWallShowsTheModelsAndATappedOneReloadsTheList() {
        ActivityController<ProductSearchResultV3Activity> page = openV3();
        View wall = page.get().findViewById(R.id.vp_model_light);
        String shown = Screens.texts(wall);
        assertTrue(shown, shown.contains("Mate 50") && shown.contains("P60 Pro"));

        BackendServer.clearRequests();
        clickRow(withText(wall, "P60 Pro"));
        Screens.settleUntil(() -> asked("modelId=1102") != null, 5000);
        assertNotNull(BackendServer.requests().toString(), asked("modelId=1102"));
        page.destroy();
    }

    /**
     * A static filter the stand-in sends without metadata (the OPPO answer's "新品") is listed in
     * the row beside the others.
     */
    @Test
    public void aFilterWithNoMetadataIsListedBesideTheOthers() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=13&content="
                + Uri.encode("{\"keyword\":\"OPPO\",\"title\":\"OPPO\"}"), from);
        ActivityController<ProductSearchResultV3Activity> page = Robolectric.buildActivity(ProductSearchResultV3Activity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup();
        Screens.settleUntil(() -> withText(page.get().getWindow().getDecorView(), "品牌型号") != null, 10000);
        layOut(page.get().getWindow().getDecorView());

        assertNotNull(Screens.texts(page.get().getWindow().getDecorView()), withText(page.get().getWindow().getDecorView(), "新品"));
        page.destroy();
    }

    private static DialogFragment brandDialog(ProductSearchResultV3Activity page) {
        for (Fragment shown : page.getSupportFragmentManager().getFragments()) {
            Fragment dialog = shown.getChildFragmentManager().findFragmentByTag("filtrateBrand");
            if (dialog != null) {
                return (DialogFragment) dialog;
            }
        }
        return null;
    }

    private static BackendServer.Request asked(String param) {
        for (BackendServer.Request request : BackendServer.requests()) {
            if (request.path.equals("/zzopen/zljgoods/productList") && request.body.contains(param)) {
                return request;
            }
        }
        return null;
    }

    private static void clickRow(View view) {
        View v = view;
        while (v != null && !v.isClickable()) {
            v = (View) v.getParent();
        }
        assertNotNull(v);
        v.performClick();
    }

    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Screens.settle(300);
    }
}
