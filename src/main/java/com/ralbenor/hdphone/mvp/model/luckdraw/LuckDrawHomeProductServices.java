package com.ralbenor.hdphone.mvp.model.luckdraw;

/**
 * Declares no request methods, so nothing can be called through it yet.
 */
public interface LuckDrawHomeProductServices {
}
