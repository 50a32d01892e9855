/*
 * Gson target for the token endpoint's reply: a string respCode plus the WosAuthData whose
 * authorization and file name the upload interceptor uses.
 */
package com.ralsavex.module.filetransfer.upload.wos;

public class WosAuthResponse {

	private String respCode;

	private WosAuthData respData;

	public String getRespCode() {
		return respCode;
	}

	public WosAuthData getRespData() {
		return respData;
	}

	public void setRespCode( String respCode ) {
		this.respCode = respCode;
	}

	public void setRespData( WosAuthData respData ) {
		this.respData = respData;
	}
}
