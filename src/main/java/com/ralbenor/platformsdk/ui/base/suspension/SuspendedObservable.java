package com.ralbenor.platformsdk.ui.base.suspension;

/**
 * The app's one observable of floating widgets.
 */
public class SuspendedObservable extends BaseSuspendedObservable {
    private static final SuspendedObservable INSTANCE = new SuspendedObservable();

    public static SuspendedObservable getInstance() {
        return INSTANCE;
    }
}
