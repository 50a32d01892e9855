package com.ralbenor.platformsdk.logic.core.framework.audio;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Writes the recorder's raw PCM (16-bit little-endian samples, mono, 16 kHz) into WAV files: the
 * 44-byte RIFF header, then the samples.
 */
public final class PcmToWav {
    private static final String TAG = "PcmToWav";
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNELS = 1;
    private static final int BITS_PER_SAMPLE = 16;

    private PcmToWav() {
    }

    /**
     * Joins the PCM files, in order, into one WAV file and deletes them. An entry that is no file
     * is taken as a recording's name (the recorder keeps its parts by name).
     *
     * @return false when a file is missing or cannot be read or written
     */
    public static boolean mergePcmFilesToWavFile(List<String> filePaths, String wavPath) {
        if (filePaths == null || filePaths.isEmpty()) {
            return false;
        }
        List<File> files = new ArrayList<>();
        for (String path : filePaths) {
            File file = new File(path);
            files.add(file.isFile() ? file : new File(AudioFileUtils.getPcmFilePath(path)));
        }
        return writeWav(files, wavPath, true);
    }

    /**
     * Converts one PCM file into a WAV file.
     *
     * @param deletePcmFile whether the PCM file is deleted once the WAV file is written
     */
    public static boolean makePcmFileToWavFile(String pcmPath, String wavPath, boolean deletePcmFile) {
        if (pcmPath == null || pcmPath.isEmpty()) {
            return false;
        }
        return writeWav(Collections.singletonList(new File(pcmPath)), wavPath, deletePcmFile);
    }

    private static boolean writeWav(List<File> pcmFiles, String wavPath, boolean deletePcmFiles) {
        if (wavPath == null || wavPath.isEmpty()) {
            return false;
        }
        long dataLength = 0;
        for (File file : pcmFiles) {
            if (!file.isFile()) {
                Log.e(TAG, "missing pcm file " + file);
                return false;
            }
            dataLength += file.length();
        }
        byte[] buffer = new byte[8192];
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(wavPath))) {
            writeHeader(out, dataLength);
            for (File file : pcmFiles) {
                try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "writing " + wavPath + " failed: " + e.getMessage());
            return false;
        }
        if (deletePcmFiles) {
            for (File file : pcmFiles) {
                AudioFileUtils.deleteFile(file.getPath());
            }
        }
        return true;
    }

    private static void writeHeader(OutputStream out, long dataLength) throws IOException {
        long byteRate = (long) SAMPLE_RATE * CHANNELS * BITS_PER_SAMPLE / 8;
        out.write(new byte[]{'R', 'I', 'F', 'F'});
        writeInt(out, dataLength + 36);
        out.write(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, CHANNELS);
        writeInt(out, SAMPLE_RATE);
        writeInt(out, byteRate);
        writeShort(out, CHANNELS * BITS_PER_SAMPLE / 8);
        writeShort(out, BITS_PER_SAMPLE);
        out.write(new byte[]{'d', 'a', 't', 'a'});
        writeInt(out, dataLength);
    }

    private static void writeInt(OutputStream out, long value) throws IOException {
        for (int i = 0; i < 4; i++) {
            out.write((int) (value >> (8 * i)) & 0xFF);
        }
    }

    private static void writeShort(OutputStream out, int value) throws IOException {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }
}
