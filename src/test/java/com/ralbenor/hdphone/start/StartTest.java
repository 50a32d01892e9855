package com.ralbenor.hdphone.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.platformsdk.common.AppCommonConfig;
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.StartTaskAnnotationMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void applicationFromTheManifestBuildsTheStartProject() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.ralbenor.hdphone", app.getPackageName());
        assertEquals("com.ralbenor.hdphone.app.ApplicationContext", app.getClass().getName());
        assertTrue(StartTaskAnnotationMgr.INSTANCE.isInitialized());
        assertNotNull(StartTaskAnnotationMgr.INSTANCE.getStartProject());
        // The common config task, one of those that run before the privacy consent, has run.
        assertTrue(AppCommonConfig.isInitialized());
    }
}
