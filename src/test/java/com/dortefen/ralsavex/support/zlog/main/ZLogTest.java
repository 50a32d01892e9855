package com.dortefen.ralsavex.support.zlog.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dortefen.ralsavex.support.zlog.collector.IStackInfo;
import com.dortefen.ralsavex.support.zlog.collector.ThreadCollector;
import com.dortefen.ralsavex.support.zlog.executor.ILogExecutor;
import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class ZLogTest {

    static class Recorder implements ILogExecutor {
        final List<String> lines = new ArrayList<>();
        final List<IStackInfo> stacks = new ArrayList<>();

        @Override
        public void execute(int level, IStackInfo stackInfo, String message) {
            lines.add(level + ":" + message);
            stacks.add(stackInfo);
        }
    }

    @Test
    public void leveledMessagesReachExecutorsFromTheConfiguredLevelOn() {
        Recorder recorder = new Recorder();
        ZLog.setConfig(new ZLogConfig.Builder().addExecutor(recorder).setLevel(20)
                .setStackCollector(new ThreadCollector()).setStackLevel(30).build());

        ZLog.verbose("dropped");
        ZLog.info("kept");
        ZLog.warnFormat("n=%d", 3);

        assertEquals(List.of("20:kept", "30:n=3"), recorder.lines);
        // only warnings reach the stack level, and their stack names this test's caller frame
        assertNull(recorder.stacks.get(0));
        assertNotNull(recorder.stacks.get(1));
        assertTrue(recorder.stacks.get(1).describe().contains("ZLog"));
    }

    @Test
    public void plainLogsNeedDebugAndDefaultConfigDropsEverything() {
        Recorder recorder = new Recorder();
        ZLog.setConfig(new ZLogConfig.Builder().addExecutor(recorder).build());
        ZLog.warn("dropped by the default level");
        assertFalse(ZLog.isEnabled());
        assertFalse(ZLog.isLevelEnabled(30));
        assertTrue(recorder.lines.isEmpty());

        ZLog.setConfig(new ZLogConfig.Builder().addExecutor(recorder).setDebug(true).setLevel(Integer.MIN_VALUE).build());
        assertTrue(ZLog.isEnabled());
        assertTrue(ZLog.isLevelEnabled(10));
        ZLog.log("plain");
        // plain messages go to the debug executor only, which writes them to logcat
        assertTrue(recorder.lines.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("ZLog").stream().anyMatch(line -> line.msg.endsWith("plain")));
    }

    @Test(expected = NullPointerException.class)
    public void aMissingConfigIsRefused() {
        ZLog.setConfig(null);
    }
}
