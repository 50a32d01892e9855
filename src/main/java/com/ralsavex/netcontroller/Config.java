/*
 * Global mutable defaults for request timeout, retry count and charset.
 */
package com.ralsavex.netcontroller;

public class Config {
	public static int timeoutMillis = 50000;
	public static int defaultRetryTimes = 0;
	public static String defaultCharset = "utf-8";
}
