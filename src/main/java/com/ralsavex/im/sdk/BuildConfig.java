package com.ralsavex.im.sdk;

public final class BuildConfig {
}
