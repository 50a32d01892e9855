package com.ralsavex.uilib.dialog.module;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralsavex.base.page.JumpingEntrancePublicActivity;
import com.ralsavex.base.page.LoadingFragment;
import com.ralsavex.uilib.dialog.framework.DialogCommand;
import com.ralsavex.uilib.dialog.framework.ICommonDialog;
import com.ralsavex.uilib.dialog.page.CloseableDialog;
import com.ralsavex.uilib.dialog.page.DialogFragmentV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The risk alert dialog asked for without params shows empty; closing it then closes it like any
 * other dialog.
 */
@RunWith(AppTestRunner.class)
public class IMRiskAlertDialogTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void theDialogShownWithoutParamsCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JumpingEntrancePublicActivity.class);
        intent.putExtra("jumping_intent_target", LoadingFragment.class.getName());
        intent.putExtra("jumping_intent_ignore_login", true);
        JumpingEntrancePublicActivity page = Robolectric.buildActivity(JumpingEntrancePublicActivity.class, intent).setup().get();
        Screens.settle(100);

        FragmentManager manager = page.getSupportFragmentManager();
        CloseableDialog dialog = DialogCommand.create().setTag("IMRiskAlertDialog").show(manager);
        Screens.settle(500);
        assertNotNull(dialog);
        Fragment shown = manager.findFragmentByTag("IMRiskAlertDialog");
        assertTrue(shown instanceof DialogFragmentV2);

        Field module = DialogFragmentV2.class.getDeclaredField("mModule");
        module.setAccessible(true);
        ((ICommonDialog<?>) module.get(shown)).closeDialog();
        Screens.settle(1000);

        Fragment left = manager.findFragmentByTag("IMRiskAlertDialog");
        assertTrue(left == null || !left.isAdded());
    }
}
