package com.ralsavex.module.filetransfer.upload.wos;

/**
 * Gson-mapped reply of upload_slice_init: code 0 with the slice session in data; a parse failure
 * yields an instance whose code holds -2147483637 and whose message tells why.
 */
public class WosInitSliceResponse {

	private int code;

	private String message;

	private WosInitData data;

	public int getCode() {
		return code;
	}

	public WosInitData getData() {
		return data;
	}

	public void setCode( int code ) {
		this.code = code;
	}

	public void setMessage( String message ) {
		this.message = message;
	}
}
