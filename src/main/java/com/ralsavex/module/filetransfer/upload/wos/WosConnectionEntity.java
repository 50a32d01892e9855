/*
 * Per-upload state that WosUploadRequestInterceptor.splitIntoMultiConnection builds and its other
 * methods read: chunk size, slice session, Authorization value, server-assigned file name and the
 * file's sha.
 */
package com.ralsavex.module.filetransfer.upload.wos;

public class WosConnectionEntity {

	/**
	 * The server's parsed slice_size in sliced mode; the whole file length in single mode.
	 */
	private long chunkSize;
	/**
	 * Empty in single mode, where no slice session is opened.
	 */
	private String session;
	private String authorization;
	private String fileName;

	public WosConnectionEntity( long chunkSize, String session, String authorization, String fileName, String sha ) {
		this.chunkSize = chunkSize;
		this.session = session;
		this.authorization = authorization;
		this.fileName = fileName;
		this.sha = sha;
	}

	public String getAuthorization() {
		return authorization;
	}

	public long getChunkSize() {
		return chunkSize;
	}

	public String getFileName() {
		return fileName;
	}

	public String getSession() {
		return session;
	}

	public String getSha() {
		return sha;
	}

	private String sha;

	public void setAuthorization( String authorization ) {
		this.authorization = authorization;
	}

	public void setChunkSize( long chunkSize ) {
		this.chunkSize = chunkSize;
	}

	public void setFileName( String fileName ) {
		this.fileName = fileName;
	}

	public void setSession( String session ) {
		this.session = session;
	}

	public void setSha( final String sha ) {
		this.sha = sha;
	}
}
