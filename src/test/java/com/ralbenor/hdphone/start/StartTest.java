package com.ralbenor.hdphone.start;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void applicationFromTheManifestIsCreated() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.ralbenor.hdphone", app.getPackageName());
        assertEquals(AppTestRunner.applicationClassName(), app.getClass().getName());
    }
}
