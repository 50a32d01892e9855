/*
 * Orders files newest first by last-modified time, because the second file's time is compared
 * against the first's.
 */
package com.sylatec.debuglibrary.config.log;

import java.io.File;
import java.util.Comparator;

public class FileComparator implements Comparator<File> {

    FileComparator() {
    }

    @Override
    public int compare(File file1, File file2) {
        Long file1Time = file1.lastModified();
        Long file2Time = file2.lastModified();
        return file2Time.compareTo(file1Time);//降序排列
    }
}
