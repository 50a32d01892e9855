package com.ralbenor.platformsdk.ui.base.home.app_gray;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a home-page view or card class with its gray type. GrayManager reads it at run time and
 * grays the views of the types that the configured gray level covers.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HomeGray {
    int type();
}
