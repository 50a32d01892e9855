package com.lanmetra.module_repair.view.fault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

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

/**
 * A repair way's explanation sheet as the fault selection opens it (RepairHelper.openFaultSelect,
 * as the classify page opens it for a picked model): a way the backend marks as explained shows
 * its explain icon, which opens the sheet with the backend's explanation page in its browser.
 */
@RunWith(AppTestRunner.class)
public class RepairFaultDetailDialogActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void explainIconOpensTheWaysExplanation() {
        Application app = RuntimeEnvironment.getApplication();
        RepairHelper.INSTANCE.openFaultSelect(app, "103", null, null);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        RepairSelectFaultActivity faults = Robolectric.buildActivity(RepairSelectFaultActivity.class, intent).setup().get();
        View root = faults.getWindow().getDecorView();
        Screens.settleUntil(() -> Screens.texts(Screens.layOut(root)).contains("更换原装屏"), 8000);

        View explain = root.findViewById(R.id.explan_iv);
        assertNotNull(Screens.tree(root), explain);
        assertTrue(explain.isShown());
        explain.performClick();
        Screens.settle(300);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the explain icon opens nothing", opened);
        assertEquals(RepairFaultDetailDialogActivity.class.getName(), opened.getComponent().getClassName());

        RepairFaultDetailDialogActivity sheet = Robolectric.buildActivity(RepairFaultDetailDialogActivity.class, opened).setup().get();
        Screens.settle(1000);
        WebView web = Screens.findWebView(sheet.getWindow().getDecorView());
        assertNotNull(Screens.tree(sheet.getWindow().getDecorView()), web);
        Screens.settleUntil(() -> shadowOf(web).getLastLoadedUrl() != null, 10000);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://m.repair.example/fault/explain?val_id=hv11"));
    }
}
