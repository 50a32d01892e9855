package com.ralbenor.platformsdk.logic.core.http.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks on the request callbacks' arguments.
 */
public final class Request {

    private Request() {
    }

    /** An int that tags one request, so that one view's callbacks can tell its requests apart. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestTag {
    }
}
