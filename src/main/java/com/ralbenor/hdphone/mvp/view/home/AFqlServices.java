/*
 * Empty interface in the home view package; it declares no methods.
 */
package com.ralbenor.hdphone.mvp.view.home;

public interface AFqlServices {
}
