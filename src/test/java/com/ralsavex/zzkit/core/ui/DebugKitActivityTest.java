package com.ralsavex.zzkit.core.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralsavex.module.core.ModuleConfig;
import com.ralsavex.zzkit.core.R;
import com.ralsavex.zzkit.entry.trigger.ZZKitEntryTrigger;
import com.ralsavex.zzkit.entry.trigger.ZZKitEntryTriggerBoot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicBoolean;

/** The kit panel that the debug entrance opens (its DebugKitFragment) lists the kits found at start and finds them by their pinyin. */
@RunWith(AppTestRunner.class)
public class DebugKitActivityTest {

    /** The panel sizes its window itself; Robolectric's floating window does not, so the test lays it out at a phone's size. */
    private static void layOut(View decor) {
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1000);
    }

    @Test
    public void thePanelListsTheKitsAndFindsThemByPinyin() {
        Application app = RuntimeEnvironment.getApplication();
        // A debug start is a new process: the trigger's once-per-process init has not run yet
        // (in this JVM an earlier test's start already ran it as a release start).
        ((AtomicBoolean) ReflectionHelpers.getStaticField(ZZKitEntryTrigger.class, "initialized")).set(false);
        new ZZKitEntryTriggerBoot().execute(ModuleConfig.createBuilder().application(app).debug(true).build());
        DebugKitActivity panel = Robolectric.buildActivity(DebugKitActivity.class, DebugKitActivity.Companion.createIntent(app)).setup().get();
        View decor = panel.getWindow().getDecorView();
        layOut(decor);
        assertEquals("调试入口", Screens.texts(panel.findViewById(R.id.rv_debug_kit)).trim());

        ((EditText) panel.findViewById(R.id.et_search)).setText("tiao");
        View found = panel.findViewById(R.id.rv_search_result);
        Screens.settleUntil(() -> found.getVisibility() == View.VISIBLE, 3000);
        layOut(decor);
        assertEquals("调试入口", Screens.texts(found).trim());
    }
}
