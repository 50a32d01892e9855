/*
 * Declares a service interface with no methods, so it defines no requests.
 */
package com.ralbenor.hdphone.mvp.model.home;

public interface GuideServices {
}
