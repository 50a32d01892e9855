package com.ralsavex.video_clip;

public final class BuildConfig {
}
