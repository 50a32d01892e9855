package com.ralbenor.platformsdk.logic.core.image.listener;

/**
 * The size, in pixels, that an image is loaded at.
 */
public class ImageSize {
    private final int width;
    private final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
