package com.ralbenor.hdphone.mvp.view.arrivalnotice;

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

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The arrival notices, opened by intent as the app's arrival-notice link opens them: the list
 * shows the backend stand-in's notices; the add page, opened from the title bar, refuses a price
 * range whose lower bound is above the upper one before it asks the backend anything.
 */
@RunWith(AppTestRunner.class)
@Config(application = BaseApplication.class)
public class ArrivalNoticeActivityTest {

    @Before
    public void runStartTasks() {
        new RouterTask().run();
        new MMKVTask().run();
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Screens.settle(200);
    }

    @Test
    public void listShowsTheNoticesAndAddRefusesAnInvertedPriceRange() {
        Application app = RuntimeEnvironment.getApplication();
        ArrivalNoticeActivity list = Robolectric.buildActivity(ArrivalNoticeActivity.class,
                new Intent(app, ArrivalNoticeActivity.class)).setup().get();
        Screens.settle(2000);
        // Two passes, as the screen's frames would: the pager makes its tab pages in the first, the
        // lists make their rows in the second.
        layOut(list.getWindow().getDecorView());
        layOut(list.getWindow().getDecorView());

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
}
