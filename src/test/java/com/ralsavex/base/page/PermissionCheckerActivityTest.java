package com.ralsavex.base.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.base.permission.PermissionValue;
import com.ralsavex.zzkit.core.base.DebugActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** The permission check's hand-off page: a page that asks for no permission is opened at once, with its extras, and the check page closes. */
@RunWith(AppTestRunner.class)
public class PermissionCheckerActivityTest {

    @Test
    public void aPageThatAsksForNoPermissionOpensAtOnce() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent target = new Intent(caller, DebugActivity.class).putExtra("title", "kit");
        PermissionCheckerActivity.start(caller, target, new PermissionValue[0]);
        Intent handOff = Shadows.shadowOf(caller).getNextStartedActivity();

        PermissionCheckerActivity page = Robolectric.buildActivity(PermissionCheckerActivity.class, handOff).create().get();
        Intent opened = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("kit", opened.getStringExtra("title"));
        assertTrue(page.isFinishing());
    }
}
