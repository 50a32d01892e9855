/*
 * Runs a logcat command as a child process and hands this app's log lines to a listener on a
 * separate thread. start stores the command and calls restartLogcat. That method starts the
 * process, wraps its output and error streams, sets ready, and starts three minimum-priority
 * threads when they are not alive. The producer filters output lines into the queue, the error
 * reader restarts logcat after an "unexpected EOF" line, and the consumer drains the queue to the
 * listener. The queue is also the monitor for ready, paused and stopped, so readers sleep between
 * processes and the consumer sleeps while paused or empty.
 */
package com.sylatec.debuglibrary.logcat.impl;

import android.text.TextUtils;
import android.util.Log;

import com.sylatec.debuglibrary.logcat.iface.ILogcatCommand;
import com.sylatec.debuglibrary.logcat.iface.OnLogcatMessageListener;
import com.sylatec.debuglibrary.logcat.manager.FilterSystemLogManager;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

//
// 利用命令行执行logcat
//
public class LogcatCommand implements ILogcatCommand {

    private static final String TAG = LogcatCommand.class.getSimpleName() + "22222222222222222";

    /**
     * Gate for this class's own diagnostics; it stays silent unless enabled is set to true.
     */
    public static class MyLog {

        public static boolean enabled = false;

        private MyLog() {
        }

        public static void logInfo(String tag, String msg) {
            if (enabled) {
                Log.i(tag, msg);
            }
        }

        public static void logError(String tag, String msg) {
            if (enabled) {
                Log.e(tag, msg);
            }
        }

    }

    /**
     * Holds filtered lines between the producer and the consumer, and is the monitor that every
     * wait and notify in this class uses.
     */
    private final BlockingQueue<String> queue = new LinkedBlockingQueue<String>();
    /**
     * This process's id as text; shouldLog keeps only lines containing it.
     */
    private final String pid = "" + android.os.Process.myPid();
    /**
     * Set by pause and cleared by resume; only the consumer reads it.
     */
    private volatile boolean paused;
    private boolean cleared;
    private int clearCount;
    /**
     * Volatile so the worker loops see stop() even when they are not holding the queue lock.
     */
    private volatile boolean stopped;
    private OnLogcatMessageListener listener;
    private String command;
    private Process process;
    private BufferedReader outReader;
    private BufferedReader errReader;
    /**
     * True while the current readers belong to a started process; a reader clears it when its
     * stream ends, and notifyReady sets it again.
     */
    private volatile boolean ready;

    Thread consumeThread;
    Thread readThread;
    Thread errorThread;

    public LogcatCommand() {
        FilterSystemLogManager.init();
    }

    /**
     * Minimum priority so relaying logs yields to the app's own threads.
     */
    private Thread startThread(Runnable runnable, String name) {
        Thread t = new Thread(runnable);
        t.setName(name);
        t.setPriority(Thread.MIN_PRIORITY);
        t.start();
        return t;
    }

    private void startErrorThread() {
        Thread t = errorThread;
        // Starts a new thread only when the old one is absent or finished, so restarts do not pile
        // up threads. A live thread picks up the new errReader after its wait instead.
        if (isThreadStopped(t)) {
            MyLog.logInfo(TAG, "start error ReadThread");
            this.errorThread = startThread(new LogErrorRunnable(), "logcat-error-thread");
        }
    }

    private void startReadThread() {
        Thread readThread = this.readThread;
        if (isThreadStopped(readThread)) {
            MyLog.logInfo(TAG, "start ReadThread");
            readThread = startThread(new LogProducerRunnable(), "logcat-read-thread");
            this.readThread = readThread;
        }
    }

