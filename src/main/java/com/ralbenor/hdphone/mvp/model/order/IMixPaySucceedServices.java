/*
 * Declares no endpoints, so it offers no requests.
 */
package com.ralbenor.hdphone.mvp.model.order;

public interface IMixPaySucceedServices {
}
