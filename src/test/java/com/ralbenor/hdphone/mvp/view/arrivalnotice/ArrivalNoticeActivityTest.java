package com.ralbenor.hdphone.mvp.view.arrivalnotice;

import static com.ralbenor.hdphone.testing.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The arrival notices, opened by intent as the app's arrival-notice link opens them: the list
 * (its tabs are {@link ArrivalNoticeFragment}s) shows the backend stand-in's notices; the add page,
 * opened from the title bar, refuses a price range whose lower bound is above the upper one before
 * it asks the backend anything. The add page's product row opens the product picker
 * ({@link ArrivalNoticeProductClassifyActivity}), its attribute row the attribute picker
 * ({@link ArrivalNoticeOtherAttributeActivity}); each hands its pick back to the add page.
 */
@RunWith(AppTestRunner.class)
public class ArrivalNoticeActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void listShowsTheNoticesAndAddRefusesAnInvertedPriceRange() {
        Application app = RuntimeEnvironment.getApplication();
        ArrivalNoticeActivity list = Robolectric.buildActivity(ArrivalNoticeActivity.class,
                new Intent(app, ArrivalNoticeActivity.class)).setup().get();
        Screens.settle(2000);
        // Two passes, as the screen's frames would: the pager makes its tab pages in the first, the
        // lists make their rows in the second.
        Screens.layOut(list.getWindow().getDecorView());
        Screens.layOut(list.getWindow().getDecorView());

        String shown = Screens.texts(list.getWindow().getDecorView());
        assertTrue(shown, shown.contains("iPhone 13 128G"));
        assertTrue(shown, shown.contains("1000~2000"));
        assertTrue(shown, shown.contains("立即购买"));
        BackendServer.Request asked = null;
        for (BackendServer.Request request : BackendServer.requests()) {
            if (asked == null && request.path.equals("/api/push/list")) {
                asked = request;
            }
        }
        assertNotNull(BackendServer.requests().toString(), asked);
        assertEquals("product.api.example", asked.host);
        assertTrue(asked.query, asked.query.contains("type=1"));

