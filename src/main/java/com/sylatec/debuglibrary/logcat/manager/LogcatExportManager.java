package com.sylatec.debuglibrary.logcat.manager;

import android.app.Activity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Writes the logcat window's lines to a text file in the app's files folder ("logcat").
 */
public class LogcatExportManager {
    /** The folder of the last export. */
    public static String exportDir;

    /** Returns the file written, or null when it could not be written. */
    public static File exportLogcat(Activity activity, List<CharSequence> lines) {
        File dir = new File(activity.getExternalFilesDir(null) != null ? activity.getExternalFilesDir(null) : activity.getFilesDir(), "logcat");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        exportDir = dir.getAbsolutePath();
        File file = new File(dir, "logcat_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".txt");
        try (Writer writer = new FileWriter(file)) {
            for (CharSequence line : lines) {
                writer.append(line).append('\n');
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
