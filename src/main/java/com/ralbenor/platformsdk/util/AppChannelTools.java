package com.ralbenor.platformsdk.util;

/**
 * The install channel of the running app, for code that has no context at hand; read through
 * {@link com.ralbenor.zljtrackmodule.utils.AppChannelTools}.
 */
public final class AppChannelTools {

    private AppChannelTools() {
    }

    /** The channel's id; "8888888888" when the channel is unknown. */
    public static String getChannelId() {
        return com.ralbenor.zljtrackmodule.utils.AppChannelTools.getChannelId(Utils.getContext());
    }

    public static String getAppChannelId() {
        return getChannelId();
    }

    /** The channel's name; "unknown" when no source names one. */
    public static String getChannelName() {
        return com.ralbenor.zljtrackmodule.utils.AppChannelTools.getChannelName(Utils.getContext());
    }

    public static String getChannel() {
        return getChannelName();
    }

    public static String getAppChannelName() {
        return getChannelName();
    }
}