        // The title bar's add button (its right image, set once notices are there) opens the add page.
        ViewGroup bar = list.findViewById(R.id.title_bar);
        View addButton = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof ImageView && ((ImageView) child).getDrawable() != null
                    && ((RelativeLayout.LayoutParams) child.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_RIGHT] != 0) {
                addButton = child;
            }
        }
        assertNotNull("no add button in the title bar", addButton);
        addButton.performClick();
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        assertNotNull("the add button opens no page", next);
        AddArrivalNoticeActivity add = Robolectric.buildActivity(AddArrivalNoticeActivity.class, next).setup().get();
        int before = BackendServer.requests().size();

        ((EditText) add.findViewById(R.id.et_content)).setText("想要一台 iPhone 13");
        ((EditText) add.findViewById(R.id.et_min_price)).setText("3000");
        ((EditText) add.findViewById(R.id.et_max_price)).setText("1000");
        add.findViewById(R.id.tv_commit).performClick();
        Screens.settle(600);

        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast2_msg);
        assertEquals("最低价格不能高于最高价格哦", toast.getText().toString());
        assertEquals(before, BackendServer.requests().size());
    }

    @Test
    public void theSwitchTabEventDuringTheFirstLoadStillGivesTwoTabs() {
        Application app = RuntimeEnvironment.getApplication();
        ArrivalNoticeActivity list = Robolectric.buildActivity(ArrivalNoticeActivity.class,
                new Intent(app, ArrivalNoticeActivity.class)).setup().get();
        // The event that switches to the second tab comes before the first list answer, so the
        // list is asked for again and both answers arrive.
        list.onReceivedEvent(new RxBusEvent().setCode(98305));
        Screens.settle(2000);
        Screens.layOut(list.getWindow().getDecorView());

        assertEquals(2, ((ViewPager) list.findViewById(R.id.vp_content)).getAdapter().getCount());
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    private static AddArrivalNoticeActivity openAddPage() {
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(AddArrivalNoticeActivity.class, new Intent(app, AddArrivalNoticeActivity.class)).setup().get();
    }

    private static ShadowActivity.IntentForResult tapRow(AddArrivalNoticeActivity add, int row) {
        add.findViewById(row).performClick();
        Screens.settle(100);
        ShadowActivity.IntentForResult next = Shadows.shadowOf(add).getNextStartedActivityForResult();
        assertNotNull("the row opens no page", next);
        return next;
    }

    private static void tapRowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                Screens.settle(100);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + Screens.texts(list));
    }

    @Test
    public void productPickerListsTheCategoriesAndHandsBackTheModelPicked() {
        AddArrivalNoticeActivity add = openAddPage();
        ShadowActivity.IntentForResult opened = tapRow(add, R.id.rl_product);
        assertEquals(ArrivalNoticeProductClassifyActivity.class.getName(), opened.intent.getComponent().getClassName());

        ArrivalNoticeProductClassifyActivity picker = Robolectric.buildActivity(ArrivalNoticeProductClassifyActivity.class,
                opened.intent).setup().get();
        Screens.settleUntil(() -> {
            Screens.layOut(picker.getWindow().getDecorView());
            return Screens.texts(picker.findViewById(R.id.rv_product_list)).contains("平板");
        }, 10000);
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.equals("/api/push/cate") && r.query.contains("type=1")));

        tapRowWithText(picker.findViewById(R.id.rv_product_list), "手机");
        Screens.layOut(picker.getWindow().getDecorView());
        tapRowWithText(picker.findViewById(R.id.rv_brand_list), "苹果");
        Screens.layOut(picker.getWindow().getDecorView());
        tapRowWithText(picker.findViewById(R.id.rv_model_list), "iPhone 13");

        assertTrue(picker.isFinishing());
        Intent picked = Shadows.shadowOf(picker).getResultIntent();
        assertEquals(200, Shadows.shadowOf(picker).getResultCode());
        assertEquals("301", picked.getStringExtra("model_id"));
        assertEquals("手机/苹果/iPhone 13", picked.getStringExtra("good_name"));
        Shadows.shadowOf(add).receiveResult(opened.intent, 200, picked);
        assertEquals("iPhone 13", ((TextView) add.findViewById(R.id.tv_product_select_name)).getText().toString());
        assertEquals(View.VISIBLE, add.findViewById(R.id.rl_other_attri).getVisibility());
    }

    @Test
    public void aProductPickedWithNoNameLeavesTheAttributeRowHidden() {
        AddArrivalNoticeActivity add = openAddPage();
        ShadowActivity.IntentForResult product = tapRow(add, R.id.rl_product);
        Shadows.shadowOf(add).receiveResult(product.intent, 200, new Intent().putExtra("type_id", "101")
                .putExtra("brand_id", "201").putExtra("model_id", "301").putExtra("name", ""));
        assertEquals(View.GONE, add.findViewById(R.id.rl_other_attri).getVisibility());
    }

    @Test
    public void pickerOpenedOnAPickedModelHandsBackOnlyTheModelPickedNext() {
        AddArrivalNoticeActivity add = openAddPage();
        ShadowActivity.IntentForResult first = tapRow(add, R.id.rl_product);
        Shadows.shadowOf(add).receiveResult(first.intent, 200, new Intent().putExtra("type_id", "101")
                .putExtra("brand_id", "201").putExtra("model_id", "301").putExtra("name", "iPhone 13"));
        // The row takes one tap in 500 ms.
        Screens.settle(600);
        ShadowActivity.IntentForResult opened = tapRow(add, R.id.rl_product);
        assertEquals("301", opened.intent.getStringExtra("model_id"));

        ArrivalNoticeProductClassifyActivity picker = Robolectric.buildActivity(ArrivalNoticeProductClassifyActivity.class,
                opened.intent).setup().get();
        Screens.settleUntil(() -> {
            Screens.layOut(picker.getWindow().getDecorView());
            return Screens.texts(picker.findViewById(R.id.rv_model_list)).contains("iPhone 12");
        }, 10000);
        tapRowWithText(picker.findViewById(R.id.rv_model_list), "iPhone 12");

        assertTrue(picker.isFinishing());
        Intent picked = Shadows.shadowOf(picker).getResultIntent();
        assertEquals("302", picked.getStringExtra("model_id"));
        assertEquals("手机/苹果/iPhone 12", picked.getStringExtra("good_name"));
    }

    @Test
    public void attributePickerListsTheModelsAttributesAndHandsBackThoseTicked() {
        AddArrivalNoticeActivity add = openAddPage();
        ShadowActivity.IntentForResult product = tapRow(add, R.id.rl_product);
        Shadows.shadowOf(add).receiveResult(product.intent, 200, new Intent().putExtra("type_id", "101")
                .putExtra("brand_id", "201").putExtra("model_id", "301").putExtra("name", "iPhone 13"));
        ShadowActivity.IntentForResult opened = tapRow(add, R.id.rl_other_attri);
        assertEquals(ArrivalNoticeOtherAttributeActivity.class.getName(), opened.intent.getComponent().getClassName());

        ArrivalNoticeOtherAttributeActivity picker = Robolectric.buildActivity(ArrivalNoticeOtherAttributeActivity.class,
                opened.intent).setup().get();
        Screens.settleUntil(() -> {
            Screens.layOut(picker.getWindow().getDecorView());
            return Screens.texts(picker.getWindow().getDecorView()).contains("午夜色");
        }, 10000);
        String shown = Screens.texts(picker.getWindow().getDecorView());
        assertTrue(shown, shown.contains("选择 iPhone 13 的其他属性") && shown.contains("内存") && shown.contains("256G"));
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.equals("/api/push/cate")
                && r.query.contains("type=3") && r.query.contains("model_id=301")));

        View root = picker.getWindow().getDecorView();
        // A tag's text is not clickable: the tap reaches the tag's frame.
        ((View) withText(root, "128G").getParent()).performClick();
        ((View) withText(root, "午夜色").getParent()).performClick();
        picker.findViewById(R.id.tv_ok).performClick();
        Screens.settle(100);

        assertEquals(200, Shadows.shadowOf(picker).getResultCode());
        Shadows.shadowOf(add).receiveResult(opened.intent, 200, Shadows.shadowOf(picker).getResultIntent());
        assertEquals("128G/午夜色", ((TextView) add.findViewById(R.id.tv_other_attri_select_name)).getText().toString());
    }
}
