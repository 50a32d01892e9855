package com.ralsavex.base.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralsavex.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The entrance page shows the fragment its intent names under the head bar with the intent's
 * label; a fragment class that does not exist leaves the page open and empty. (The page is a
 * BaseActivity over ZZSlideBackActivity, the base of the library's pages.)
 */
@RunWith(AppTestRunner.class)
public class JumpingEntrancePublicActivityTest {

    private static Intent entrance(String target) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JumpingEntrancePublicActivity.class);
        intent.putExtra("jumping_intent_target", target);
        intent.putExtra("jumping_intent_label", "加载页");
        intent.putExtra("jumping_intent_ignore_login", true);
        return intent;
    }

    @Test
    public void showsTheNamedFragmentUnderItsLabelAndStaysEmptyForAnUnknownOne() {
        JumpingEntrancePublicActivity page = Robolectric
                .buildActivity(JumpingEntrancePublicActivity.class, entrance(LoadingFragment.class.getName()))
                .setup().get();
        Screens.settle(100);
        assertEquals("加载页", ((TextView) page.findViewById(R.id.tv_head_bar_title)).getText().toString());
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof LoadingFragment);
        assertNotNull(shown.getView().findViewById(R.id.loading_image_view));

        JumpingEntrancePublicActivity unknown = Robolectric
                .buildActivity(JumpingEntrancePublicActivity.class, entrance("com.ralsavex.base.page.NoSuchFragment"))
                .setup().get();
        Screens.settle(100);
        assertNull(unknown.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        assertFalse(unknown.isFinishing());
    }
}
