package com.welbelix.shot.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.welbelix.shot.R;
import com.welbelix.shot.view.ShotPaletteView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drawing on a screenshot: a stroke can be undone and redone, and clear empties the board. */
@RunWith(AppTestRunner.class)
public class ShotPaletteActivityTest {

    private static void stroke(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 80, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 120, 0));
    }

    @Test
    public void strokesCanBeUndoneRedoneAndCleared() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShotPaletteActivity.class)
                .putExtra("imagePath", "/no/such/screenshot.png");
        ShotPaletteActivity activity = Robolectric.buildActivity(ShotPaletteActivity.class, intent).setup().get();
        ShotPaletteView palette = activity.findViewById(R.id.palette);
        View undo = activity.findViewById(R.id.undo);
        View redo = activity.findViewById(R.id.redo);
        assertFalse(undo.isEnabled());

        stroke(palette);
        assertTrue(undo.isEnabled());
        undo.performClick();
        assertFalse(undo.isEnabled());
        assertTrue(redo.isEnabled());
        redo.performClick();
        assertTrue(palette.canUndo());

        activity.findViewById(R.id.clear).performClick();
        assertFalse(palette.canUndo());
        assertFalse(redo.isEnabled());
    }
}
