package com.ralbenor.hdphone.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class SwitchButtonTest {

    /** A tap toggles and tells the listener; setting the state it already has tells nobody. */
    @Test
    public void tapTogglesAndOnlyAChangeIsReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwitchButton button = new SwitchButton(activity, null);
        List<Boolean> changes = new ArrayList<>();
        button.setOnCheckListener(changes::add);
        // an outside click listener does not replace the toggle
        button.setOnClickListener(v -> changes.add(null));

        button.performClick();
        assertTrue(button.getIsChecked());
        button.setCheck(true);
        button.performClick();
        assertFalse(button.getIsChecked());

        assertEquals(List.of(true, false), changes);
    }
}
