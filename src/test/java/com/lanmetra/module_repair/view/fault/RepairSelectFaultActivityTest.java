package com.lanmetra.module_repair.view.fault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmetra.module_repair.R;
import com.lanmetra.module_repair.common.RepairHelper;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.BackendServer;

/**
 * The fault selection as the classify page opens it for a picked model: the model's fault types
 * and repair ways come from the backend stand-in; no price and no booking until a repair way is
 * picked, then the backend's price for the picked way.
 */
@RunWith(AppTestRunner.class)
public class RepairSelectFaultActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheFaultsAndPricesThePickedWay() {
        Application app = RuntimeEnvironment.getApplication();
        RepairHelper.INSTANCE.openFaultSelect(app, "102", null, null);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        RepairSelectFaultActivity activity = Robolectric.buildActivity(RepairSelectFaultActivity.class, intent).setup().get();
        Screens.settle(1500);
        Screens.layOut(activity.getWindow().getDecorView());

        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone 12") && texts.contains("屏幕问题") && texts.contains("电池问题"));
        assertTrue(texts, texts.contains("颜色") && texts.contains("更换外屏") && texts.contains("保修90天"));
        assertEquals("0", ((TextView) activity.findViewById(R.id.price_tv)).getText().toString());
        assertTrue(activity.findViewById(R.id.book_un_tv).getVisibility() == View.VISIBLE);

        // The first repair way (after the colour row) is picked with its add icon.
        RecyclerView faults = activity.findViewById(R.id.rv_fault);
        faults.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.icon_iv).performClick();
        Screens.settle(1500);
        assertEquals("299", ((TextView) activity.findViewById(R.id.price_tv)).getText().toString());
        assertTrue(activity.findViewById(R.id.book_tv).getVisibility() == View.VISIBLE);
        boolean priced = false;
        for (BackendServer.Request r : BackendServer.requests()) {
            priced |= r.path.equals("/v1/model/pricing") && r.query != null && r.query.contains("hv1");
        }
        assertTrue(BackendServer.requests().toString(), priced);
    }
}
