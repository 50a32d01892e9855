/*
 * Empty interface declaring no methods; implementing it only adds the type.
 */
package com.ralbenor.hdphone.mvp.view.product;

public interface OnAttributeStateChangeV3Listener {
}
