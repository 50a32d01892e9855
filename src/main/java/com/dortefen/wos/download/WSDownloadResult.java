package com.dortefen.wos.download;

/**
 * The end of a download, handed to {@link WSDownloadListener#complete}.
 */
public class WSDownloadResult {
}
