/*
 * Holds the URL and download config of one queued or running download job.
 */
package com.ralsavex.base.util;

import com.dortefen.wos.download.WSDownloadConfig;

public class JobsDownloadWrap {
    WSDownloadConfig config;
    String url;

    JobsDownloadWrap() {}
}