    /**
     * If execCommand returned null, the stream calls throw and both readers end up null, so
     * notifyReady leaves ready false.
     */
    private void initReaders(Process resultProcess) {
        try {
            this.outReader = new BufferedReader(new InputStreamReader(resultProcess.getInputStream()));
            this.errReader = new BufferedReader(new InputStreamReader(resultProcess.getErrorStream()));
        } catch (Exception e) {
            e.printStackTrace();
            this.outReader = null;
            this.errReader = null;
        }
    }

    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null instead of throwing when the command cannot be started.
     */
    private Process execCommand(String cmd) {
        Process process = null;
        try {
            MyLog.logInfo(TAG, "execCommand:" + cmd);
            process = Runtime.getRuntime().exec(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return process;
    }

    /**
     * Keeps a line only when it is non-empty, contains pid, and is not classed as a system log by
     * FilterSystemLogManager.
     */
    private boolean shouldLog(String line) {
        if (TextUtils.isEmpty(line)) {
            return false;
        }

        if (!line.contains(pid)) {
            return false;
        }

        boolean systemLog = FilterSystemLogManager.isSystemLog(line);
        if (systemLog) {
            return false;
        }

        return true;
    }

    /**
     * Drops the separator lines logcat prints at the start of each buffer.
     */
    private boolean isBanner(String line) {
        return line != null && (line.contains("----- beginning of main") || line.contains("----- beginning of system"));
    }

    private void restartLogcat(String command) {
        // A null process means a first start; otherwise the old process is destroyed and its
        // readers closed, which ends the reader threads' current streams.
        boolean firstRun = process == null;

        if (!firstRun) {
            try {
                process.destroy();
                closeQuietly(outReader);
                closeQuietly(errReader);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 重新启动新的进程
        process = execCommand(command);
        initReaders(process);
        // The first start sets ready directly, while a restart signals reader threads that are
        // already waiting.
        notifyReady(firstRun);

        // On a first start ready is already set before these threads run, so the producer's loop
        // condition holds from its first line.
        startConsumeThread();
        startReadThread();
        startErrorThread();
    }

    private boolean isThreadStopped(Thread thread) {
        return thread == null || !thread.isAlive();
    }

    @NBSInstrumented
    public class LogErrorRunnable implements Runnable {
        public transient NBSRunnableInspect runnableInspect = new NBSRunnableInspect();

        private LogErrorRunnable() {
        }

        @Override
        public void run() {
            if (runnableInspect != null) {
                runnableInspect.preRunMethod();
            }
            // Each pass of this loop reads one errReader, that is, one logcat process.
            while (!stopped) {
                MyLog.logInfo(TAG, "read error InputStream start");
                boolean ifNeedClear = false;
                // Local copy so that finally can tell whether a restart has already replaced
                // errReader.
                BufferedReader reader = errReader;
                try {
                    String errorLine;
                    // An empty line ends the inner loop just as end of stream does.
                    while (!stopped && (errorLine = reader.readLine()) != null && errorLine.length() > 0) {
                        if ((!stopped && errorLine.contains("unexpected EOF"))) {
                            ifNeedClear = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    MyLog.logError(TAG, "read error InputStream exception:" + e.toString());
                }finally {
                    synchronized (queue) {
                        // Clears ready only if no restart has installed a newer reader meanwhile,
                        // so the new process's flag is not lost.
                        if (reader == errReader) {
                            ready = false;
                        }
                    }
                    closeQuietly(reader);
                }

                // clearLogcat runs on this thread and installs new readers; the outer loop then
                // reads the new errReader without waiting.
                if (!stopped && ifNeedClear){
                    clearLogcat();
                } else {
                    synchronized (queue) {
                        try{
                            // Waits until notifyReady or clearLogcat signals a fresh process, or
                            // stop() notifies.
                            while (!stopped && !ready) {
                                queue.wait();
                            }
                            MyLog.logInfo(TAG, "read error InputStream wait end");
                        }catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                MyLog.logInfo(TAG, "read error InputStream end");
            }
            if (runnableInspect != null) {
                runnableInspect.sufRunMethod();
            }
        }
    }

    @NBSInstrumented
    public class LogProducerRunnable implements Runnable {
        public transient NBSRunnableInspect runnableInspect = new NBSRunnableInspect();

        private LogProducerRunnable() {
        }

        @Override
        public void run() {
            if (runnableInspect != null) {
                runnableInspect.preRunMethod();
            }
            while (!stopped) {
                // Same generation check as the error reader: the local copy lets finally compare
                // it against outReader.
                BufferedReader reader = outReader;
                try {
                    MyLog.logInfo(TAG, "read InputStream start：" + reader.toString());
                    String line;
                    // Also stops once ready drops, so nothing is read after the process is marked
                    // not ready; an empty line ends the loop too.
                    while (!stopped && ready && (line = reader.readLine()) != null && line.length() > 0) {
                        if (shouldLog(line) && !isBanner(line)) {
                            synchronized (queue) {
                                // Each accepted line wakes the consumer.
                                queue.offer(line);
                                queue.notifyAll();
                            }
                        }
                    }
                } catch (Exception e) {
                    MyLog.logError(TAG, "read InputStream exception:" + e.toString());
                } finally {
                    synchronized (queue) {
                        if (reader == outReader) {
                            ready = false;
                        }
                    }
                    closeQuietly(reader);
                }

                // Sleeps until a new process is signalled, then loops to read the fresh outReader.
                if (!stopped) {
                    synchronized (queue) {
                        try {
                            while (!stopped && !ready) {
                                queue.wait();
                            }
                            MyLog.logInfo(TAG, "read InputStream wait end");
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            if (runnableInspect != null) {
                runnableInspect.sufRunMethod();
            }
        }
    }

    private void startConsumeThread() {
        Thread consumeThread = this.consumeThread;
        if (isThreadStopped(consumeThread)) {
            MyLog.logInfo(TAG, "start loopReadQueue");
            consumeThread = startThread(new LogConsumerRunnable(), "logcat-consume-thread");
            this.consumeThread = consumeThread;
        }
    }

    @NBSInstrumented
    public class LogConsumerRunnable implements Runnable {
        public transient NBSRunnableInspect runnableInspect = new NBSRunnableInspect();

        private LogConsumerRunnable() {
        }

        @Override
        public void run() {
            if (runnableInspect != null) {
                runnableInspect.preRunMethod();
            }
            while (!stopped) {
                synchronized (queue) {
                    // Sleeps while paused or empty; resume() and stop() notify to wake it.
                    while (!stopped && (paused || queue.isEmpty())) {
                        try {
                            queue.wait();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Checked after waking because stop() notifies the same monitor.
                    if (stopped) {
                        break;
                    }
                    try {
                        // The whole queue is drained while holding the lock, so onLine runs under
                        // the queue monitor and the producer blocks on offer until the batch is
                        // delivered.
                        while (!queue.isEmpty()){
                            String line = queue.poll();
                            if (line != null) {
                                if (listener != null) {
                                    listener.onLine(line);
                                }
                            }
                        }
                    }catch (Exception e){
                        // If the listener throws, the rest of the batch stays queued and is
                        // delivered on the next pass.
                        e.printStackTrace();
                    }
                }
            }
            if (runnableInspect != null) {
                runnableInspect.sufRunMethod();
            }
        }
    }

    /**
     * On a first start no reader is waiting yet, so ready is set directly. On a restart, a
     * short-lived thread takes the lock, sets ready and wakes the waiters. When clearLogcat
     * already holds the lock, that thread runs only after clearLogcat leaves its block.
     */
    private void notifyReady(boolean firstRun) {
        if (firstRun) {
            ready = outReader != null && errReader != null;
        } else {
            new Thread() {
                @Override
                public void run() {
                    synchronized (queue) {
                        ready = outReader != null && errReader != null;
                        MyLog.logInfo(TAG, "notifyReady: notifyAll");
                        queue.notifyAll();
                    }
                }
            }.start();
        }
    }

    private void clearLogcat() {
        // Waits for "logcat -c" to finish and releases it; the 500 ms sleep below adds time
        // before logcat restarts.
        Process clearProcess = execCommand("logcat -c");
        if (clearProcess != null) {
            try {
                clearProcess.waitFor();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            closeQuietly(clearProcess.getInputStream());
            closeQuietly(clearProcess.getErrorStream());
            closeQuietly(clearProcess.getOutputStream());
            clearProcess.destroy();
        }
        synchronized (queue) {
            // The count passed to onExitCode starts at 1 and goes up by one for every clear.
            int count = ++clearCount;
            if (listener != null) {
                listener.onExitCode(count);
            }
            // Reported by isCleared; no code here sets it back to false.
            cleared = true;
            try {
                // The lock is held during the sleep, so the producer, the consumer and stop also
                // wait these 500 ms.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            restartLogcat(command);
            // Wakes the readers and the consumer after the restart.
            queue.notifyAll();
        }
    }

    @Override
    public void resume() {
        synchronized (queue) {
            paused = false;
            queue.notifyAll();
        }
    }

    @Override
    public boolean isCleared() {
        return cleared;
    }

    /**
     * stopped is cleared first so that threads started by restartLogcat do not exit at once;
     * exceptions from the restart are only printed.
     */
    @Override
    public void start(String command) {
        try {
            stopped = false;
            this.command = command;
            restartLogcat(command);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isRunning() {
        // Running means not stopped and the current process has both readers set.
        return !stopped && ready;
    }

    @Override
    public void pause() {
        // Only delivery stops: the producer keeps queuing lines, and they reach the listener after
        // resume.
        paused = true;
    }

    @Override
    public void setOnMessageListener(OnLogcatMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void stop() {
        // Sets the flag, wakes waiting threads, and ends the logcat process and its readers.
        synchronized (queue) {
            stopped = true;
            queue.notifyAll();
        }
        // Nulling process makes a later start count as a first run in restartLogcat.
        if (process != null) {
            process.destroy();
            process = null;
        }
        closeQuietly(outReader);
        closeQuietly(errReader);
    }

}
