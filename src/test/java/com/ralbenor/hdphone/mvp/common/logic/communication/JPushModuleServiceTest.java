package com.ralbenor.hdphone.mvp.common.logic.communication;

import static org.junit.Assert.assertEquals;

import com.ralbenor.hdphone.app.tasks.AllServicesTask;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.platformsdk.logic.core.communication.BaseJPushModuleService;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The push service (JPushModuleService) as the sign-in pages ask the start's services task for
 * it: it gives the push registration id they send with the signed-in user (empty here, the push
 * stand-in never registers).
 */
@RunWith(AppTestRunner.class)
public class JPushModuleServiceTest {

    @Test
    public void theServicesTaskHandsTheSignInPagesThePushService() {
        new AllServicesTask().run();
        BaseJPushModuleService push = (BaseJPushModuleService) ModuleServicesFactory.getInstance()
                .getService(BaseJPushModuleService.TAG);
        assertEquals(JPushModuleService.class, push.getClass());
        assertEquals("", push.getTag());
    }
}
