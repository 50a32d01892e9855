package com.ralbenor.hdphone.mvp.view.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(AppTestRunner.class)
public class HomeSplashFragmentTest {

    /**
     * The splash goes on only for an APK signed with the release certificate: here it is not, so
     * it shows the safety notice, which cannot be dismissed, and no privacy dialog.
     */
    @Test
    public void anApkWithoutTheReleaseSignatureStopsAtTheSafetyNotice() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeSplashFragment(), "HomeSplashFragment")
                .commitNow();
        Screens.settle(100);

        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(notice);
        assertTrue(notice.isShowing());
        assertEquals("安全提示", Shadows.shadowOf(notice).getTitle().toString());
        assertFalse(Shadows.shadowOf(notice).isCancelable());
    }
}
