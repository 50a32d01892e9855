package com.ralbenor.module_share.activity;

import static org.junit.Assert.assertTrue;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.module_share.third.CurrentSharingWrapper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The QQ share's transparent page, opened with no share waiting (the share classes cleared it), closes itself at once. */
@RunWith(AppTestRunner.class)
@Config(application = BaseApplication.class)
public class QQCallbackTransparentActivityTest {

    @Test
    public void openedWithNoShareWaitingItClosesItself() {
        CurrentSharingWrapper.clearInstance();
        QQCallbackTransparentActivity page = Robolectric.buildActivity(QQCallbackTransparentActivity.class).create().get();
        assertTrue(page.isFinishing());
    }
}
