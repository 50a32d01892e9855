package com.ralbenor.hdphone.mvp.utils.zljgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ralbenor.hdphone.mvp.view.home.NewSortActivity;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * zljgo links as the pages pass them to the url interceptor: the start's services task hands the
 * link to the web protocol handlers, whose dispatcher opens the screen of the link's type.
 */
@RunWith(AppTestRunner.class)
public class ZLJGODispatcherTest {

    @Test
    public void aLinkOpensItsScreen() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=17", page);

        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(NewSortActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aTypeNoGroupKnowsIsRefusedWithANotice() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=99999", page);
        Screens.settle(300);

        Dialog notice = ShadowDialog.getLatestDialog();
        String texts = Screens.texts(notice.getWindow().getDecorView());
        assertTrue(texts, texts.contains("暂不支持此功能"));
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }
}
