/*
 * Records from a shared AudioRecord into PCM files and deletes them on cancel. One instance exists
 * through the holder class. recordToFile runs on a worker thread and loops while status is
 * STATUS_START and audioRecord is non-null, writing each chunk to the file and passing it to the
 * stream listener. cancelRecord ends that loop by changing status, then deletes the PCM files and
 * releases the AudioRecord. recordFileName and wavFileListener are package-private so the
 * conversion runnables can read them.
 */
package com.ralbenor.platformsdk.logic.core.framework.audio;

import android.media.AudioRecord;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AudioRecorder {
    String recordFileName;
    OnWavFileListener wavFileListener;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile because the recording thread reads it while cancelRecord releases and clears it
     * from another thread.
     */
    private volatile AudioRecord audioRecord;
    private ExecutorService executor;
    private OnRecordStreamListener streamListener;
    /**
     * Holds the names passed to recordToFile, not full paths. cancelRecord rebuilds each path with
     * getPcmFilePath before deleting.
     */
    private List<String> pcmFilePaths;
    /**
     * Must be set to the chunk size before recordToFile, which sizes its buffer from it. At zero,
     * each read asks for no bytes.
     */
    private int bufferSize = 0;
    private volatile Status status = Status.STATUS_NO_READY;

    public static AudioRecorder getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30778, new Class[0], AudioRecorder.class);
        if (result.isSupported) {
            return (AudioRecorder) result.result;
        }
        // The holder class is initialized on first access, which gives lazy, thread-safe creation
        // of the single instance.
        return SingletonHolder.instance;
    }

    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static AudioRecorder instance = new AudioRecorder();

        private SingletonHolder() {
        }
    }

    private AudioRecorder() {
        this.pcmFilePaths = new ArrayList<>();
        initExecutor();
    }

    private void initExecutor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30779, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.executor = Executors.newCachedThreadPool();
    }

    final void recordToFile(String fileName) {
        if (PatchProxy.proxy(new Object[]{fileName}, this, changeQuickRedirect, false, 30788, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // If the file cannot be opened, os stays null and the name is not recorded. The loop below
        // still drains the recorder but writes and forwards nothing.
        byte[] buffer = new byte[this.bufferSize];
        FileOutputStream os = null;
        try {
            File file = new File(AudioFileUtils.getPcmFilePath(fileName));
            if (file.exists()) {
                file.delete();
            }
            os = new FileOutputStream(file);
            this.pcmFilePaths.add(fileName);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Log.e("AudioRecorder", "e" + e.getMessage());
        } catch (FileNotFoundException e2) {
            Log.e("AudioRecorder", "e" + e2.getMessage());
        }
        try {
            while (true) {
                // Any status other than STATUS_START, including STATUS_PAUSE and STATUS_STOP, ends
                // the loop.
                if (this.status != Status.STATUS_START) {
                    break;
                }
                // The loop ends once audioRecord has been released and cleared.
                AudioRecord record = this.audioRecord;
                if (record == null) {
                    break;
                }
                int read = record.read(buffer, 0, this.bufferSize);
                if (AudioRecord.ERROR_INVALID_OPERATION != read && os != null) {
                    try {
                        // Only the bytes actually read are written and forwarded.
                        os.write(buffer, 0, read);
                        if (this.streamListener != null) {
                            this.streamListener.onAudioData(buffer, 0, read);
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        Log.e("AudioRecorder", "e" + e3.getMessage());
                    }
                }
            }
            // Called once after the loop exits normally, before the stream is closed.
            if (this.streamListener != null) {
                this.streamListener.onRecordFinished();
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                    Log.e("AudioRecorder", "e" + e4.getMessage());
                }
            }
        }
    }

    public void cancelRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30786, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Log.i("AudioRecorder", "cancelRecord--->>>");
        // Status changes first so the recording loop exits at its next check, before its files are
        // deleted and the recorder is released.
        this.status = Status.STATUS_NO_READY;
        for (String str : this.pcmFilePaths) {
            AudioFileUtils.deleteFile(AudioFileUtils.getPcmFilePath(str));
        }
        this.pcmFilePaths.clear();
        this.recordFileName = null;
        AudioRecord audioRecord = this.audioRecord;
        if (audioRecord != null) {
            audioRecord.release();
            this.audioRecord = null;
        }
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30787, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Listeners are cleared after cancelling, so a conversion runnable that runs later finds
        // them null and reports nothing.
        cancelRecord();
        if (this.streamListener != null) {
            this.streamListener = null;
        }
        if (this.wavFileListener != null) {
            this.wavFileListener = null;
        }
    }

    public enum Status {
        STATUS_NO_READY,
        STATUS_READY,
        STATUS_START,
        STATUS_PAUSE,
        STATUS_STOP;
        
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
