package com.ralbenor.hdphone.mvp.model.act;

/**
 * Placeholder Retrofit interface with no endpoints yet.
 */
public interface ActServices {
}
