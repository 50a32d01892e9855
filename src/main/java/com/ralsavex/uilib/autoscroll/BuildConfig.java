package com.ralsavex.uilib.autoscroll;

public final class BuildConfig {
}
