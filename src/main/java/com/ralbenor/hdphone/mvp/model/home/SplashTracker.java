/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.ralbenor.hdphone.mvp.model.home;

public class SplashTracker {
}
