/*
 * Tests one audio source by recording 44.1 kHz stereo 16-bit PCM and reporting whether any nonzero
 * byte arrives within about 500 ms. The constructor builds the AudioRecord and a thread pool.
 * startRecording starts capture and hands this task to the pool, so run and the listener callback
 * happen on a worker thread. notifyResult stops and releases the recorder before calling back, and
 * running then stays false, so an instance gives one result. Set the listener before
 * startRecording, or the result is dropped.
 */
package com.ralbenor.devicecheck.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Process;

import com.ralbenor.platformsdk.util.Logger2;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 收音检测任务创建者
 **/
public class CheckMicTask implements Runnable {
    private final String className = this.getClass().getName();
    private AudioRecord audioRecord;
    private ThreadPoolExecutor executor;
    private int audioSource;
    private OnCheckMicCompleteListener listener;
    /**
     * Stays 0 until the first run, and the 500 ms limit counts from then, not from construction.
     */
    private long startTime;
    private boolean running = true;
    private int bufferSize;

    /**
     * Gives each pool thread a handler that logs an uncaught exception under this class's name and
     * the thread's name.
     */
    public class LoggerThreadFactory implements ThreadFactory {
        private void logUncaughtException(Thread thread, Throwable throwable) {
            Logger2.logError(className, thread.getName(), throwable);
        }

        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            thread.setUncaughtExceptionHandler((thread1, throwable)
                    -> logUncaughtException(thread1, throwable));
            return thread;
        }
    }

    public CheckMicTask(int source) {
        audioSource = source;
        startTime = 0;
        int sampleRateInHz = 44100;
        int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        // The minimum buffer size for these settings; run checks for the negative error codes this
        // call can return.
        bufferSize = android.media.AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSize);
        // With no core threads, an unbounded maximum and a SynchronousQueue, each execute gets an
        // idle thread or a new one, and idle threads end after 60 s.
        executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS, new SynchronousQueue<>(), new LoggerThreadFactory());
    }

    /**
     * Returns true at the first nonzero byte, so a buffer of only zeros counts as no input.
     */
    private boolean hasNonZeroSample(byte[] buffer) {
        for (byte aBuffer : buffer) {
            if (aBuffer != 0)
                return true;
        }
        return false;
    }

    private void notifyResult(boolean passed) {
        stopRecording();
        if (listener != null) {
            CheckResult result = new CheckResult(passed, audioSource);
            listener.onCheckComplete(result);
        }
    }

    /**
     * A start failure is only logged; run then sees the recorder not recording and reports
     * failure.
     */
    public void startRecording() {
        try {
            audioRecord.startRecording();
        } catch (Exception e) {
            Logger2.log("CheckMicTask", "uninitialized AudioRecord");
        }
        executor.execute(this);
    }

    /**
     * Stops only while recording, then always releases, and finally makes run return at once.
     */
    public void stopRecording() {
        if (audioRecord != null && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
        }
        if (audioRecord != null) {
            audioRecord.release();
        }
        running = false;
    }

    @Override
    public void run() {
        if (!running)
            return;
        if (startTime == 0)
            startTime = System.currentTimeMillis();
        // An error buffer size or an uninitialized recorder fails the check at once.
        if (AudioRecord.ERROR_BAD_VALUE == bufferSize
                || AudioRecord.ERROR == bufferSize
                || audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
            stopRecording();
            notifyResult(false);
            return;
        }
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            notifyResult(false);
            return;
        }
        // Each pass reads one buffer. A pass needs a read with no error code and at least one
        // nonzero byte. After 500 ms of failed or silent reads the check reports failure.
        while (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            if (System.currentTimeMillis() - startTime > 500) {
                notifyResult(false);
                break;
            }
            Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
            byte[] buffer = new byte[bufferSize];
            int r = audioRecord.read(buffer, 0, bufferSize);
            boolean pass = hasNonZeroSample(buffer);
            if (AudioRecord.ERROR_INVALID_OPERATION != r && AudioRecord.ERROR_BAD_VALUE != r && pass) {
                notifyResult(true);
                break;
            }
        }
    }

    public interface OnCheckMicCompleteListener {
        /**
         * 检测完毕后的回调
         **/
        void onCheckComplete(CheckResult r);
    }

    public static class CheckResult {
        private boolean passed;
        private int audioSource;

        public CheckResult(boolean t, int type) {
            passed = t;
            audioSource = type;
        }

        public boolean getPassed() {
            return passed;
        }
    }

    public void setOnCheckMicCompleteListener(OnCheckMicCompleteListener l) {
        listener = l;
    }

}
