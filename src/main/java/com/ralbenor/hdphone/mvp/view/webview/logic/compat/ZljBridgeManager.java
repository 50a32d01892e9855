/*
 * Declares an empty class with no fields, constructors or methods beyond the default.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.compat;

public class ZljBridgeManager {
}
