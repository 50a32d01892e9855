/*
 * Abstract base for a module service: subclasses supply getTag, while the static TAG holds this
 * base class's simple name.
 */
package com.ralbenor.platformsdk.logic.core.communication;

public abstract class BaseJPushModuleService implements BaseModuleServices {

    public static String TAG = BaseJPushModuleService.class.getSimpleName();

    public abstract String getTag();

}
