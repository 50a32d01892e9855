/*
 * Empty marker interface; implementing it adds no methods to a type.
 */
package com.ralbenor.hdphone.mvp.view.home.callback;

public interface IHomeMainPanelRefreshListener {
}
