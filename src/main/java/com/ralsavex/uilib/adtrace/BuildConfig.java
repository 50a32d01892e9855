package com.ralsavex.uilib.adtrace;

public final class BuildConfig {
}
