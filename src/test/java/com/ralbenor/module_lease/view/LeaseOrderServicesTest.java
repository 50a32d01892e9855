package com.ralbenor.module_lease.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.mvp.view.activity.LeaseBillDetailActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseBuyoutConfirmActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseGiveBackSureActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseOrderDetailActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseRenewNotarizeActivity;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.UtilsTask;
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

/**
 * The services of a leased order (status 3, return allowed), each opened from the order detail's
 * button row as the user taps it: renewal, give back, buyout and the bills, each showing the
 * backend's answer for the order.
 */
@RunWith(AppTestRunner.class)
@Config(application = BaseApplication.class)
public class LeaseOrderServicesTest {

    @Before
    public void runStartTasks() {
        new RouterTask().run();
        new MMKVTask().run();
        new UtilsTask().run();
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    /** Opens the order detail by its route and taps the bottom button that reads {@code label}. */
    private Intent tapOrderButton(String label) {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/lease/order_detail").withString("extra_order_no", "LO123")
                .withBoolean("extra_need_open_list", false).navigation(app);
        LeaseOrderDetailActivity detail = Robolectric.buildActivity(LeaseOrderDetailActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        Screens.settle(3000);
        Button button = null;
        for (int id : new int[]{R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4}) {
            Button b = detail.findViewById(id);
            if (b.getVisibility() == View.VISIBLE && label.contentEquals(b.getText())) button = b;
        }
        assertNotNull(label + " not in " + Screens.texts(detail.getWindow().getDecorView()), button);
        button.performClick();
        Screens.settle(500);
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(label + " opens no screen", next);
        return next;
    }

    private <T extends Activity> String open(Class<T> page, Intent intent) {
        assertEquals(page.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        Screens.settle(3000);
        return Screens.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void renewShowsTheRenewalTerms() {
        String texts = open(LeaseRenewNotarizeActivity.class, tapOrderButton("续租"));
        assertTrue(texts, texts.contains("¥299/月") && texts.contains("2028-11-01"));
    }

    @Test
    public void giveBackShowsWhatIsDue() {
        String texts = open(LeaseGiveBackSureActivity.class, tapOrderButton("归还"));
        assertTrue(texts, texts.contains("规格: 暗紫色 256G") && texts.contains("¥399/月"));
    }

    @Test
    public void buyoutShowsTheAmountLeft() {
        String texts = open(LeaseBuyoutConfirmActivity.class, tapOrderButton("买断"));
        assertTrue(texts, texts.contains("3999") && texts.contains("支付宝支付"));
    }

    @Test
    public void repayShowsTheBills() {
        String texts = open(LeaseBillDetailActivity.class, tapOrderButton("还款"));
        assertTrue(texts, texts.contains("第2期") && texts.contains("4389"));
    }
}
