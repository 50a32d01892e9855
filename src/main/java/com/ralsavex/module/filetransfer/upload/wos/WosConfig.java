package com.ralsavex.module.filetransfer.upload.wos;

/**
 * Sizes of the WOS upload: a file longer than the threshold goes up in slices of the default
 * slice size; a shorter one in a single request.
 */
public final class WosConfig {

	public static final long MAX_SINGLE_FILE_LENGTH_THRESHOLD = 4 * 1024 * 1024;

	public static final long DEFAULT_SLICE_SIZE = 4 * 1024 * 1024;

	private WosConfig() {
	}
}
