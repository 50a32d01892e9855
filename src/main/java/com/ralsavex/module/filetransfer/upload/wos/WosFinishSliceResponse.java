package com.ralsavex.module.filetransfer.upload.wos;

/**
 * Gson-mapped reply of a finished upload (single or upload_slice_finish): the file's addresses.
 */
public class WosFinishSliceResponse {

	private WosUrl data;

	public WosUrl getData() {
		return data;
	}
}
