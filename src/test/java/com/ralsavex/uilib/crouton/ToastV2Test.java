package com.ralsavex.uilib.crouton;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralsavex.base.page.JumpingEntrancePublicActivity;
import com.ralsavex.base.page.LoadingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The window toast that the custom toast falls back to when notifications are off: showing the
 * same message view again before the first one has gone keeps it up for the second one's time.
 */
@RunWith(AppTestRunner.class)
public class ToastV2Test {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void aViewShownAgainStaysForTheSecondToastsWholeTime() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JumpingEntrancePublicActivity.class);
        intent.putExtra("jumping_intent_target", LoadingFragment.class.getName());
        intent.putExtra("jumping_intent_ignore_login", true);
        JumpingEntrancePublicActivity page = Robolectric.buildActivity(JumpingEntrancePublicActivity.class, intent).setup().get();
        Screens.settle(100);

        TextView message = new TextView(page);
        message.setText("已复制");
        new ToastV2(page).setDuration(2000).setView(message).show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        new ToastV2(page).setDuration(2000).setView(message).show();

        // The first toast's time is up, the second one's is not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNotNull(message.getParent());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(message.getParent());
    }
}
