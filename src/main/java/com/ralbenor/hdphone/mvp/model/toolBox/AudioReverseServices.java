/*
 * Empty interface that declares no request methods or constants.
 */
package com.ralbenor.hdphone.mvp.model.toolBox;

public interface AudioReverseServices {
}
