package com.ralbenor.module_lease.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.mvp.view.activity.LeaseExpressDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * An order's delivery, opened as the order detail opens it (order number and type as extras): the
 * title of its type, the carrier and the tracking steps from the backend; the copy button puts the
 * tracking number on the clipboard.
 */
@RunWith(AppTestRunner.class)
public class LeaseExpressDetailActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheTrackingStepsAndCopiesTheNumber() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaseExpressDetailActivity.class)
                .putExtra("extra_order_no", "L100").putExtra("extra_type", "1");
        LeaseExpressDetailActivity activity =
                Robolectric.buildActivity(LeaseExpressDetailActivity.class, intent).setup().get();
        Screens.settle(3000);

        BackendServer.Request sent = BackendServer.requests().stream()
                .filter(r -> r.path.equals("/api/order/order_express_track")).findFirst().get();
        assertTrue(sent.query, sent.query.contains("order_no=L100") && sent.query.contains("type=1"));
        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("物流详情") && texts.contains("顺丰速运") && texts.contains("SF1234567890"));
        assertTrue(texts, texts.contains("快件已签收") && texts.contains("快件已从深圳发出"));

        activity.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
