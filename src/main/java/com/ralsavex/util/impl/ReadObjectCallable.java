/*
 * Wraps FileUtilImpl.readObjectFromFile for one file name as a Callable that returns the
 * deserialized object or null.
 */
package com.ralsavex.util.impl;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.Callable;

@NBSInstrumented
public class ReadObjectCallable implements Callable {
	public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
	final FileUtilImpl fileUtil;
	final String fileName;

	ReadObjectCallable(FileUtilImpl fileUtil, String objectString) {
		this.fileUtil = fileUtil;
		this.fileName = objectString;

	}

	@Override
	public Object call() throws Exception {
		NBSRunnableInstrumentation.preRunMethod(this);
		Object result;
		// There is no computeResult here and only one pre/suf pair; any exception becomes a null
		// result, and sufRunMethod runs on both paths so the hooks stay paired.
		try {
			result = fileUtil.readObjectFromFile(fileName);
		} catch (Exception e) {
			NBSRunnableInstrumentation.sufRunMethod(this);
			return null;
		}
		NBSRunnableInstrumentation.sufRunMethod(this);
		return result;
	}
}
