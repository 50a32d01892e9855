package com.sylatec.debuglibrary.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.sylatec.annotation.DebugTag;
import com.sylatec.debuglibrary.R;
import com.weigan.loopview.LoopView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The server switch of the debug panel, and the debug settings it rests on (the Application's
 * DebugUtil sets the panel up at start).
 */
@RunWith(AppTestRunner.class)
public class DebugServiceSettingActivityTest {

    /** The debug mode lives in the manager for the whole test JVM: later tests start without it. */
    @After
    public void closeDebug() {
        if (GlobalConfigManager.getInstance().isOpenDebug()) {
            GlobalConfigManager.getInstance().openDebug();
        }
    }

    @Test
    public void choosingTheTestEnvironmentStoresItsHost() {
        DebugServiceSettingActivity activity = Robolectric.buildActivity(DebugServiceSettingActivity.class).setup().get();
        TextView host = activity.findViewById(R.id.ev_ip);
        assertFalse(host.isEnabled());

        ((LoopView) activity.findViewById(R.id.lv_host_ip)).moveBy(2);

        assertEquals("测试环境", ((TextView) activity.findViewById(R.id.tv_test_environ)).getText().toString());
        assertEquals("203.0.113.10", host.getText().toString());
        assertTrue(host.isEnabled());
        activity.findViewById(R.id.tv_sure).performClick();
        assertEquals("203.0.113.10", GlobalConfigManager.getInstance().getHostId());
        assertTrue(activity.isFinishing());
    }

    /** A screen that asks for the debug ball, as the app's main screens do. */
    @DebugTag
    public static class TaggedActivity extends Activity {
    }

    @Test
    public void aTaggedScreenInDebugModeCarriesTheBallThatOpensTheServerSwitch() {
        GlobalConfigManager manager = GlobalConfigManager.getInstance();
        if (!manager.isOpenDebug()) {
            manager.openDebug();
        }
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        Activity tagged = Robolectric.buildActivity(TaggedActivity.class).setup().get();
        ViewGroup plainDecor = (ViewGroup) plain.getWindow().getDecorView();
        ViewGroup decor = (ViewGroup) tagged.getWindow().getDecorView();
        assertEquals(plainDecor.getChildCount() + 1, decor.getChildCount());

        decor.getChildAt(decor.getChildCount() - 1).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("切换服务器", menu.getListView().getAdapter().getItem(0));
        Shadows.shadowOf(menu).clickOnItem(0);

        Intent next = Shadows.shadowOf(tagged).getNextStartedActivity();
        assertEquals(DebugServiceSettingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void netLogsPrintOnlyInDebugMode() {
        GlobalConfigManager manager = GlobalConfigManager.getInstance();
        manager.setConfig(new DebugConfig());
        if (manager.isOpenDebug()) {
            manager.openDebug();
        }
        assertFalse(manager.isPrintNetLogger());

        manager.openDebug();

        assertTrue(manager.isOpenDebug());
        assertTrue(manager.isPrintNetLogger());
        // the start set the log folder up, so a request printed now is kept, not failed
        manager.saveNetLogCapture("a.example|api$1.txt", "<-- 200");
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "zljnetlog/a.example|api$1.txt").exists());
        manager.openDebug();
        assertFalse(manager.isOpenDebug());
    }
}
