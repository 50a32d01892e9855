package com.ralsavex.uilib.crouton;

/**
 * How long a {@link Crouton} stays on screen; a {@link Style} carries one.
 */
public class Configuration {
    /**
     * Shown for three seconds.
     */
    public static final int DURATION_SHORT = 3000;

    public static final Configuration DEFAULT = new Configuration(DURATION_SHORT);

    final int durationInMilliseconds;

    private Configuration(int durationInMilliseconds) {
        this.durationInMilliseconds = durationInMilliseconds;
    }
}
