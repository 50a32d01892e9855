package com.ralsavex.module.filetransfer.upload.wos;

/**
 * The token endpoint's answer data: the upload's signature (sent as the Authorization header) and
 * the file name the upload goes under.
 */
public class WosAuthData {

	private String data;

	private String fileName;

	public String getData() {
		return data;
	}

	public String getFileName() {
		return fileName;
	}
}
