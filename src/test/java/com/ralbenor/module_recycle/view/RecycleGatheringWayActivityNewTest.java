package com.ralbenor.module_recycle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_recycle.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import backend.BackendServer;

/**
 * The way a recycle order's money is received, opened by its route (as the web pages and the
 * exchange list do): it lists the backend's ways with the one in use checked, refuses a way with no
 * account, and posts the picked way with its account, then closes.
 */
@RunWith(AppTestRunner.class)
public class RecycleGatheringWayActivityNewTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void listsTheWaysRefusesAnEmptyAccountAndPostsThePickedWay() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/recycle/PayType")
                .withString("extra_re_order_no", "R1001")
                .navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        RecycleGatheringWayActivityNew activity =
                Robolectric.buildActivity(RecycleGatheringWayActivityNew.class, intent).setup().get();
        Screens.settle(3000);

        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("选择收款方式"));
        assertTrue(texts, texts.contains("商城余额"));
        RadioGroup ways = activity.findViewById(R.id.rg_gathering_way);
        assertEquals(3, ways.getChildCount());
        assertTrue("the way in use is checked", ((RadioButton) ways.getChildAt(1)).isChecked());

        ((RadioButton) ways.getChildAt(0)).setChecked(true);
        int before = BackendServer.requests().size();
        activity.findViewById(R.id.rtv_gathering_submit).performClick();
        Screens.settle(600);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.ralbenor.platformsdk.R.id.toast2_msg);
        assertEquals("请输入收款账号", toast.getText().toString());
        assertEquals(before, BackendServer.requests().size());

        ((EditText) activity.findViewById(R.id.et_gathering_account)).setText("user@example.com");
        ((EditText) activity.findViewById(R.id.et_gathering_account_user)).setText("张三");
        activity.findViewById(R.id.rtv_gathering_submit).performClick();
        Screens.settle(3000);
        // Pages left open by earlier tests may reload on the change, so the way's own request is picked out.
        List<BackendServer.Request> posted = BackendServer.requests().stream()
                .filter(r -> r.path.equals("/order/modify_payment_method")).collect(Collectors.toList());
        assertEquals(1, posted.size());
        BackendServer.Request last = posted.get(0);
        assertTrue(last.body, last.body.contains("get_money_type=1"));
        assertTrue(last.body, last.body.contains("re_order_no=R1001"));
        assertTrue(activity.isFinishing());
    }
}
