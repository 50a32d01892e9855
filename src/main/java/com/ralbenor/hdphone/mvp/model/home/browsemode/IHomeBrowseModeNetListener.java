/*
 * Declares an interface with no methods, so implementing it adds no behaviour.
 */
package com.ralbenor.hdphone.mvp.model.home.browsemode;

public interface IHomeBrowseModeNetListener {

}
