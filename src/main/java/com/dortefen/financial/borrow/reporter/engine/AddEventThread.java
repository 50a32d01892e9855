package com.dortefen.financial.borrow.reporter.engine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Appends one event, a line of its own, to the current log file; the file is sent later by a
 * header strategy.
 */
public class AddEventThread implements Runnable {
    private final File mFile;
    private final String mContent;

    public AddEventThread(File file, String content) {
        this.mFile = file;
        this.mContent = content;
    }

    @Override
    public void run() {
        if (mFile == null || mContent == null) {
            return;
        }
        synchronized (AddEventThread.class) {
            try (OutputStream out = new FileOutputStream(mFile, true)) {
                out.write((mContent + "\n").getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
