/*
 * Empty interface; it declares no methods or endpoints.
 */
package com.ralbenor.hdphone.mvp.model.home;

public interface NewGuideServices {
}
