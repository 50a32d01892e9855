package com.ralbenor.platformsdk.ui.base.view;

import android.webkit.ValueCallback;
import android.webkit.WebSettings;

/**
 * The same calls a WebView offers, so bridge users do not depend on one concrete WebView class.
 */
public interface IWebViewApi{
	/**
     * Whether to add JS method call java
     * @param object
     * @param name
     */
	public void addJavascriptInterface(Object object, String name);
	
	WebSettings getSettings();
	
	/**
	 * @param url
	 */
	public void loadUrl(String url);
	
	/**
	* Java call JS method 
	* @param script
	* @param resultCallback
	*/
	public void evaluateJavascript(String script, ValueCallback<String> resultCallback);


}
