/*
 * Uploads a file in one of two modes, chosen by comparing its length with
 * WosConfig.MAX_SINGLE_FILE_LENGTH_THRESHOLD: a single multipart upload, or a sliced upload opened
 * with upload_slice_init and closed with upload_slice_finish. splitIntoMultiConnection fetches a
 * token and, in sliced mode, a session. It packs them into the WosConnectionEntity that
 * getChunkSize, prepareRequest and notifyServerToFinishUpload read. prepareRequest builds one POST
 * per chunk, and notifyServerToFinishUpload consumes the chunk responses and yields the access URL
 * or an empty string. Each method repeats the mode test, so the file's length must not cross the
 * threshold between calls.
 */
package com.ralsavex.module.filetransfer.upload.wos;

import com.ralsavex.module.filetransfer.FileTransferManager;
import com.ralsavex.module.filetransfer.XUtils;
import com.ralsavex.module.filetransfer.okhttp.FileTransferOKHttpFactory;
import com.ralsavex.module.filetransfer.upload.IUploadRequestInterceptor;
import com.ralsavex.module.filetransfer.upload.ProgressRequestBody;
import com.ralsavex.module.filetransfer.util.ZZFileTransferLog;

import java.io.IOException;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WosUploadRequestInterceptor implements IUploadRequestInterceptor<WosConnectionEntity> {

	/**
	 * Builds one chunk's multipart POST. Sliced mode sends upload_slice_data with the chunk's byte
	 * offset and the session; single mode sends upload with the sha. Both modes carry the chunk
	 * body as filecontent under the server file name and use the entity's authorization.
	 */
	@Override
	public Request.Builder prepareRequest( Request.Builder requestBuilder, ProgressRequestBody body, WosConnectionEntity param, String uploadFilePath, long offset, long fileLength ) {
		MultipartBody.Builder bodyBuilder = new MultipartBody.Builder()
				.setType( MultipartBody.FORM );
		// This is the same test as in splitIntoMultiConnection, so the fields match the mode the
		// entity was prepared for; a file exactly at the threshold counts as single.
		if ( XUtils.getFileLength( uploadFilePath ) > WosConfig.MAX_SINGLE_FILE_LENGTH_THRESHOLD ) {
			bodyBuilder.addFormDataPart( "op", "upload_slice_data" );
			bodyBuilder.addFormDataPart( "offset", String.valueOf( offset ) );
			bodyBuilder.addFormDataPart( "session", param.getSession() );
			bodyBuilder.addFormDataPart( "filecontent", param.getFileName(), body );
		} else {
			bodyBuilder.addFormDataPart( "op", "upload" );
			bodyBuilder.addFormDataPart( "insertOnly", "0" );
			bodyBuilder.addFormDataPart( "sha", param.getSha() );
			bodyBuilder.addFormDataPart( "filecontent", param.getFileName(), body );
		}
		RequestBody requestBody = bodyBuilder.build();

		return new Request.Builder()
				.url( getUploadUrl( param.getFileName() ) )
				.header( "Content-Type", "multipart/form-data" )
				.header( "Authorization", param.getAuthorization() )
				.post( requestBody );
	}

	/**
	 * A null entity gives 0; otherwise the size chosen in splitIntoMultiConnection applies, e.g. a
	 * 1,000-byte single-mode file gets 1000, so the whole file is one chunk.
	 */
	@Override
	public long getChunkSize( String uploadFilePath, WosConnectionEntity param ) {
		return param == null ? 0 : param.getChunkSize();
	}

	@Override
	public WosConnectionEntity splitIntoMultiConnection( String uploadFilePath ) {
		MultipartBody.Builder bodyBuilder = new MultipartBody.Builder()
				.setType( MultipartBody.FORM );
		bodyBuilder.addFormDataPart( "bucket", "ralsavex" );
		bodyBuilder.addFormDataPart( "md5", XUtils.getFileMd5( uploadFilePath ) );
		bodyBuilder.addFormDataPart( "expire", String.valueOf( 1200 ) );
		bodyBuilder.addFormDataPart( "extension", XUtils.getExtension( uploadFilePath, "mp4" ) );// 默认扩展名为 MP4
		RequestBody requestBody = bodyBuilder.build();
		Request request = new Request.Builder()
				.url( "https://api.example/zz/transfer/getwostoken" )
				.post( requestBody )
				.build();

		WosAuthResponse wosAuthResponse = null;
		try {
			// Runs synchronously. A non-2xx response is closed here, a 2xx one inside
			// parseAuthResponse, and an IOException leaves wosAuthResponse null.
			final Response wosAuthResponseObj = FileTransferOKHttpFactory.getOkHttpClient().newCall( request ).execute();
			if ( wosAuthResponseObj.isSuccessful() ) {
				wosAuthResponse = parseAuthResponse( wosAuthResponseObj );
			} else {
				XUtils.closeQuietly( wosAuthResponseObj );
			}
		} catch ( IOException e ) {
			e.printStackTrace();
		}
		// Success is judged only by respData being present and respCode is not read, so
		// parseAuthResponse's fallback with null respData also ends at the failure log below.
		if ( wosAuthResponse != null ) {
			WosAuthData authData = wosAuthResponse.getRespData();
			if ( authData != null ) {
				if ( XUtils.getFileLength( uploadFilePath ) > WosConfig.MAX_SINGLE_FILE_LENGTH_THRESHOLD ) {
					// Sliced mode opens a session with the total file length, the requested slice
					// size and the file's sha, authorized with the token's data field (an empty
					// header value if it is null).
					MultipartBody.Builder bodyBuilder2 = new MultipartBody.Builder()
							.setType( MultipartBody.FORM );
					bodyBuilder2.addFormDataPart( "op", "upload_slice_init" ); // 固定值
					bodyBuilder2.addFormDataPart( "filesize", String.valueOf( XUtils.getFileLength( uploadFilePath ) ) );
					if ( XUtils.getFileLength( uploadFilePath ) > WosConfig.MAX_SINGLE_FILE_LENGTH_THRESHOLD ) {
						bodyBuilder2.addFormDataPart( "slice_size", String.valueOf( WosConfig.DEFAULT_SLICE_SIZE ) );
					} else {
						bodyBuilder2.addFormDataPart( "slice_size", String.valueOf( WosConfig.MAX_SINGLE_FILE_LENGTH_THRESHOLD ) );
					}
					bodyBuilder2.addFormDataPart( "sha", XUtils.getFileSha1( uploadFilePath ) );
					RequestBody requestBody2 = bodyBuilder2.build();
					Request request2 = new Request.Builder()
							.url( getUploadUrl( authData.getFileName() ) )
							.header( "Authorization", authData.getData() == null ? "" : authData.getData() )
							.post( requestBody2 )
							.build();
					WosInitSliceResponse wosInitSliceResponse = null;
					try {
						Response initSliceResponseOBj = FileTransferOKHttpFactory.getOkHttpClient().newCall( request2 ).execute();
						// The HTTP status is not checked: the body is parsed either way, the code
						// field decides, and parseInitResponse closes the response.
						wosInitSliceResponse = parseInitResponse( initSliceResponseOBj );
						if ( wosInitSliceResponse != null ) {
							// Code -66 (logged as an existing file) and any other non-zero code
							// both return null; only code 0 goes on to read the session data.
							if ( wosInitSliceResponse.getCode() != 0 ) {
								if ( -66 == wosInitSliceResponse.getCode() ) {
									ZZFileTransferLog.e( "文件已存在： " + getUploadUrl( authData.getFileName() ),
											101 );
									return null;
								} else {
									ZZFileTransferLog.e( "初始化分片失败, code: " + wosInitSliceResponse.getCode(),
											102 );
									return null;
								}
							} else {
								ZZFileTransferLog.i( "初始化分片成功" );
							}
						}
					} catch ( IOException e ) {
						e.printStackTrace();
					}
					if ( wosInitSliceResponse != null ) {
						WosInitData data = wosInitSliceResponse.getData();
						if ( data != null ) {
							// The chunk size is the server's slice_size rather than the requested
							// WosConfig.DEFAULT_SLICE_SIZE, parsed with the file length as the
							// second argument to XUtils.parseLong.
							return new WosConnectionEntity(
									XUtils.parseLong( data.getSlice_size(), XUtils.getFileLength( uploadFilePath ) ),
									data.getSession(),
									authData.getData(),
									authData.getFileName(),
									XUtils.getFileSha1( uploadFilePath ) );
						}
					}
					ZZFileTransferLog.e( "请求服务器初始化分片失败，上传终止", 102 );
					return null;
				} else {
					return new WosConnectionEntity(
							XUtils.getFileLength( uploadFilePath ),
							"",
							authData.getData(),
							authData.getFileName(),
							XUtils.getFileSha1( uploadFilePath ) );
				}
			}
		}
		ZZFileTransferLog.w( "获取Auth失败，上传终止" );
		return null;
	}

	/**
	 * Reads every chunk response once and logs its code, then finishes according to mode and
	 * returns the access URL, or an empty string on any failure.
	 */
	@Override
	public String notifyServerToFinishUpload( List<Response> responseList,
											  WosConnectionEntity param,
											  String uploadFilePath
	) {
		String singleResponseStr = null;
		for ( int i = 0; i < XUtils.getSize( responseList ); i++ ) {
			final Response response = XUtils.getItem( responseList, i );
			if ( response != null ) {
				try {
					// A body can be read only once. The loop keeps the first body so that single
					// mode can use it in the else branch.
					String responseStr = response.body().string();
					if ( i == 0 ) {
						singleResponseStr = responseStr;
					}
					// Chunk codes are only logged; a failed chunk does not stop the loop or the
					// finish step, and each response is closed in the finally block.
					WosErrorResponse data = FileTransferManager.getGsonInstance().fromJson( responseStr, WosErrorResponse.class );
					if ( data != null ) {
						if ( data.getCode() == 0 ) {
							ZZFileTransferLog.i( "文件块上传成功" );
						} else if ( -66 == data.getCode() ) {
							ZZFileTransferLog.e( "文件已存在： " + getUploadUrl( param.getFileName() ),
									101 );
						} else {
							ZZFileTransferLog.e( "通知服务器合并文件出现异常， code " + data.getCode() ,
									20 );
						}
					}
				} catch ( IOException e ) {
					e.printStackTrace();
				} finally {
					XUtils.closeQuietly(response);
				}
			}
		}
		// In sliced mode the server is asked to assemble the slices, using the session, the total
		// file size and the entity's authorization.
		if ( XUtils.getFileLength( uploadFilePath ) > WosConfig.MAX_SINGLE_FILE_LENGTH_THRESHOLD ) {
			MultipartBody.Builder bodyBuilder = new MultipartBody.Builder()
					.setType( MultipartBody.FORM );
			bodyBuilder.addFormDataPart( "op", "upload_slice_finish" );
			bodyBuilder.addFormDataPart( "session", param.getSession() );
			bodyBuilder.addFormDataPart( "filesize", String.valueOf( XUtils.getFileLength( uploadFilePath ) ) );
			RequestBody requestBody = bodyBuilder.build();
			Request request = new Request.Builder()
					.url( getUploadUrl( param.getFileName() ) )
					.header( "Authorization", param.getAuthorization() )
					.post( requestBody )
					.build();
			Response response = null;
			String accessUrl = "";
			try {
				response = FileTransferOKHttpFactory.getOkHttpClient().newCall( request ).execute();
				// Only a 2xx reply with a data object yields a URL, and otherwise accessUrl stays
				// empty; the finally block still closes the response after the return.
				if ( response.isSuccessful() ) {
					ZZFileTransferLog.i( "wos 上传成功---> "  );
					String responseStr = response.body().string();
					WosFinishSliceResponse finishSliceResponse = FileTransferManager.getGsonInstance().fromJson( responseStr, WosFinishSliceResponse.class );
					WosUrl urlObj = finishSliceResponse.getData();
					if (urlObj != null) {
						accessUrl = urlObj.getAccess_url();
						ZZFileTransferLog.i( "accessUrl ---> " + accessUrl + "  " + "url --> " + urlObj.getUrl() );
						ZZFileTransferLog.i( "服务器文件合成成功" );
						return accessUrl;
					}
				}
			} catch ( IOException e ) {
				e.printStackTrace();
			} finally {
				XUtils.closeQuietly(response);
			}
			return accessUrl;
		} else {
			// Single mode has no finish call, because the first chunk response, already read in
			// the loop, holds the upload result.
			Response response = XUtils.getItem( responseList, 0 );
			if ( response != null && response.isSuccessful() && singleResponseStr != null ) {
				ZZFileTransferLog.i( "wos 上传成功---> "  );
				// 小文件
				String responseStr = singleResponseStr;
				WosFinishSliceResponse finishSliceResponse = FileTransferManager.getGsonInstance().fromJson( responseStr, WosFinishSliceResponse.class );
				WosUrl urlObj = finishSliceResponse.getData();
				if ( urlObj != null ) {
					String accessUrl = urlObj.getAccess_url();
					ZZFileTransferLog.i( "accessUrl ---> " + accessUrl + "  " + "url --> " + urlObj.getUrl() );
					ZZFileTransferLog.i( "直接上传4M文件成功" );
					return accessUrl;
				}
			}
		}
		return "";
	}


	/**
	 * Always closes the response. Any read or parse exception becomes a reply with a fixed
	 * non-zero code, which splitIntoMultiConnection treats as an init failure, plus a message from
	 * generateError.
	 */
	private WosInitSliceResponse parseInitResponse( Response response ) {
		String responseStr = null;
		try {
			WosInitSliceResponse initResponse;
			try {
				responseStr = response.body().string();
				initResponse = FileTransferManager.getGsonInstance().fromJson( responseStr, WosInitSliceResponse.class );
			} catch ( Exception e ) {
				ZZFileTransferLog.e( "初始化分片信息，解析接口返回数据失败", 103 );
				initResponse = new WosInitSliceResponse();
				initResponse.setCode( -2147483637 );
				initResponse.setMessage( generateError( "parse z sig ", response, e, responseStr ) );
			}
			return initResponse;
		} finally {
			XUtils.closeQuietly(response);
		}
	}

	/**
	 * Follows the same pattern for the token reply, but the fallback sets only respCode and leaves
	 * respData null.
	 */
	private WosAuthResponse parseAuthResponse( Response response ) {
		String responseStr;
		WosAuthResponse authResponse = null;
		try {
			try {
				responseStr = response.body().string();
				authResponse = FileTransferManager.getGsonInstance().fromJson( responseStr, WosAuthResponse.class );
			} catch ( Exception e ) {
				ZZFileTransferLog.e( "初始化分片信息，解析接口返回数据失败", 103 );
				authResponse = new WosAuthResponse();
				authResponse.setRespCode( String.valueOf( -2147483637 ) );
			}
		} finally {
			XUtils.closeQuietly( response );
		}
		return authResponse;
	}

	/**
	 * Joins fixed app and bucket segments with the server-assigned file name into the URL used for
	 * the init, chunk and finish requests.
	 */
	public static String getUploadUrl( String fileName ) {
		return String.format( "https://storage.example/%s/%s/%s",
				"YOUR_WOS_APP_ID", "ralsavex",
				fileName );
	}

	/**
	 * The body part reads "null" when the body could not be read, and the HTTP code and message
	 * are added only when a response exists.
	 */
	private static String generateError( String promptWhenRespStringIsNull, Response response, Exception e,
	                              String responseStr ) {
		String body = promptWhenRespStringIsNull + e.toString() + " , resp = " + responseStr;
		if ( response != null ) {
			body += "\n code = " + response.code() + " , message = " + response.message();
		}
		return body;
	}
}
