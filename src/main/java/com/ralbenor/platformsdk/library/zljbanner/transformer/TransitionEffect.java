package com.ralbenor.platformsdk.library.zljbanner.transformer;

/**
 * How a banner's pages change: sliding (Default) or fading into each other (Alpha).
 */
public enum TransitionEffect {
    Default,
    Alpha
}
