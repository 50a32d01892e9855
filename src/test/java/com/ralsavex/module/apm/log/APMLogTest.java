package com.ralsavex.module.apm.log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.module.lego4apm.clientlog.Lego;
import com.ralsavex.module.lego4apm.clientlog.LegoConfig;
import com.ralsavex.module.lego4apm.service.LegoSendAndWriteService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;

/** An APM event goes through the Lego client's service into its log file; a bad page type does not. */
@RunWith(AppTestRunner.class)
public class APMLogTest {

    @Test
    public void anEventIsWrittenToTheApmLogAndABadPageTypeIsDropped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        APMLog.INSTANCE.init(app, false);
        Lego.get().init(app, LegoConfig.createBuidler().setAppid("1").setProduceid("2").setChannel("test").build());

        APMLog.info("bad page", "dropped");
        APMLog.info("msasdk", "end", "result", "ok");

        ServiceController<LegoSendAndWriteService> service = Robolectric.buildService(LegoSendAndWriteService.class).create();
        Intent started;
        int id = 0;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            service.withIntent(started).startCommand(0, ++id);
        }
        File log = new File(Lego.get().getStoreDir(app), "marking.txt");
        String text = "";
        for (int i = 0; i < 100 && !text.contains("msasdk"); i++) {
            Thread.sleep(100);
            text = log.exists() ? URLDecoder.decode(new String(Files.readAllBytes(log.toPath()), "UTF-8"), "UTF-8") : "";
        }
        assertTrue(text, text.contains("msasdk\u0001apmInfo") && text.contains("\"_event_\":\"end\""));
        assertFalse(text.contains("dropped"));
    }
}
