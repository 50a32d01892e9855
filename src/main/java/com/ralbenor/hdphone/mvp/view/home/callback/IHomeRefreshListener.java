/*
 * Declares an interface with no methods, so implementing it adds no behavior.
 */
package com.ralbenor.hdphone.mvp.view.home.callback;

public interface IHomeRefreshListener {
}
