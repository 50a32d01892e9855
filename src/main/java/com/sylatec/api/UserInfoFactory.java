package com.sylatec.api;

/**
 * Hands the signed-in user's token to the debug library.
 */
public interface UserInfoFactory {
    String getToken();
}
