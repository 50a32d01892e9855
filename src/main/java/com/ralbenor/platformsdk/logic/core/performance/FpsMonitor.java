/*
 * Samples the app's frame timings from "dumpsys gfxinfo" and logs an estimated FPS and the
 * percentage of janky frames. A Handler message re-posts itself every intervalMillis and calls
 * startFpsSampling, which moves the work onto an io thread. There, collectFrameStats runs the
 * shell commands and parses the frame rows. It keeps its totals in static fields that all samples
 * share. The periodic loop begins once a first message reaches the handler, and startFpsSampling
 * can also be called directly for a single sample.
 */
package com.ralbenor.platformsdk.logic.core.performance;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.util.Logger2;
import com.dortefen.financia.cheetahcore.risk.utils.CheetahShellUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class FpsMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static FpsMonitor instance = new FpsMonitor();
    /**
     * Before each read, this command runs once through Runtime.exec and once through
     * CheetahShellUtils.
     */
    private static String latencyClearCommand = "dumpsys SurfaceFlinger --latency-clear";

    private FpsMonitor() {

    }

    /**
     * Totals for the most recent sample.
     */
    private static long frameCount, jankCount;
    /**
     * Shared by every call: collectFrameStats resets frameCount and jankCount at the start of each
     * parse, while fps and lostFrameRate keep the last computed values.
     */
    private static float fps, lostFrameRate;

    // Re-schedules itself every interval and samples the FPS each time
    Handler handler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void handleMessage(Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            // If a Robust patch is installed for this method, PatchProxy runs the patch and
            // reports isSupported, and the original body is skipped; sufRunMethod is still called
            // on that path.
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false,
                    32036, new Class[]{Message.class}, Void.TYPE).isSupported) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            // Any message, whatever its what value, triggers a sample and schedules the next one
            // with what = 1, so each extra message sent starts another self-repeating chain.
            handler.sendEmptyMessageDelayed(1, intervalMillis);
            startFpsSampling();
            NBSRunnableInstrumentation.sufRunMethod(this);
        }

    };
    /**
     * Delay between samples in milliseconds; it is read each time a message is handled, so a
     * change takes effect at the next scheduling.
     */
    long intervalMillis = 5000L;
    @SuppressLint("CheckResult")
    public void startFpsSampling() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                32032, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Emits once to run the sample callback; the callback runs on an io thread, so the
        // blocking shell reads stay off the main thread.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false,
                                32037, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // collectFrameStats overwrites its command argument, so only the package
                        // name affects the result.
                        float[] fpsInfo = collectFrameStats("", BaseApplication.getInstance().getPackageName());
                        // fpsInfo[0] is the FPS and fpsInfo[1] the lost-frame percentage; both are
                        // 0 when no frame rows were parsed.
                        Logger2.log("ZLJAPM","fps : "+fpsInfo[0]+" lost frame rate : "+fpsInfo[1]);
                    }
                });
    }

    public float[] collectFrameStats(String command, String packageName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{command, packageName}, this, changeQuickRedirect, false,
                32033, new Class[]{String.class, String.class}, float[].class);
        if (proxyResult.isSupported) {
            return (float[]) proxyResult.result;
        }
        // The command parameter is replaced here, so callers cannot choose which command runs.
        command = "dumpsys gfxinfo " + packageName;
        float[] array = new float[2];
        Process clearProcess = null;
        Process process = null;
        BufferedReader reader = null;
        try {
            // Both commands run twice: the gfxinfo output read from this Runtime.exec process is
            // what gets parsed, and the CheetahShellUtils run of the same command is only logged.
            clearProcess = Runtime.getRuntime().exec(latencyClearCommand);
            process = Runtime.getRuntime().exec(command);
            Logger2.log("ZLJAPM", "start  = ");
            CheetahShellUtils.execCommand(latencyClearCommand, false);
            Logger2.log("ZLJAPM", "result  = " + CheetahShellUtils.execCommand(command, false).toString());
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            boolean isExecuteLatency = false;
            int deviation = 0;
            frameCount = 0;
            jankCount = 0;
            // Blank lines are skipped, and rows are counted only after a line containing "Execute"
            // and only until a line containing "View hierarchy".
            while ((line = reader.readLine()) != null) {
                if (line.length() > 0) {
                    if (line.contains("Execute")) {
                        isExecuteLatency = true;
                    } else if (line.contains("View hierarchy")) {
                        break;
                    } else if (isExecuteLatency) {
                        // The first four whitespace-separated columns are summed as the frame time
                        // in ms, and an unparsable column counts as 0. A row with fewer than four
                        // columns throws ArrayIndexOutOfBoundsException, which is caught below and
                        // returns {0, 0}.
                        String[] splits = line.trim().split("\\s+");
                        float renderTook = StringUtils.toFloatOrDefault(splits[0], 0) + StringUtils.toFloatOrDefault(splits[1], 0)
                                + StringUtils.toFloatOrDefault(splits[2], 0) + StringUtils.toFloatOrDefault(splits[3], 0);
                        // frameCount and jankCount are reset at the start of each sample.
                        frameCount += 1;
                        // a frame longer than 16.67 ms (60 fps) counts as jank; add the number of missed vsyncs
                        if (renderTook > 16.67) {
                            jankCount += 1;
                            // Missed vsyncs: for 40 ms, 40/16.67 ≈ 2.4 and the remainder is
                            // non-zero, so floor adds 2. When the remainder is exactly 0, the
                            // quotient minus 1 is added instead. The compound assignment narrows
                            // the double to int.
                            double pos = renderTook % 16.67;
                            deviation += pos == 0 ? (renderTook / 16.67 - 1) : Math.floor(renderTook / 16.67);
                        }
                    }
                }
            }
            if (frameCount > 0) {
                // Example: 100 frames with deviation 20 gives 100/120*60 = 50 fps; 10 janky frames
                // give lostFrameRate 0.1, reported as 10 (percent).
                fps = ((float) frameCount / (frameCount + deviation) * 60);
                lostFrameRate = (float) jankCount / frameCount;
                array[0] = fps;
                array[1] = lostFrameRate * 100;
                return array;
            } else {
                // With no frame rows the array stays {0, 0}. The stderr message, in Chinese, asks
                // the user to check the device connection and that the app is running.
                System.err.println("【ERROR】无FPS信息，请确认手机正常连接或APP正常运行");
            }
        } catch (Exception e) {
            // Any exception, whether from exec or from parsing, is printed, and the method falls
            // through to return the zeroed array.
            e.printStackTrace();
        } finally {
            // Runs on every path, closing the reader and destroying both spawned processes.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
            if (clearProcess != null) {
                clearProcess.destroy();
            }
        }
        return array;
    }

}
