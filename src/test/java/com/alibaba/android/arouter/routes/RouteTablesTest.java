package com.alibaba.android.arouter.routes;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The route tables reach the router the way the build registers them (build/ARouterRegister.java):
 * this host has no dex files for ARouter to scan.
 */
@RunWith(AppTestRunner.class)
public class RouteTablesTest {

    @Test
    public void routerFindsRoutesWithoutScanning() throws Exception {
        ARouter.init((Application) RuntimeEnvironment.getApplication());

        Object service = ARouter.getInstance().build("/arouter/service/autowired").navigation();

        assertTrue(service instanceof AutowiredService);
        Field plugin = LogisticsCenter.class.getDeclaredField("registerByPlugin");
        plugin.setAccessible(true);
        assertTrue((Boolean) plugin.get(null));
    }
}
