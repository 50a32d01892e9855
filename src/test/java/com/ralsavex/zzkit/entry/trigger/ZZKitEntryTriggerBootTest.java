package com.ralsavex.zzkit.entry.trigger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralsavex.module.core.ModuleConfig;
import com.ralsavex.zzkit.core.ui.DebugKitActivity;
import com.ralsavex.zzkit.entry.ZZKit;
import com.ralsavex.zzkit.entry.kitview.FloatingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A debug start switches the kit's entry on: each page that comes to the front shows the floating
 * entrance, which opens the kit panel; hiding the entry takes it off and ends its term.
 */
@RunWith(AppTestRunner.class)
public class ZZKitEntryTriggerBootTest {

    @Test
    public void aDebugStartShowsTheEntranceOnEachPageUntilItIsHidden() {
        // A debug start is a new process: the trigger's and the kit's once-per-process inits have not run yet
        // (in this JVM an earlier test's start already ran it as a release start).
        ((AtomicBoolean) ReflectionHelpers.getStaticField(ZZKitEntryTrigger.class, "initialized")).set(false);
        ReflectionHelpers.setStaticField(ZZKit.class, "initialized", false);
        new ZZKitEntryTriggerBoot().execute(ModuleConfig.createBuilder()
                .application(RuntimeEnvironment.getApplication()).debug(true).build());
        assertTrue(ZZKitEntryTrigger.isEntryActive());

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Screens.settle(100);
        ViewGroup content = page.findViewById(android.R.id.content);
        FloatingLayout entrance = (FloatingLayout) content.getChildAt(content.getChildCount() - 1);
        assertEquals("Kit", Screens.texts(entrance).trim());

        entrance.performClick();
        Intent opened = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(DebugKitActivity.class.getName(), opened.getComponent().getClassName());

        ZZKitEntryTrigger.INSTANCE.showKitEntry();
        assertEquals(0, content.getChildCount());
        assertFalse(ZZKitEntryTrigger.isEntryActive());
    }
}
