/*
 * An empty interface with no methods, so implementing it requires nothing.
 */
package com.ralbenor.hdphone.mvp.view.bargain.callback;

public interface IAppBarLayoutStateChangeListener {
}
