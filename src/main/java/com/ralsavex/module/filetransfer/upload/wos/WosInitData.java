/*
 * Gson target for the slice-init reply's data: the session id and slice_size, which is kept as a
 * string and parsed into the chunk size.
 */
package com.ralsavex.module.filetransfer.upload.wos;

public class WosInitData {

	private String session;
	private String slice_size;

	public String getSession() {
		return session;
	}

	public String getSlice_size() {
		return slice_size;
	}

	public void setSession( String session ) {
		this.session = session;
	}

	public void setSlice_size( String slice_size ) {
		this.slice_size = slice_size;
	}
}
