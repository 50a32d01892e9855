/*
 * Empty generic interface: it declares a type parameter and no methods.
 */
package com.ralbenor.platformsdk.ui.base.view.commentView.listener;

public interface OnCellClickListener<T> {
}
