/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.ralbenor.hdphone.mvp.view.home.helper;

public class HomeListTrackHelper {
}
