package com.dortefen.financial.borrow.reporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import backend.BackendServer;

/**
 * The finance reporter: a real-time event is posted to the log server at once; a custom event is
 * written to the day's log file, which a flush uploads and, once the server confirms, deletes.
 */
@RunWith(AppTestRunner.class)
public class JRReporterTest {

    @Test
    public void eventsReachTheLogServerAtOnceOrOnFlush() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "jrreporter");
        dir.mkdirs();
        JRReporter.initJRReporter(new JRReporterConfig.Builder()
                .setFilePath(dir.getPath())
                .setBaseUrl("http://" + System.getProperty("backend.host") + ":" + AppTestRunner.PORT + "/")
                .setClientCode("hj_sdk")
                .setAppKey("key1")
                .build(), app);

        JRReporter.reportCRT("jrhjweb", "open");
        List<BackendServer.Request> realTime = await("/uniontimelog");
        String data = URLDecoder.decode(realTime.get(0).body.substring("data=".length()), "utf-8");
        assertTrue(data, data.contains("\"JRjrhjweb\":\"open\"") && data.contains("\"app_key\":\"key1\""));

        JRReporter.reportNetFailure("https://api.example/order", "500");
        String failure = URLDecoder.decode(await(r -> r.body.contains("jrnet"), "a net failure").get(0).body, "utf-8");
        assertTrue(failure, failure.contains("\\\"rqcode\\\":\\\"500\\\""));

        JRReporter.reportCustom("authenticate", "success");
        File defaultLog = new File(dir, "defaultlog");
        long deadline = System.currentTimeMillis() + 10_000;
        while (listed(defaultLog) == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertEquals(1, listed(defaultLog));
        JRReporter.flush();
        assertEquals(1, await("/unionlog").size());
        deadline = System.currentTimeMillis() + 10_000;
        while (listed(defaultLog) > 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertEquals("the confirmed log file stays", 0, listed(defaultLog));
    }

    private static int listed(File dir) {
        File[] files = dir.listFiles();
        return files == null ? 0 : files.length;
    }

    private static List<BackendServer.Request> await(String path) throws InterruptedException {
        return await(r -> r.path.equals(path), path);
    }

    private static List<BackendServer.Request> await(Predicate<BackendServer.Request> sought, String what) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        List<BackendServer.Request> got;
        do {
            got = BackendServer.requests().stream().filter(sought).collect(Collectors.toList());
            if (!got.isEmpty()) {
                return got;
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < deadline);
        throw new AssertionError(what + " was not posted: " + BackendServer.requests());
    }
}
