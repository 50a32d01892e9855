package com.ralbenor.hdphone.mvp.model.home;

/**
 * The new splash Retrofit API has no endpoints yet.
 */
public interface NewSplashServices {
}
