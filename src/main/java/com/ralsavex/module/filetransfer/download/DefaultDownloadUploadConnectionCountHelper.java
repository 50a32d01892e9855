/*
 * Picks a connection count from 0 to 5 for a content length in bytes, stepping up at 1, 5, 50 and
 * 100 MiB.
 */
package com.ralsavex.module.filetransfer.download;

import com.ralsavex.module.filetransfer.IDownloadConnectionCountHelper;

public class DefaultDownloadUploadConnectionCountHelper implements IDownloadConnectionCountHelper {

    static final long ONE_CONNECTION_UPPER_LIMIT = 1024 * 1024;

    static final long TWO_CONNECTION_UPPER_LIMIT = 1024 * 1024 * 5;

    static final long THREE_CONNECTION_UPPER_LIMIT = 1024 * 1024 * 50;

    public static final long FOUR_CONNECTION_UPPER_LIMIT = 1024 * 1024 * 100;

    @Override
    public int calculateConnectionCount(long contentLength) {
        // Only zero returns 0; a negative length is below the first limit and returns 1.
        if (contentLength == 0) {
            return 0;
        }
        if (contentLength < ONE_CONNECTION_UPPER_LIMIT) {
            return 1;
        }
        if (contentLength < TWO_CONNECTION_UPPER_LIMIT) {
            return 2;
        }
        if (contentLength < THREE_CONNECTION_UPPER_LIMIT) {
            return 3;
        }
        // Each bound is exclusive: exactly 5 MiB returns 3, not 2.
        if (contentLength < FOUR_CONNECTION_UPPER_LIMIT) {
            return 4;
        }
        return 5;
    }
}
