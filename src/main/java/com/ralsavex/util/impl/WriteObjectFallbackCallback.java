/*
 * Passes the result of a serialized-object write to callback as a path: filePath when the write
 * succeeded, otherwise the result of a second write to a fresh cache path, reported as that path
 * or null.
 */
package com.ralsavex.util.impl;

import com.ralsavex.util.interf.IResult;

import java.io.File;
import java.io.Serializable;

public class WriteObjectFallbackCallback implements IResult<Boolean> {
	IResult callback;
	String filePath;
	Serializable obj;
	FileUtilImpl fileUtilImpl;

	@Override
	public void onComplete(Boolean isWriteOk) {
		if (callback == null) {
			return;
		}
		if (isWriteOk) {
			callback.onComplete(filePath);
		} else {
			new File(filePath).delete();
			// Appending obj.hashCode to nanoTime makes clashes between retry file names under the
			// cache's default folder unlikely.
			final String tempPath = UtilGetter.getAppUtil().getAppExtendCache() + File.separator + "default"
					+ File.separator + System.nanoTime() + obj.hashCode();
			IResult innerCallBack = new IResult<Boolean>() {
				@Override
				public void onComplete(Boolean isWriteOk) {
					if (isWriteOk) {
						callback.onComplete(tempPath);
					} else {
						callback.onComplete(null);
						new File(tempPath).delete();
					}
				}
			};
			fileUtilImpl.writeObjectAsync(obj, tempPath, innerCallBack);
		}
	}
}
