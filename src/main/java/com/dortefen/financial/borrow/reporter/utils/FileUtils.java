package com.dortefen.financial.borrow.reporter.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    /**
     * The names of the non-empty log files in the folder, oldest first.
     */
    public static List<String> getReportFiles(String dir) {
        List<String> names = new ArrayList<>();
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files == null) {
            return names;
        }
        java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File file : files) {
            if (file.isFile() && file.length() > 0) {
                names.add(file.getName());
            }
        }
        return names;
    }
}
