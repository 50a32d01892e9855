package com.ralbenor.hdphone.mvp.view.afterSales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The after-sales form opened by its route for a refund (RefundAfterSaleFragment): a remark is
 * required, then the reason picked, and the request goes to the backend stand-in, which opens the
 * notice of its answer.
 */
@RunWith(AppTestRunner.class)
public class NewAfterSalesActivityTest {

    @Before
    public void runStartTasks() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(app);
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void refundNeedsARemarkThenIsSubmitted() {
        Application app = RuntimeEnvironment.getApplication();
        NewAfterSalesActivity.Companion.launch("4", app, new ArrayList<>(Arrays.asList("不想要了")), null, null,
                "Z20261201001", false);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        NewAfterSalesActivity activity = Robolectric.buildActivity(NewAfterSalesActivity.class, opened).setup().get();
        Screens.settle(500);
        assertTrue(Screens.texts(activity.findViewById(R.id.titleBar)).contains("申请退款"));

        activity.findViewById(R.id.tvSubmit).performClick();
        assertTrue(Screens.texts(ShadowToast.getLatestToast().getView()).contains("请填写申请说明"));

        ((EditText) activity.findViewById(R.id.et_apply)).setText("买多了");
        activity.findViewById(R.id.rl_reason).performClick();
        click(ShadowDialog.getLatestDialog(), "确定");
        activity.findViewById(R.id.tvSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        Screens.settle(1500);

        Intent notice = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AfterSalesApplySuccessActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("退款申请已提交", notice.getStringExtra("extra_statue"));
    }

    private static void click(Dialog dialog, String text) {
        View root = dialog.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no " + text, !found.isEmpty() && found.get(0) instanceof TextView);
        found.get(0).performClick();
    }
}
