package com.ralbenor.module_share.activity;

import static org.junit.Assert.assertTrue;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_share.third.CurrentSharingWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The QQ share's transparent page, opened with no share waiting (the share classes cleared it), closes itself at once. */
@RunWith(AppTestRunner.class)
public class QQCallbackTransparentActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void openedWithNoShareWaitingItClosesItself() {
        CurrentSharingWrapper.clearInstance();
        QQCallbackTransparentActivity page = Robolectric.buildActivity(QQCallbackTransparentActivity.class).create().get();
        assertTrue(page.isFinishing());
    }
}
