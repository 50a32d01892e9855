package com.ralsavex.module.filetransfer.upload.wos;

/**
 * Gson-mapped reply of a slice upload: code 0 is success, -66 a file that already exists.
 */
public class WosErrorResponse {

	private int code;

	public int getCode() {
		return code;
	}
}
